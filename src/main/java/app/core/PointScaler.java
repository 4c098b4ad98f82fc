package app.core;

public final class PointScaler
{

    public final Frame2 source;

    public final float[] pointsScaled;

    /**
     * @param region The texture region to create the points set for
     * @param points a set of points [x,y,x,y,x,y...]
     */
    public PointScaler(Frame2 region, float[] points, short[] tag)
    {
        source = region;

        pointsScaled = new float[points.length];

        final float u = region.u;
        final float v = region.v;
        final float width = region.u2 - u;
        final float height = region.v2 - v;

        final int w = region.regionWidth;
        final int h = region.regionHeight;

        // Converts pixel points to texture coordinates and flips y. Point (w/2, 0) maps to (u +
        // width/2, v2). The array needs an even length.
        for (int i = 0; i < points.length; i += 2)
        {
            pointsScaled[i] = (points[i] / w * width) + u;
            pointsScaled[i + 1] = ((1.0F - (points[i + 1] / h)) * height) + v;
        }
    }
}
