package app.core;

/** SKELETON */
public class DrawBatch {
}
