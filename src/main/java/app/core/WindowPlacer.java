package app.core;

/**
 * Picks a random window position inside the car camera bounds and a target
 * offset from it by a random number of steps (16 x, -32 y).
 */
public final class WindowPlacer
{

    public final RainWeatherEffect owner;

    public int baseX;
    public int baseY;
    public long lastUpdateTime;
    public int targetX;
    public int targetY;
    public int frameCounter;

    /** Set when the owner is running at placement time. */
    public boolean placed;

    public WindowPlacer(RainWeatherEffect effect)
    {
        owner = effect;
        frameCounter = 0;
        lastUpdateTime = Clock2.INITIAL_TIME;
        placed = false;
    }

    /**
     * Computes a new base position from the camera bounds and a target
     * position a random number of steps away from it.
     */
    public void placeWindow(boolean shouldUpdate)
    {
        // Every placement restarts the frame count.
        frameCounter = 0;

        BoundingBox bounds = AppState.gameLoop.controller.createRenderer();

        baseX = RandomUtil.nextIntInRange(
                (int) bounds.min.x,
                (int) (bounds.max.x * 2.0f)
        ) - (int) bounds.dim.x / 2;

        baseY = RandomUtil.nextIntInRange(
                (int) bounds.min.y,
                (int) (bounds.max.y * 2.0f)
        ) - (int) bounds.dim.y / 2;

        // Random stepping with step size 16 x, 32 y
        int depth = RandomUtil.nextBelow(15);
        if (!shouldUpdate)
        {
            // Without an update the step count is raised by 5.
            depth += 5;
        }
        // Example: 3 steps give targetX = baseX + 48 and targetY = baseY - 96.
        targetX = baseX + depth * 16;
        targetY = baseY + (-depth * 32);

        // This method sets placed but never clears it.
        if (owner.running)
        {
            placed = true;
        }
    }
}
