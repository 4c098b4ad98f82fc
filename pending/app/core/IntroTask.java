package app.core;

/** SKELETON */
public class IntroTask {
}
