/*
 * Replays a list of path commands, each a letter with its values, onto an android Path.
 * nodesToPath walks the commands in order and hands each one to addCommand. It passes a six-float
 * array that carries the pen position, the last curve control point and the subpath start from one
 * command to the next. It also passes the previous command letter, so smooth curves know whether
 * to mirror a control point. Path has no elliptic arc, so drawArc finds the ellipse's center and
 * angles, and arcToBezier draws the arc as a run of cubic curves.
 */
package app.core;

import android.graphics.Path;

/**
 * Turns a vector drawable's path data (SVG path commands: move, line, horizontal and vertical
 * line, cubic and quadratic curves with their smooth forms, elliptic arcs and close; lower case
 * relative) into an android Path.
 */
public final class PathSegment {
    private PathSegment() {
    }

    /** Appends the commands to path, in order. */
    public static void nodesToPath(VectorPathData[] nodes, Path path) {
        // current x, y; last control point x, y; start of the current subpath x, y
        float[] current = new float[6];
        // Starting from 'm' means a leading s, S, t or T finds no earlier curve and takes its
        // first control point at the current point.
        char previous = 'm';
        for (VectorPathData node : nodes) {
            // Each call reads and then rewrites current, so the commands must be replayed in
            // order; that array is the only state shared between calls.
            addCommand(path, current, previous, node.type, node.params);
            previous = node.type;
        }
    }

