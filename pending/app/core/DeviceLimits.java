package app.core;

/** SKELETON */
public class DeviceLimits {
}
