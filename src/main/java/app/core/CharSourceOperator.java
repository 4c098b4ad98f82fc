/*
 * Wraps either a String or a short array as an int-to-int function. Applying it to an index
 * returns the char at that index for kinds 0 to 3, or the array element for any other kind.
 */
package app.core;


import java.io.Serializable;
import java.util.function.IntUnaryOperator;

public final class CharSourceOperator implements IntUnaryOperator {
    /**
     * Kinds 0 through 3 need data to be a String. Every other value needs a short array, or the
     * cast fails.
     */
    public final int kind;
    public final Serializable data;

    public CharSourceOperator(Serializable serializable, int n) {
        this.kind = n;
        this.data = serializable;
    }

    public final IntUnaryOperator andThen(IntUnaryOperator intUnaryOperator) {
        int n = this.kind;
        return IntUnaryOperator.super.andThen(intUnaryOperator);
    }

    @Override
    public final int applyAsInt(int n) {
        int n2 = this.kind;
        Serializable serializable = this.data;
        switch (n2) {
            default: {
                short[] values = (short[])serializable;
                int defaultIndex = GemPuzzleScreen.DEFAULT_INDEX;
                // Shorts are sign-extended, so a stored -1 comes back as -1; e.g. data {7, 9} with
                // kind 5 maps 1 to 9.
                return values[n];
            }
            case 3:
                return ((String)serializable).charAt(n);
            case 2:
                return ((String)serializable).charAt(n);
            case 1:
                return ((String)serializable).charAt(n);
            case 0:
                
        }
        return ((String)serializable).charAt(n);
    }

    public final IntUnaryOperator compose(IntUnaryOperator intUnaryOperator) {
        int n = this.kind;
        return IntUnaryOperator.super.compose(intUnaryOperator);
    }
}
