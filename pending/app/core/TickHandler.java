package app.core;

/** SKELETON */
public class TickHandler {
}
