package app.core;

/** SKELETON */
public class ModelConfig {
}
