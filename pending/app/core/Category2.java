package app.core;

/** SKELETON */
public class Category2 {
}
