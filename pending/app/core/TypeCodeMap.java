package app.core;

/** SKELETON */
public class TypeCodeMap {
}
