package app.core;

/** SKELETON */
public class Maths2 {
}
