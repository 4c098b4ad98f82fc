package app.core;

/** SKELETON */
public class StatusEffect {
}
