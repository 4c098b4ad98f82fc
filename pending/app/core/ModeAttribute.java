package app.core;

/** SKELETON */
public class ModeAttribute {
}
