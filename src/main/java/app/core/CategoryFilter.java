/*
 * Accepts a key event only when its code is a display code other than 8, after the inherited
 * handling runs.
 */
package app.core;

public final class CategoryFilter extends ProgressBar {
    @Override
    public final boolean handleInput(KeyEvent2 keyEvent) {
        super.handleInput(keyEvent);

        int code = keyEvent.keyCode;
        return ConversionUtils.isDisplayCode(code) && code != 8;
    }
}
