package app.core;

/** SKELETON */
public class TextCatalog {
}
