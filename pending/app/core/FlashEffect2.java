package app.core;

/** SKELETON */
public class FlashEffect2 {
}
