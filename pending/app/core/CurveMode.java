package app.core;

/** SKELETON */
public class CurveMode {
}
