package app.core;

/** SKELETON */
public class NdsRom {
}
