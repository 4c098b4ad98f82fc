package app.core;

/** SKELETON */
public class PlayerUnit2 {
}
