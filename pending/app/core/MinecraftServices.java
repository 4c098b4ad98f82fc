package app.core;

/** SKELETON */
public class MinecraftServices {
}
