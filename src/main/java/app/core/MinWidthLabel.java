/*
 * Text label whose minimum width never drops below 150; a base width of 90 gives 150, and 200
 * stays 200.
 */
package app.core;

public final class MinWidthLabel extends TextLabel3 {

    public MinWidthLabel(String text) {
        super(text);
    }

    @Override
    public final int getMinWidth() {
        int floor = 150;
        int base = super.getMinWidth();
        return Math.max(floor, base);
    }
}