    /**
     * Draws every value group of one command and writes the moved pen, control point and subpath
     * start back into current. val must hold a whole number of groups of step values; a trailing
     * partial group throws ArrayIndexOutOfBoundsException when it is read.
     */
    private static void addCommand(Path path, float[] current, char previous, char cmd, float[] val) {
        // Values per group are 2 for move, line, smooth quadratic and any other letter, 1 for h
        // and v, 4 for s and q, 6 for c, and 7 for a.
        int step = 2;
        float x = current[0];
        float y = current[1];
        float ctrlX = current[2];
        float ctrlY = current[3];
        float startX = current[4];
        float startY = current[5];
        switch (cmd) {
            case 'z':
            case 'Z':
                path.close();
                // Close returns the pen and control point to the subpath start, and the moveTo
                // starts a new contour there, so a following relative command is measured from
                // that start.
                x = startX;
                y = startY;
                ctrlX = startX;
                ctrlY = startY;
                path.moveTo(x, y);
                break;
            case 'h':
            case 'H':
            case 'v':
            case 'V':
                step = 1;
                break;
            case 'c':
            case 'C':
                step = 6;
                break;
            case 's':
            case 'S':
            case 'q':
            case 'Q':
                step = 4;
                break;
            case 'a':
            case 'A':
                step = 7;
                break;
            default:
                break;
        }
        // A command with no values, such as close, draws nothing in this loop.
        for (int k = 0; k < val.length; k += step) {
            float reflectX;
            float reflectY;
            switch (cmd) {
                case 'm':
                    x += val[k];
                    y += val[k + 1];
                    // Pairs after the first are implicit line-tos.
                    if (k > 0) {
                        path.rLineTo(val[k], val[k + 1]);
                    } else {
                        path.rMoveTo(val[k], val[k + 1]);
                        // Only the first pair opens a subpath, so only it sets the point that
                        // close returns to.
                        startX = x;
                        startY = y;
                    }
                    break;
                case 'M':
                    x = val[k];
                    y = val[k + 1];
                    if (k > 0) {
                        path.lineTo(x, y);
                    } else {
                        path.moveTo(x, y);
                        startX = x;
                        startY = y;
                    }
                    break;
                case 'l':
                    path.rLineTo(val[k], val[k + 1]);
                    x += val[k];
                    y += val[k + 1];
                    break;
                case 'L':
                    path.lineTo(val[k], val[k + 1]);
                    x = val[k];
                    y = val[k + 1];
                    break;
                case 'h':
                    path.rLineTo(val[k], 0);
                    x += val[k];
                    break;
                case 'H':
                    path.lineTo(val[k], y);
                    x = val[k];
                    break;
                case 'v':
                    path.rLineTo(0, val[k]);
                    y += val[k];
                    break;
                case 'V':
                    path.lineTo(x, val[k]);
                    y = val[k];
                    break;
                case 'c':
                    path.rCubicTo(val[k], val[k + 1], val[k + 2], val[k + 3], val[k + 4], val[k + 5]);
                    // The second control point is stored in absolute terms, so a following s or S
                    // can mirror it.
                    ctrlX = x + val[k + 2];
                    ctrlY = y + val[k + 3];
                    x += val[k + 4];
                    y += val[k + 5];
                    break;
                case 'C':
                    path.cubicTo(val[k], val[k + 1], val[k + 2], val[k + 3], val[k + 4], val[k + 5]);
                    x = val[k + 4];
                    y = val[k + 5];
                    ctrlX = val[k + 2];
                    ctrlY = val[k + 3];
                    break;
                case 's':
                    // The first control point mirrors the last one of a preceding cubic.
                    reflectX = 0;
                    reflectY = 0;
                    if (previous == 'c' || previous == 's' || previous == 'C' || previous == 'S') {
                        // The relative mirror is the offset from the old control point to the pen:
                        // pen (10, 10) and control (6, 8) give (4, 2). Without a preceding cubic,
                        // the control point sits at the pen.
                        reflectX = x - ctrlX;
                        reflectY = y - ctrlY;
                    }
                    path.rCubicTo(reflectX, reflectY, val[k], val[k + 1], val[k + 2], val[k + 3]);
                    ctrlX = x + val[k];
                    ctrlY = y + val[k + 1];
                    x += val[k + 2];
                    y += val[k + 3];
                    break;
                case 'S':
                    reflectX = x;
                    reflectY = y;
                    if (previous == 'c' || previous == 's' || previous == 'C' || previous == 'S') {
                        // This is the absolute form of the same point: 2 * (10, 10) - (6, 8) =
                        // (14, 12).
                        reflectX = 2 * x - ctrlX;
                        reflectY = 2 * y - ctrlY;
                    }
                    path.cubicTo(reflectX, reflectY, val[k], val[k + 1], val[k + 2], val[k + 3]);
                    ctrlX = val[k];
                    ctrlY = val[k + 1];
                    x = val[k + 2];
                    y = val[k + 3];
                    break;
                case 'q':
                    path.rQuadTo(val[k], val[k + 1], val[k + 2], val[k + 3]);
                    ctrlX = x + val[k];
                    ctrlY = y + val[k + 1];
                    x += val[k + 2];
                    y += val[k + 3];
                    break;
                case 'Q':
                    path.quadTo(val[k], val[k + 1], val[k + 2], val[k + 3]);
                    ctrlX = val[k];
                    ctrlY = val[k + 1];
                    x = val[k + 2];
                    y = val[k + 3];
                    break;
                case 't':
                    reflectX = 0;
                    reflectY = 0;
                    if (previous == 'q' || previous == 't' || previous == 'Q' || previous == 'T') {
                        reflectX = x - ctrlX;
                        reflectY = y - ctrlY;
                    }
                    path.rQuadTo(reflectX, reflectY, val[k], val[k + 1]);
                    // The mirrored control point is kept in absolute terms so a further t can
                    // mirror it again.
                    ctrlX = x + reflectX;
                    ctrlY = y + reflectY;
                    x += val[k];
                    y += val[k + 1];
                    break;
                case 'T':
                    reflectX = x;
                    reflectY = y;
                    if (previous == 'q' || previous == 't' || previous == 'Q' || previous == 'T') {
                        reflectX = 2 * x - ctrlX;
                        reflectY = 2 * y - ctrlY;
                    }
                    path.quadTo(reflectX, reflectY, val[k], val[k + 1]);
                    ctrlX = reflectX;
                    ctrlY = reflectY;
                    x = val[k];
                    y = val[k + 1];
                    break;
                case 'a':
                    // Arc values are rx, ry, the x-axis rotation in degrees, the large-arc flag,
                    // the sweep flag and the end point; the end is made absolute here by adding
                    // the pen.
                    drawArc(path, x, y, val[k + 5] + x, val[k + 6] + y, val[k], val[k + 1], val[k + 2], val[k + 3] != 0, val[k + 4] != 0);
                    x += val[k + 5];
                    y += val[k + 6];
                    // After an arc the control point is the pen, and a smooth curve that follows
                    // still mirrors only after a curve of its own kind.
                    ctrlX = x;
                    ctrlY = y;
                    break;
                case 'A':
                    drawArc(path, x, y, val[k + 5], val[k + 6], val[k], val[k + 1], val[k + 2], val[k + 3] != 0, val[k + 4] != 0);
                    x = val[k + 5];
                    y = val[k + 6];
                    ctrlX = x;
                    ctrlY = y;
                    break;
                default:
                    break;
            }
            // Later groups of the same command count as following it, so the second group of an s
            // mirrors the first.
            previous = cmd;
        }
        // These values are kept for the next command.
        current[0] = x;
        current[1] = y;
        current[2] = ctrlX;
        current[3] = ctrlY;
        current[4] = startX;
        current[5] = startY;
    }

