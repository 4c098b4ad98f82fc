package app.core;

/** SKELETON */
public class AttributeApplierBase {
}
