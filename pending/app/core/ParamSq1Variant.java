package app.core;

/** SKELETON */
public class ParamSq1Variant {
}
