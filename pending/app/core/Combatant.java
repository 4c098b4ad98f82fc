package app.core;

/** SKELETON */
public class Combatant {
}
