package app.core;

/** SKELETON */
public class ValueCode {
}
