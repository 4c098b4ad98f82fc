package app.core;

/** SKELETON */
public class Piece {
}
