/*
 * Receives gestures and converts their stage coordinates into the local space of the
 * InputController's currentBody. Only onKey and onDrag pass results on, as offsets to onScrollEnd
 * and onScrollStart. Conversions reuse InputController's shared SCRATCH_POINT and SCRATCH_VECTOR
 * in place, so each gesture overwrites them. Every boolean handler returns true, and any handler
 * that converts needs currentBody to be non-null.
 */
package app.core;

public final class TouchInputAdapter extends NoOpGestureListener {
    public final InputController scene;
    /**
     * One vector per corner of onQuad, reused on each call, so the converted points stay in these
     * fields until the next quad gesture.
     */
    public final Vector2 pointOne = new Vector2();
    public final Vector2 pointTwo = new Vector2();
    public final Vector2 pointThree = new Vector2();
    public final Vector2 pointFour = new Vector2();

    public TouchInputAdapter(InputController controller) {
        super();
        scene = controller;
    }

    @Override
    public final void onPan(float x, float y) {
        StageActor body = scene.currentBody;
        Vector2 point = InputController.SCRATCH_POINT;
        point.x = x;
        point.y = y;
        // The converted point is left in SCRATCH_POINT and nothing else happens; onDoubleTap and
        // onLongPress do the same.
        body.stageToLocalCoordinates(point);
    }

    @Override
    public final boolean onDoubleTap(float x, float y) {
        StageActor body = scene.currentBody;
        Vector2 point = InputController.SCRATCH_POINT;
        point.x = x;
        point.y = y;
        body.stageToLocalCoordinates(point);
        return true;
    }

    @Override
    public final boolean onKey(int pointer, float x, float y) {
        Vector2 point = InputController.SCRATCH_POINT;
        point.x = x;
        point.y = y;
        InputController controller = scene;
        controller.currentBody.stageToLocalCoordinates(point);
        StageActor body = controller.currentBody;
        // Converting (0, 0) too and subtracting removes the body's translation. If local is stage
        // minus 6 on both axes, (10, 10) maps to (4, 4) and the origin to (-6, -6), so the offset
        // stays (10, 10); only rotation or scale change it.
        Vector2 origin = InputController.SCRATCH_VECTOR;
        origin.x = 0.0F;
        origin.y = 0.0F;
        body.stageToLocalCoordinates(origin);
        // offset relative to the local origin
        float dx = point.x -= origin.x;
        float dy = point.y -= origin.y;
        CalendarSnapshot event = controller.activeEvent;
        controller.onScrollEnd(dx, dy);
        return true;
    }

    @Override
    public final boolean onTap(float x, float y) {
        CalendarSnapshot event = scene.activeEvent;
        return true;
    }

    @Override
    public final boolean onDrag(float x, float y, float x1, float y1) {
        Vector2 point = InputController.SCRATCH_POINT;
        point.x = x1;
        point.y = y1;
        InputController controller = scene;
        controller.currentBody.stageToLocalCoordinates(point);
        StageActor body = controller.currentBody;
        Vector2 origin = InputController.SCRATCH_VECTOR;
        origin.x = 0.0F;
        origin.y = 0.0F;
        body.stageToLocalCoordinates(origin);
        float dx = point.x -= origin.x;
        float dy = point.y -= origin.y;
        StageActor currentBody = controller.currentBody;
        // dx and dy come from the second pair of coordinates; the first pair is then converted
        // into SCRATCH_POINT, where it is left without being passed on.
        point.x = x;
        point.y = y;
        currentBody.stageToLocalCoordinates(point);
        CalendarSnapshot event = controller.activeEvent;
        controller.onScrollStart(dx, dy);
        return true;
    }

    @Override
    public final boolean onLongPress(float x, float y) {
        StageActor body = scene.currentBody;
        Vector2 point = InputController.SCRATCH_POINT;
        point.x = x;
        point.y = y;
        body.stageToLocalCoordinates(point);
        return true;
    }

    @Override
    public final boolean onQuad(Vector2 first, Vector2 second, Vector2 third, Vector2 fourth) {
        InputController controller = scene;
        StageActor body = controller.currentBody;
        pointOne.x = first.x;
        pointOne.y = first.y;
        body.stageToLocalCoordinates(pointOne);
        body = controller.currentBody;
        pointTwo.x = second.x;
        pointTwo.y = second.y;
        body.stageToLocalCoordinates(pointTwo);
        body = controller.currentBody;
        pointThree.x = third.x;
        pointThree.y = third.y;
        body.stageToLocalCoordinates(pointThree);
        body = controller.currentBody;
        pointFour.x = fourth.x;
        pointFour.y = fourth.y;
        body.stageToLocalCoordinates(pointFour);
        return true;
    }
}
