package app.core;

/** SKELETON */
public class SceneHolder2 {
}
