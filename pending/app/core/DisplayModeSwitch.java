package app.core;

/** SKELETON */
public class DisplayModeSwitch {
}
