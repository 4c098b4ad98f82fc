package app.core;

/** SKELETON */
public class BaseCamera {
}
