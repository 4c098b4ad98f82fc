package app.core;

/** SKELETON */
public class InputListener2 {
}
