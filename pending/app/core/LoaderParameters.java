package app.core;

/** SKELETON */
public class LoaderParameters {
}
