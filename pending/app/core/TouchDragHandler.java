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
        if (registry != null && !this.owner.isBlocked() && AppState.activeController == null) {
            Joystick joystick = AppState.gameLoop.joystick;
            FocusState touchHandler = joystick.touchHandler;
            Vector22 scratch = joystick.scratch;
            scratch.x = x;
            scratch.y = y;
            touchHandler.bounds.clamp(scratch);
            // Touches on the on-screen controls are not picks.
            if (joystick.touchHandler.hitTest(scratch.x, scratch.y, false) != null) {
                return;
            }
            App owner = this.owner;
            Vector22 pointer = owner.pointerPos;
            pointer.x = x;
            pointer.y = y;
            DrawContext drawContext = owner.drawContext;
            Vector22 pointerPos = this.owner.pointerPos;
            ((CanvasState) drawContext.state).camera.unproject(pointerPos);
            App target = this.owner;
            ArrayList hits = new ArrayList<>();
            EntityPicker picker = AppState.gameLoop.picker;
            if (picker != null && picker.getCamera() != null) {
                ViewCamera camera = picker.getCamera();
                float screenX = ServiceRegistry2.pointer.getX();
                float screenY = ServiceRegistry2.pointer.getY();
                ScreenSize screen = ServiceRegistry2.screen;
                float width = screen.width;
                float height = screen.height;
                // Build a ray from the near to the far plane under the touch point.
                PickRay ray = camera.pickRay;
                Vec3 origin = ray.origin;
                origin.set(screenX, screenY, 0.0F);
                camera.unproject(origin, 0.0F, 0.0F, width, height);
                Vec3 direction = ray.direction;
                direction.set(screenX, screenY, 1.0F);
                camera.unproject(direction, 0.0F, 0.0F, width, height);
                direction.sub(ray.origin);
                direction.normalize();
                picker.collectHits(registry.primary, ray, hits);
                if (registry.primary.x() != 0) {
                    picker.collectHits(registry.primary.linked, ray, hits);
                }
                for (SceneEntity entity : (Iterable<SceneEntity>) AppState.levelInfo) {
                    if (!(entity instanceof ActorEntity) && !AppState.hasOption(1)) {
                        continue;
                    }
                    picker.collectHits(entity, ray, hits);
                }
            }
            Vector22 position = this.owner.pointerPos;
            int px = (int) position.x;
            int py = (int) position.y;
            ServiceRegistry2.soundPool.post(new TouchPickTask(target, true, hits, px, py));
        }
    }
}
