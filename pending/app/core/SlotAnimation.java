package app.core;

/** SKELETON */
public class SlotAnimation {
}
