package app.core;

/** Shows the two sizes a SizePacket brings, after text 1076, as "width/height". */
public final class SizeDialog extends Widget {
    public final TextLabel3 statusLabel;

    public SizeDialog(short width, short height) {
        this.statusLabel = new TextLabel3(Strings2.get(1076) + " " + (int) width + "/" + (int) height);
        addChild(this.statusLabel);
    }
}
