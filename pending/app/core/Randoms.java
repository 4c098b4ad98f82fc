package app.core;

/** SKELETON */
public class Randoms {
}
