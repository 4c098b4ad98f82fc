package app.core;

/** SKELETON */
public class PartyState {
}
