package app.core;

/** SKELETON */
public class ActionDef {
}
