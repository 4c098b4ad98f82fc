/*
 * A Button3 that applies Alignment2.CENTER whatever alignment is requested.
 */
package app.core;

public final class CenterAlignedLabel extends Button3 {
    public CenterAlignedLabel(String text) {
        super(text);
    }

    @Override
    public final void setAlignment(Alignment2 alignment) {
        super.setAlignment(Alignment2.CENTER);
    }
}
