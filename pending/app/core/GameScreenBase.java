package app.core;

/** SKELETON */
public class GameScreenBase {
}
