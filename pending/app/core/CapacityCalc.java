package app.core;

/** SKELETON */
public class CapacityCalc {
}
