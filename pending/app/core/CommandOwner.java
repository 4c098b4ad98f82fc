package app.core;

/** SKELETON */
public class CommandOwner {
}
