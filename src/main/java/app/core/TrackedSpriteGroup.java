/*
 * Dialog page with one button per command value. Each label is built by romText from the command's
 * variant, size, that value and the shared args.
 */
package app.core;

public final class TrackedSpriteGroup extends DialogOptionPage {
    public TrackedSpriteGroup(DialogView dialog, NetCommand command) {
        super(dialog, null);
        this.entries = new Button3[command.values.length];

        for (int i = 0; i < command.values.length; ++i) {
            this.entries[i] = new ButtonWidget();
            this.entries[i].setText2(
                    Strings2.romText(
                            command.variant,
                            TextStyle2.TEXT_PLAIN,
                            command.sizeValue,
                            command.values[i],
                            command.args
                    )
            );
            // The index is cast to byte, so indexes above 127 wrap, e.g. 128 becomes -128.
            this.entries[i].addListener(new ActionRunnable5(this, (byte) i, 14));
        }
    }
}
