package app.core;

/** SKELETON */
public class VertexScratch {
}
