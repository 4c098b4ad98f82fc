package app.core;

/** SKELETON */
public class ModelState2 {
}
