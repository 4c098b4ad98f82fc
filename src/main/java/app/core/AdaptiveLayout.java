/*
 * Fits a fixed 1280×720 world onto the screen and, when fitScreen is set, keeps safe-area insets
 * in world units. onResize resets and computes the insets, widens the world to fill the screen,
 * and stores the screen rectangle and visible view size. It then calls applyViewport(true), which
 * sizes the camera to the view plus insets and recenters it. applyViewport only reads fields that
 * onResize stores, so it reflects a new screen size only after onResize has run.
 */
package app.core;

public final class AdaptiveLayout extends AspectFitViewport {
    public final boolean fitScreen;
    public int insetTop;
    public int insetLeft;
    public int insetRight;
    public int insetBottom;

    public AdaptiveLayout(ViewportCamera viewportCamera, boolean z) {
        super(1280.0f, 720.0f, viewportCamera);
        this.fitScreen = z;
    }

    @Override
    public final void applyViewport(boolean z) {
        ScaleUtils.applyMargins(this.screenX, this.screenY, this.screenWidth, this.screenHeight);
        float f = this.viewWidth;
        int i = this.insetLeft;
        // The horizontal extent pairs insetLeft with insetTop, and the vertical one pairs
        // insetBottom with insetRight, the same pairing onResize uses when scaling them. Adding
        // them back restores the full world size that onResize subtracted.
        f = f + i + this.insetTop;
        float f2 = this.viewHeight;
        int i2 = this.insetBottom;
        f2 = f2 + i2 + this.insetRight;
        AbstractCamera abstractCamera = this.camera;
        abstractCamera.zoom = f;
        abstractCamera.viewportOffset = f2;
        if (z) {
            // Centering at half the extent minus insetLeft and insetBottom puts world x=0, y=0 at
            // the inner edge of those insets, not at the screen corner.
            this.camera.position.set((f / 2.0f) + -i, (f2 / 2.0f) + -i2, 0.0f);
        }
        this.camera.onViewportChanged();
    }

    @Override
    public final void onResize(int i, int i2) {
        // Insets restart at zero on each resize, so no value is left over from an earlier call
        // when the mode changes or fitScreen is false.
        this.insetLeft = 0;
        this.insetTop = 0;
        this.insetRight = 0;
        this.insetBottom = 0;
        if (this.fitScreen) {
            // insetMode 1 takes left and top, 2 adds right, and 3 takes all four; any other value
            // leaves every inset at zero.
            int i3 = DateFormats.insetMode;
            if (i3 != 1) {
                DisplaySettings displaySettings;
                if (i3 != 2) {
                    if (i3 == 3) {
                        ControllerSettings controllerSettings = AppState.session;
                        displaySettings = ServiceRegistry2.networkClient;
                        this.insetLeft = displaySettings.safeInsetLeft;
                        this.insetTop = displaySettings.safeInsetTop;
                        this.insetBottom = displaySettings.safeInsetBottom;
                        this.insetRight = displaySettings.safeInsetRight;
                    }
                } else {
                    ControllerSettings controllerSettings = AppState.session;
                    displaySettings = ServiceRegistry2.networkClient;
                    this.insetLeft = displaySettings.safeInsetLeft;
                    this.insetTop = displaySettings.safeInsetTop;
                    this.insetRight = displaySettings.safeInsetRight;
                }
            } else {
                ControllerSettings controllerSettings = AppState.session;
                DisplaySettings displaySettings2 = ServiceRegistry2.networkClient;
                this.insetLeft = displaySettings2.safeInsetLeft;
                this.insetTop = displaySettings2.safeInsetTop;
            }
        }
        float worldWidth = this.worldWidth;
        float worldHeight = this.worldHeight;
        // The result is used as the pixel size the world gets on an i×i2 screen, and the blocks
        // below fill any shortfall on either axis by widening the world.
        Vector2 createCurve = CurveTypes.ZERO.createCurve(worldWidth, worldHeight, i, i2);
        int width = Math.round(createCurve.x);
        int height = Math.round(createCurve.y);
        float maxWidth = this.maxWidth;
        // Extend the world along the axis that does not fill the screen
        if (width < i) {
            float f2 = height;
            float f3 = f2 / worldHeight;
            // The pixel gap is converted to world units with worldHeight/height and capped by
            // maxWidth when maxWidth is positive. Example: a 2000×900 screen with a 1600×900
            // result adds 400×720/900 = 320 units, making the world 1600 wide and width
            // 1600+round(320×1.25) = 2000.
            float f4 = (i - width) * (worldHeight / f2);
            if (maxWidth > 0.0f) {
                f4 = Math.min(f4, maxWidth - worldWidth);
            }
            worldWidth += f4;
            width += Math.round(f4 * f3);
        }

        if (height < i2) {
            float f2 = width;
            float f3 = f2 / worldWidth;
            float f4 = (i2 - height) * (worldWidth / f2);
            if (this.maxHeight > 0.0f) {
                f4 = Math.min(f4, this.maxHeight - worldHeight);
            }
            worldHeight += f4;
            height += Math.round(f4 * f3);
        }

        float f5 = width / worldWidth;
        float f = height / worldHeight;
        // Pixel insets become world units, truncated toward zero; top and left use the horizontal
        // scale, bottom and right the vertical one.
        this.insetTop = (int) ((float) this.insetTop / f5);
        this.insetLeft = (int) ((float) this.insetLeft / f5);
        this.insetBottom = (int) ((float) this.insetBottom / f);
        this.insetRight = (int) ((float) this.insetRight / f);
        this.screenWidth = width;
        this.screenHeight = height;
        // Integer division centers the screen rectangle, and an odd leftover pixel is dropped.
        this.screenX = (i - width) / 2;
        this.screenY = (i2 - height) / 2;
        this.viewWidth = worldWidth - (float) this.insetLeft - (float) this.insetTop;
        this.viewHeight = worldHeight - (float) this.insetBottom - (float) this.insetRight;
        this.width = this.viewWidth;
        this.height = this.viewHeight;
        this.applyViewport(true);
    }
}
