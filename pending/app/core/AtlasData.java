package app.core;

/** SKELETON */
public class AtlasData {
}
