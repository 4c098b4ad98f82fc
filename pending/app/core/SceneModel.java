package app.core;

/** SKELETON */
public class SceneModel {
}
