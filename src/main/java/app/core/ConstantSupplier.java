/*
 * Serves as an IntSupplier for one of 29 static values on DateFormats, or for keyUp as the
 * fallback. The selector is fixed when the object is built. getAsInt reads the static field again
 * on every call, so it returns that field's current value rather than a copy taken at
 * construction.
 */
package app.core;

import java.util.function.IntSupplier;

public final class ConstantSupplier implements IntSupplier {
    /**
     * Selectors 0 to 28 each pick one named field. Any other value, negative ones included, yields
     * keyUp.
     */
    public final int selector;

    public ConstantSupplier(int i) {
        this.selector = i;
    }

    @Override
    public final int getAsInt() {
        // The mapping follows no obvious grouping. For example, selector 11 returns keyB, which
        // sits between hotbar5 and hotbar6. Selector 22 returns keyX and selector 28 returns keyY.
        // A new entry must therefore take an unused case number, not be slotted in by name.
        switch (this.selector) {
            case 0:
                return DateFormats.keyA;
            case 1:
                return DateFormats.keyDown;
            case 2:
                return DateFormats.keyLeft;
            case 3:
                return DateFormats.keyRight;
            case 4:
                return DateFormats.next;
            case 5:
                return DateFormats.previous;
            case 6:
                return DateFormats.hotbar1;
            case 7:
                return DateFormats.hotbar2;
            case 8:
                return DateFormats.hotbar3;
            case 9:
                return DateFormats.hotbar4;
            case 10:
                return DateFormats.hotbar5;
            case 11:
                return DateFormats.keyB;
            case 12:
                return DateFormats.hotbar6;
            case 13:
                return DateFormats.hotbar7;
            case 14:
                return DateFormats.hotbar8;
            case 15:
                return DateFormats.hotbar9;
            case 16:
                return DateFormats.friendList;
            case 17:
                return DateFormats.bag;
            case 18:
                return DateFormats.trainer;
            case 19:
                return DateFormats.codex;
            case 20:
                return DateFormats.gameMenu;
            case 21:
                return DateFormats.faq;
            case 22:
                return DateFormats.keyX;
            case 23:
                return DateFormats.team;
            case 24:
                return DateFormats.tradeLink;
            case 25:
                return DateFormats.incubator;
            case 26:
                return DateFormats.screenshot;
            case 27:
                return DateFormats.hideGui;
            case 28:
                return DateFormats.keyY;
            // Out-of-range selectors such as -1 or 29 return keyUp and throw nothing, so a wrong
            // selector fails silently.
            default:
                return DateFormats.keyUp;
        }
    }
}
