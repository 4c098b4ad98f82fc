package app.core;

/** SKELETON */
public class ProcessorChain {
}
