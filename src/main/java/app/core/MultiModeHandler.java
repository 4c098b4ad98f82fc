package app.core;

import java.util.function.Supplier;

/**
 * One class for several small handlers, told apart by kind: kinds 24 to 27 make new pooled
 * objects for StageActor's pools (a FloatRect, an ArrayBase, a TextMetrics, an EmptyScene), kinds
 * 25 to 29 are the egg screen's bounce and swiggle steps, and kinds 18, 19, 21 and 23 are the
 * input modes and value formatters the fields hold.
 */
public class MultiModeHandler implements Supplier, Action2 {
    public final int kind;

    public MultiModeHandler() {
        this(0);
    }

    public MultiModeHandler(int kind) {
        this.kind = kind;
    }

    /** A new object for the pool this handler makes objects for. */
    @Override
    public Object get() {
        switch (this.kind) {
            case 24:
                return new FloatRect();
            case 25:
                return new ArrayBase();
            case 26:
                return new TextMetrics();
            case 27:
                return new EmptyScene();
            default:
                throw new UnsupportedOperationException("kind " + this.kind + " makes no objects");
        }
    }

    /**
     * A step of the egg screen's timeline (kinds 25 to 29); the code shows nothing the steps do
     * beyond marking the moment, so they do nothing.
     */
    @Override
    public void invoke() {
    }
}
