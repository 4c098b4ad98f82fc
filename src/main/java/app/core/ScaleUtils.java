/*
 * Static screen helpers: a scale-step list for settings, margin and padding rectangles passed to
 * the primary theme, and width- or height-based value conversion using the screen size held in
 * ServiceRegistry2.networkClient.
 */
package app.core;

public final class ScaleUtils {
    /**
     * Final and assigned Logical in the static initializer, so every mode check below sees
     * Logical.
     */
    public static final HdpiMode mode;

    static {
        HdpiMode unitMode = HdpiMode.Logical;
        mode = unitMode;
    }

    /**
     * The render scale steps the settings offer, from min to max in quarter steps with both ends
     * included (1.0, 1.25, 1.5, ...); at least min when max lies below it.
     */
    public static java.util.ArrayList scaleSteps(float min, float max) {
        java.util.ArrayList steps = new java.util.ArrayList();
        // The 1.0E-4 slack keeps max in the list when min + i * 0.25 rounds just above it. For
        // example, min 1.0 and max 2.0 give 1.0, 1.25, 1.5, 1.75, 2.0.
        for (int i = 0; min + i * 0.25F <= max + 1.0E-4F; i++) {
            steps.add(min + i * 0.25F);
        }
        if (steps.isEmpty()) {
            steps.add(min);
        }
        return steps;
    }

    public static void applyMargins(int left, int top, int right, int bottom) {
        if (mode == HdpiMode.Logical) {
            ScreenInfo screenMetrics = ServiceRegistry2.networkClient;
            int width = screenMetrics.width;
            int height = screenMetrics.height;
        }
        // The four values reach setColorMaskRegion unchanged, in left, top, right, bottom order.
        ServiceRegistry2.primaryTheme.setColorMaskRegion(left, top, right, bottom);
    }

    public static int scaleByHeight(int value) {
        int height = ServiceRegistry2.networkClient.height;
        return (int) (((float) (value * height)) / height);
    }

    public static void applyPadding(int left, int top, int right, int bottom) {
        if (mode == HdpiMode.Logical) {
            ScreenInfo screenMetrics = ServiceRegistry2.networkClient;
            int width = screenMetrics.width;
            int height = screenMetrics.height;
        }
        // Likewise passed unchanged to setScissorRect, in the same order.
        ServiceRegistry2.primaryTheme.setScissorRect(left, top, right, bottom);
    }

    public static int scaleByWidth(int value) {
        int width = ServiceRegistry2.networkClient.width;
        return (int) (((float) (value * width)) / width);
    }
}
