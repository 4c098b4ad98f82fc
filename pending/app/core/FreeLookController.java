package app.core;

/** SKELETON */
public class FreeLookController {
}
