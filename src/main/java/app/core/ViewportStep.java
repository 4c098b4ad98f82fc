/*
 * Applies one viewport change to the target scene's context when run. Mode 0 copies width and
 * height into viewSize, mode 1 writes them into bounds divided by 60, and mode 4 writes them into
 * bounds divided by 4. Any other mode changes only the duration. The duration is always converted
 * from seconds to milliseconds.
 */
package app.core;

public final class ViewportStep implements StepAction
{
  public final Scene target;
  public final int mode;
  public final int width;
  public final int height;
  public final float duration;

  public ViewportStep(Scene target, int mode, int width, int height, float duration)
  {
    this.target = target;
    this.mode = mode;
    this.width = width;
    this.height = height;
    this.duration = duration;
  }

  @Override
  public final void apply()
  {
    SceneContext context = ((Scene)this.target).context;

    float width = this.width;
    float height = this.height;

    switch(this.mode)
    {
    case 0:
    {
      Vector2 camera = context.viewSize;
      camera.x = width;
      camera.y = height;
      break;
    }
    case 1:
    {
      Vector2 bounds = context.bounds;
      // With mode 1, a width of 1920 gives bounds.x = 32.
      bounds.x = width / 60;
      bounds.y = height / 60;
      break;
    }
    case 4:
    {
      Vector2 bounds = context.bounds;
      bounds.x = width / 4f;
      bounds.y = height / 4f;
      break;
    }
    }

    // Runs for every mode; for example, a duration of 0.5 gives 500.
    context.durationMs = this.duration * 1000;
  }
}
