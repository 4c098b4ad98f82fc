package app.core;

/** SKELETON */
public class TexCoord {
}
