package app.core;

/** SKELETON */
public class CylinderShape {
}
