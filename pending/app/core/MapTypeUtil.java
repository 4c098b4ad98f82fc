package app.core;

/** SKELETON */
public class MapTypeUtil {
}
