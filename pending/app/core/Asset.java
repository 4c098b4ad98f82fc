package app.core;

/** SKELETON */
public class Asset {
}
