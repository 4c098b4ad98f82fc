package app.core;

/** SKELETON */
public class GameConnection {
}
