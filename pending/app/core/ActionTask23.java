package app.core;

/** SKELETON */
public class ActionTask23 {
}
