/*
 * An AvatarItemPanel that packs its title bar and then itself, aligns to the centre with zero
 * offset, and reports every input event as unhandled.
 */
package app.core;

public final class CenterAlignedWidget extends AvatarItemPanel {
    public static final int DEFAULT_FLAGS = 0;

    @Override
    public final void layoutContents() {
        titleBar.pack();
        pack();
        this.alignTo(Alignment2.CENTER, 0);
    }

    @Override
    public final boolean handleInput(KeyEvent2 event) {
        return false;
    }

    public CenterAlignedWidget(AvatarPart itemTemplate, short v) {
        super(itemTemplate, v);
    }
}
