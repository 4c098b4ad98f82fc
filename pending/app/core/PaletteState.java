package app.core;

/** SKELETON */
public class PaletteState {
}
