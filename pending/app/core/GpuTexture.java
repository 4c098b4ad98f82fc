package app.core;

/** SKELETON */
public class GpuTexture {
}
