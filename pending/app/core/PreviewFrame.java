package app.core;

/** SKELETON */
public class PreviewFrame {
}
