package app.core;

/** SKELETON */
public class MeshScratch {
}
