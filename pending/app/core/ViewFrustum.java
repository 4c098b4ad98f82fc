package app.core;

/** SKELETON */
public class ViewFrustum {
}
