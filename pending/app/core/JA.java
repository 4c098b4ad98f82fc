package app.core;

/** SKELETON */
public class JA {
}
