package app.core;

/** SKELETON */
public class SliderModel {
}
