package app.core;

/** SKELETON */
public class CommandContext {
}
