package app.core;

/** SKELETON */
public class LogProvider {
}
