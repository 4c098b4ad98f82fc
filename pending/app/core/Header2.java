package app.core;

/** SKELETON */
public class Header2 {
}
