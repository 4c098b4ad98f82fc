package app.core;

/** SKELETON */
public class FieldSpec {
}
