package app.core;

/** SKELETON */
public class ItemRules {
}
