package app.core;

/** SKELETON */
public class Stance {
}
