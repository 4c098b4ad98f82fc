/*
 * Base for curves that compute a float from a StageActor through evaluate, sharing a zero
 * ConstantValue and six CurveMode constants numbered 0 to 5.
 */
package app.core;

public abstract class Curve {
  public static final ConstantValue ZERO_VALUE = new ConstantValue(0.0f);

  public static final CurveMode MODE_NONE = new CurveMode(0);
  public static final CurveMode MODE_ONE = new CurveMode(1);
  public static final CurveMode MODE_TWO = new CurveMode(2);
  public static final CurveMode MODE_THREE = new CurveMode(3);
  public static final CurveMode MODE_FOUR = new CurveMode(4);
  public static final CurveMode MODE_FIVE = new CurveMode(5);

  public Curve() {}

  public abstract float evaluate(StageActor actor);
}