    /**
     * An elliptic arc from (x0, y0) to (x1, y1) with radii a and b, rotated by theta degrees, as
     * cubic curves. Radii too small to reach the end are scaled up until they do.
     */
    private static void drawArc(Path path, float x0, float y0, float x1, float y1, float a, float b, float theta, boolean largeArc, boolean sweepPositive) {
        // This is the ellipse's rotation in radians. The frame change below turns both ends by
        // minus theta and divides by the radii, which makes the ellipse a unit circle.
        double thetaD = Math.toRadians(theta);
        double cosTheta = Math.cos(thetaD);
        double sinTheta = Math.sin(thetaD);
        // Both ends in the unit circle's frame.
        double x0p = (x0 * cosTheta + y0 * sinTheta) / a;
        double y0p = (-x0 * sinTheta + y0 * cosTheta) / b;
        double x1p = (x1 * cosTheta + y1 * sinTheta) / a;
        double y1p = (-x1 * sinTheta + y1 * cosTheta) / b;
        double dx = x0p - x1p;
        double dy = y0p - y1p;
        double xm = (x0p + x1p) / 2;
        double ym = (y0p + y1p) / 2;
        double dsq = dx * dx + dy * dy;
        // When start and end are the same point, the arc is empty and nothing is drawn.
        if (dsq == 0.0) {
            return;
        }
        // For a unit circle, the center lies off the chord midpoint by sqrt(1 - dsq/4) along the
        // chord's normal. disc times dsq is that distance squared, so disc < 0 means the chord is
        // longer than the diameter 2.
        double disc = 1.0 / dsq - 1.0 / 4.0;
        if (disc < 0.0) {
            // Scaling both radii by the chord length over just under 2 makes the new chord just
            // under 2 and disc positive. For example, dsq = 16 gives adjust ≈ 2.00001 and a chord
            // of about 1.99999, so the recursive call goes on to draw.
            float adjust = (float) (Math.sqrt(dsq) / 1.99999);
            drawArc(path, x0, y0, x1, y1, a * adjust, b * adjust, theta, largeArc, sweepPositive);
            return;
        }
        double s = Math.sqrt(disc);
        double sdx = s * dx;
        double sdy = s * dy;
        double cx;
        double cy;
        // There is one possible center on each side of the chord, and the two flags pick the one
        // whose arc from start to end has the requested size and direction.
        if (largeArc == sweepPositive) {
            cx = xm - sdy;
            cy = ym + sdx;
        } else {
            cx = xm + sdy;
            cy = ym - sdx;
        }
        double eta0 = Math.atan2(y0p - cy, x0p - cx);
        double eta1 = Math.atan2(y1p - cy, x1p - cx);
        double sweep = eta1 - eta0;
        // This forces the sweep's sign to match the flag: eta0 = 0 and eta1 = π/2 with a negative
        // sweep becomes π/2 - 2π = -3π/2.
        if (sweepPositive != (sweep >= 0)) {
            sweep += sweep > 0 ? -2 * Math.PI : 2 * Math.PI;
        }
        // The center goes back to path coordinates: it is scaled by the radii, then turned by
        // theta.
        cx *= a;
        cy *= b;
        double tcx = cx;
        cx = cx * cosTheta - cy * sinTheta;
        cy = tcx * sinTheta + cy * cosTheta;
        // x0 and y0 are passed unchanged as the first segment's start, so the curves begin exactly
        // at the pen.
        arcToBezier(path, cx, cy, a, b, x0, y0, thetaD, eta0, sweep);
    }

    /** The arc of the ellipse at (cx, cy) from angle start over sweep, one cubic per quarter turn or less. */
    private static void arcToBezier(Path path, double cx, double cy, double a, double b, double e1x, double e1y, double theta, double start, double sweep) {
        // Each cubic spans at most π/4: a sweep of -3π/2 gives 6 segments of -π/4 each, and a
        // sweep of exactly 0 gives no segments.
        int segments = (int) Math.ceil(Math.abs(sweep * 4 / Math.PI));
        double eta1 = start;
        double cosTheta = Math.cos(theta);
        double sinTheta = Math.sin(theta);
        double cosEta1 = Math.cos(eta1);
        double sinEta1 = Math.sin(eta1);
        // ep1 is the ellipse's tangent at eta1, the derivative of the point with respect to the
        // angle, rotated by theta.
        double ep1x = -a * cosTheta * sinEta1 - b * sinTheta * cosEta1;
        double ep1y = -a * sinTheta * sinEta1 + b * cosTheta * cosEta1;
        double perSegment = sweep / segments;
        for (int i = 0; i < segments; i++) {
            double eta2 = eta1 + perSegment;
            double sinEta2 = Math.sin(eta2);
            double cosEta2 = Math.cos(eta2);
            double e2x = cx + a * cosTheta * cosEta2 - b * sinTheta * sinEta2;
            double e2y = cy + a * sinTheta * cosEta2 + b * cosTheta * sinEta2;
            double ep2x = -a * cosTheta * sinEta2 - b * sinTheta * cosEta2;
            double ep2y = -a * sinTheta * sinEta2 + b * cosTheta * cosEta2;
            double tanDiff2 = Math.tan((eta2 - eta1) / 2);
            // alpha sets how far along each end tangent the control points sit, so the cubic stays
            // close to the ellipse over the segment.
            double alpha = Math.sin(eta2 - eta1) * (Math.sqrt(4 + 3 * tanDiff2 * tanDiff2) - 1) / 3;
            path.rLineTo(0, 0);
            path.cubicTo((float) (e1x + alpha * ep1x), (float) (e1y + alpha * ep1y),
                    (float) (e2x - alpha * ep2x), (float) (e2y - alpha * ep2y), (float) e2x, (float) e2y);
            // This segment's end point and tangent become the next segment's start, so the curves
            // join without a break.
            eta1 = eta2;
            e1x = e2x;
            e1y = e2y;
            ep1x = ep2x;
            ep1y = ep2y;
        }
    }
}
