package app.core;

/** SKELETON */
public class MaskTypeSwitch {
}
