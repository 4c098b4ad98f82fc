/*
 * Turns a pan gesture into a pick request. It skips touches on the on-screen controls, converts
 * the touch through the draw camera, casts a ray with the game loop's controller to collect
 * targets, and posts a TouchPickTask with the hits and the converted position. The hits list stays
 * empty when there is no controller or camera.
 */
package app.core;

import java.util.ArrayList;

public final class TouchDragHandler extends NoOpGestureListener {
    public final App owner;

    public TouchDragHandler(App owner) {
        this.owner = owner;
    }

    @Override
    public final void onPan(float x, float y) {
        EntityRegistry registry = AppState.levelInfo;
        // Picking needs level data, no open overlay on the owner and no active controller;
        // otherwise the gesture is ignored.
        if (registry != null && !this.owner.isOverlayOpen() && AppState.activeController == null) {
            Joystick joystick = AppState.gameLoop.joystick;
            // With no on-screen controls (nothing builds them yet: Config6.joystick), none lies
            // under the touch.
            if (joystick != null) {
                FocusState touchHandler = joystick.touchHandler;
                Vector2 scratch = joystick.baseVector;
                scratch.x = x;
                scratch.y = y;
                // The joystick's scratch vector is overwritten with the touch and unprojected in
                // place, so the hit test below works in the controls' own coordinates.
                touchHandler.viewport.unproject(scratch);
                // Touches on the on-screen controls are not picks.
                if (joystick.touchHandler.root.hit(scratch.x, scratch.y, false) != null) {
                    return;
                }
            }
            App owner = this.owner;
            Vector2 pointer = owner.pointerPos;
            pointer.x = x;
            pointer.y = y;
            DrawContext drawContext = owner.drawContext;
            Vector2 pointerPos = this.owner.pointerPos;
            ((CanvasState) drawContext.renderState).camera.unproject(pointerPos);
            App target = this.owner;
            ArrayList hits = new ArrayList<>();
            BaseGameController picker = AppState.gameLoop.controller;
            if (picker != null && picker.createHud() != null) {
                AbstractCamera camera = picker.createHud();
                // The ray is built from the mouse position in dataStore and the size in
                // networkClient, not from the x and y passed to onPan.
                float screenX = ServiceRegistry2.dataStore.getMouseX();
                float screenY = ServiceRegistry2.dataStore.getMouseY();
                ScreenInfo screen = ServiceRegistry2.networkClient;
                float width = screen.width;
                float height = screen.height;
                // Build a ray from the near to the far plane under the touch point.
                RaySegment ray = camera.ray;
                Vector32 origin = ray.origin;
                origin.set(screenX, screenY, 0.0F);
                camera.unproject(origin, 0.0F, 0.0F, width, height);
                Vector32 direction = ray.direction;
                direction.set(screenX, screenY, 1.0F);
                camera.unproject(direction, 0.0F, 0.0F, width, height);
                // Subtracting the near-plane point and normalizing leaves a unit direction
                // pointing from that point into the scene.
                direction.sub(ray.origin);
                direction.nor();
                picker.collectTargets(registry.primary, ray, hits);
                // The primary entity's sibling, if it has one, is tested against the same ray.
                if (registry.primary.getSibling() != null) {
                    picker.collectTargets(registry.primary.getSibling(), ray, hits);
                }
                for (BaseEntity2 entity : AppState.levelInfo) {
                    // Job2 entities are always tested, and other entities only when license level
                    // 1 is held.
                    if (!(entity instanceof Job2) && !AppState.hasLicenseLevel(1)) {
                        continue;
                    }
                    picker.collectTargets(entity, ray, hits);
                }
            }
            Vector2 position = this.owner.pointerPos;
            // The int casts truncate toward zero, so 12.9 becomes 12 and -0.5 becomes 0.
            int px = (int) position.x;
            int py = (int) position.y;
            ServiceRegistry2.soundPool.post(new TouchPickTask(target, true, hits, px, py));
        }
    }
}
