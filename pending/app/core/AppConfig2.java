package app.core;

/** SKELETON */
public class AppConfig2 {
}
