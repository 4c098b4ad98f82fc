package app.core;

/** SKELETON */
public class EffectContext {
}
