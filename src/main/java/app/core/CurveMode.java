package app.core;

/**
 * A size value read off the actor it is asked about: even modes give the actor's width, odd
 * modes its height. Curve's MODE_ constants are the six of them that layouts use as defaults.
 */
public final class CurveMode extends Curve {
    public final int mode;

    public CurveMode(int mode) {
        this.mode = mode;
    }

    @Override
    public final float evaluate(StageActor actor) {
        return (this.mode & 1) == 0 ? actor.width : actor.height;
    }
}
