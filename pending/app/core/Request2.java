package app.core;

/** SKELETON */
public class Request2 {
}
