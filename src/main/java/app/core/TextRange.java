/*
 * Immutable pair of a start position and a length, with a shared empty ZERO instance; toString
 * prints, for example, "TextRange[position = 3, length = 5]".
 */
package app.core;

public final class TextRange {
    public final int start;
    public final int length;
    public static final TextRange ZERO;
    static {
        ZERO = new TextRange(0, 0);
    }
    public TextRange(int position, int length) {
        this.start = position;
        this.length = length;
    }

    @Override
    public final String toString() {
        return new StringBuilder().append(TextRange.class.getSimpleName()).append("[position = ").append(this.start)
                .append(", length = ").append(this.length).append("]").toString();
    }


}
