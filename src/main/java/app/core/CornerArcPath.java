package app.core;

/**
 * Adds a quarter arc from 180 to 270 degrees whose box side is 2 * angle * radius, then updates
 * the path's heading and current point.
 */
public final class CornerArcPath extends UiBridge {
    /**
     * Adds a 90-degree arc from 180 to 270 degrees inside a square of side 2 * angle * radius
     * and moves the path's current point to the arc's end.
     */
    @Override
    public final void drawAt(float radius, float angle, MotionPath path) {
        float startAngle = 180f;
        float sweep = 90f;
        path.reset(angle * radius, startAngle, sweep);
        float width = 2f * angle * radius;
        float height = 2f * angle * radius;

        ArcSegment arcSegment = new ArcSegment(0f, 0f, width, height);
        arcSegment.startAngle = startAngle;
        arcSegment.sweepAngle = sweep;
        path.segments.add(arcSegment);

        GradientArcDrawer shadowCompatOperation = new GradientArcDrawer(arcSegment);
        float op_startAngle = startAngle;
        float op_sweepAngle = sweep;

        // The path turns to the start angle before the tween is queued, and the heading becomes
        // start plus sweep (270) only afterwards.
        path.turnTo(op_startAngle);
        path.tweens.add(shadowCompatOperation);
        float newHeading = op_startAngle + op_sweepAngle;
        path.heading = newHeading;

        // The end point lies on the ellipse inscribed in the arc's bounds, at the new heading.
        float arcCenterX = (width + 0f) * 0.5f;
        float arcCenterY = (height + 0f) * 0.5f;
        float xRadius = (width - 0f) / 2f;
        float yRadius = (height - 0f) / 2f;

        // Example: radius 10 and angle 1 give a 20 by 20 box centred at (10, 10); at 270 degrees
        // the end is about (10, 0).
        float newEndX = arcCenterX + xRadius * (float) Math.cos(Math.toRadians(newHeading));
        float newEndY = arcCenterY + yRadius * (float) Math.sin(Math.toRadians(newHeading));
        path.lastX = newEndX;
        path.lastY = newEndY;
    }
}
