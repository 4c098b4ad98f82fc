package app.core;

/** SKELETON */
public class ZK {
}
