package app.core;

/** SKELETON */
public class CommandBase {
}
