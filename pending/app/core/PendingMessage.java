package app.core;

/** SKELETON */
public class PendingMessage {
}
