package app.core;

/** SKELETON */
public class TrigMath {
}
