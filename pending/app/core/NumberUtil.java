package app.core;

/** SKELETON */
public class NumberUtil {
}
