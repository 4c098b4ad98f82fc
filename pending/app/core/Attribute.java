package app.core;

/** SKELETON */
public class Attribute {
}
