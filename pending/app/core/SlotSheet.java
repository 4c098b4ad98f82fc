package app.core;

/** SKELETON */
public class SlotSheet {
}
