package app.core;

/** SKELETON */
public class SlotConfirmDialog {
}
