package app.core;

/** SKELETON */
public class ChatEntry {
}
