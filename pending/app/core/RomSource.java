package app.core;

/** SKELETON */
public class RomSource {
}
