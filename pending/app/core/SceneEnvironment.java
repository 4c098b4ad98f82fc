package app.core;

/** SKELETON */
public class SceneEnvironment {
}
