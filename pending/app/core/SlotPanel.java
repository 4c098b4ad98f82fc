package app.core;

/** SKELETON */
public class SlotPanel {
}
