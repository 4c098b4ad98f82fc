/*
 * Plain RenderContext holder of two images, a title and a float rating.
 */
package app.core;

public final class ListingData extends RenderContext {
    public Vector32 primaryImage;
    public Vector32 secondaryImage;
    public String title;
    public float rating;
}
