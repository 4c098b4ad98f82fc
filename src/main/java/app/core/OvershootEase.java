/*
 * Easing curve (t−1)²((tension+1)(t−1)+tension)+1, which gives 0 at t=0 and 1 at t=1.
 */
package app.core;

public final class OvershootEase extends Interpolation
{
  public final float tension;

  public OvershootEase(float tension)
  {
    this.tension = tension;
  }

  @Override
  public final float ease(float transition)
  {
    float a = transition;
    float f = this.tension;
    return (a - 1) * (a - 1) * ((f + 1.0f) * (a - 1) + f) + 1.0f;
  }
}
