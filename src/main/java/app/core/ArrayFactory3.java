/*
 * Builds typed arrays of a requested length, acting as an IntFunction so one object can be handed
 * anywhere an array generator is needed. The kind fixed at construction decides in apply which
 * element type the array has. Several cases first read a static field of another class, which
 * forces that class to be initialized before the array is created. Any kind without its own case
 * falls to the default and yields a String array.
 */
package app.core;

import java.util.function.IntFunction;
import java.util.logging.Logger;

/**
 * Array constructor shared by several call sites; {@code kind} selects the element type.
 * Some cases read a static field first so that its class gets initialized.
 */
public final class ArrayFactory3 implements IntFunction {
    /**
     * Set once in the constructor; it alone decides which array type apply returns.
     */
    public final int kind;

    public ArrayFactory3(int kind) {
        this.kind = kind;
    }

    /**
     * A negative n makes every case throw NegativeArraySizeException, and an n of zero gives an
     * empty array of the chosen type.
     */
    @Override
    public final Object apply(int n) {
        // Kinds 2, 12, 13, 14 and any value outside 0 to 14 all give String arrays; kinds 3, 4 and
        // 5 all give ActionType arrays; kinds 8 and 11 both give Widget arrays.
        switch (kind) {
            case 0:
                return new EpisodeType[n];
            case 1:
                {
                    UnitKind unitKind = UnitKind.DEFAULT;
                    return new UnitKind[n];
                }
            case 2:
                return new String[n];
            case 3:
                {
                    ActionType cardType = ActionType.FIRST;
                    return new ActionType[n];
                }
            case 4:
                {
                    ActionType cardType = ActionType.FIRST;
                    return new ActionType[n];
                }
            case 5:
                {
                    ActionType cardType = ActionType.FIRST;
                    return new ActionType[n];
                }
            case 6:
                {
                    AvatarPart slot = AvatarPart.FOREHEAD;
                    return new AvatarPart[n];
                }
            case 7:
                return new StringMapper[n];
            case 8:
                {
                    // The ScrollPane key is read only so its class is initialized; the array
                    // returned holds Widget, not ScrollPane.
                    Object key = ScrollPane.downArrowArmedKey;
                    return new Widget[n];
                }
            case 9:
                return new BidirectionalLink[n];
            case 10:
                return new GraphEdge[n];
            case 11:
                return new Widget[n];
            case 12:
                return new String[n];
            case 13:
                return new String[n];
            case 14:
                {
                    // Reading the logger initialises LoggerHolder first.
                    Logger3 logger = LoggerHolder.LOG;
                    return new String[n];
                }
            default:
                {
                    Logger3 logger = LoggerHolder.LOG;
                    return new String[n];
                }
        }
    }
}
