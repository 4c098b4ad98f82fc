/*
 * Evaluates a uniform cubic B-spline over an array of control points. The constructor derives the
 * segment count and fills segments with one point per segment start, each computed by blend at u =
 * 0. create maps a parameter t in [0, 1] to a segment index and a local u, then calls blend with
 * the same control points, degree and closed flag. blend accepts only degree 3 and adds four
 * weighted control points into out, using startPoint as scratch space.
 */
package app.core;

public final class BSplinePath implements EffectFactory
{
    public Vector3 startPoint;
    public Vector3 tangentPoint;
    public Vector3 tempPoint;
    public Vector3[] controlPoints;
    public int degree;
    public boolean closed;
    public int segmentCount;
    public ArrayBase segments;

    public BSplinePath(final Vector3[] controlPoints, final int degree, final boolean closed)
    {
        if (startPoint == null)
        {
            this.startPoint = controlPoints[0].negate();
        }
        if (tangentPoint == null)
        {
            this.tangentPoint = controlPoints[0].negate();
        }
        if (tempPoint == null)
        {
            this.tempPoint = controlPoints[0].negate();
        }
        this.controlPoints = controlPoints;
        this.degree = degree;
        this.closed = closed;

        // Closed paths wrap, so every point starts a segment; an open path of 6 points at degree 3
        // has 6 - 3 = 3 segments.
        this.segmentCount = closed ? controlPoints.length : controlPoints.length - degree;

        int pathLength = controlPoints.length;
        if (!closed)
        {
            --pathLength;
        }

        if (segments == null)
        {
            this.segments = new ArrayBase(pathLength);
        }
        else
        {
            this.segments.clear();
            this.segments.ensureCapacity(pathLength);
        }
        for (int i = 0; i < pathLength; ++i)
        {
            ArrayBase segments = this.segments;
            Vector3 point = controlPoints[0].negate();
            // Open paths shift the index by degree / 2, which is 1 for degree 3. With u = 0 the
            // weights are 4/6 for point i and 1/6 for each neighbour.
            blend(point, closed ? i : (int) (degree * 0.5f) + i, 0f, controlPoints, degree, closed, startPoint);
            segments.add(point);
        }
    }

    public BSplinePath()
    {
    }

    public static void blend(final Vector3 out, final int i, final float u, final Vector3[] controlPoints, final int degree, final boolean closed, final Vector3 tmp)
    {
        if (degree != 3)
        {
            throw new IllegalArgumentException();
        }
        final int c = controlPoints.length;
        final float omu = 1f - u;
        final float u3 = u * u * u;
        final float u2 = u * u;
        final float omu2 = omu * omu;
        out.subtract(controlPoints[i]).scale(0.16666667f * (3f * u3 - 6f * u2 + 4f));
        // In an open path, neighbours past either end are skipped and their weights left out.
        // Closed paths wrap with modulo c, so i = 0 with c = 5 uses index 4 as the previous point.
        if (closed || i > 0)
        {
            out.add(tmp.subtract(controlPoints[(c + i - 1) % c]).scale(0.16666667f * (omu2 * omu)));
        }
        if (closed || i < c - 1)
        {
            out.add(tmp.subtract(controlPoints[(i + 1) % c]).scale(0.16666667f * (-3f * u3 + 3f * u2 + 3f * u + 1f)));
        }
        if (closed || i < c - 2)
        {
            out.add(tmp.subtract(controlPoints[(i + 2) % c]).scale(0.16666667f * u3));
        }
    }

    @Override
    public final Vector32 create(final float t, final Vector32 out)
    {
        // For segmentCount 3 and t = 0.5, realSegment is 1.5, giving segment 1 and u = 0.5. Any t
        // of 1 or more is held to the last segment, so u reaches 1 instead of indexing past the
        // end.
        final float realSegment = this.segmentCount * t;
        int segment;
        if (t >= 1.0f)
        {
            segment = this.segmentCount - 1;
        }
        else
        {
            segment = (int) realSegment;
        }
        final float u = realSegment - segment;
        blend(out, closed ? segment : segment + (int) (degree * 0.5f), u, this.controlPoints, this.degree, this.closed, this.startPoint);
        return out;
    }
}
