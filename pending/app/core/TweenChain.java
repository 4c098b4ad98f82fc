package app.core;

/** SKELETON */
public class TweenChain {
}
