package app.core;

/** SKELETON */
public class c70 {
}
