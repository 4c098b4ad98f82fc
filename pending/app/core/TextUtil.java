package app.core;

/** SKELETON */
public class TextUtil {
}
