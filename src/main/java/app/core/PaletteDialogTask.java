/*
 * Opens a palette editor dialog when run. It looks up a palette table for kind and slot, asks the
 * host to build an editor around the record at flags, and wraps that editor in a ConfirmDialog8
 * whose task is a BatchRenderTask. Every constructor argument is captured in a final field so that
 * the work happens later, on run.
 */
package app.core;

public final class PaletteDialogTask implements Runnable {

    public final Material callback;
    public final int slot;
    public final int flags;
    public final SizeSpec source;
    public final AnimModel listener;
    public final byte kind;
    public final ToggleButtonWidget options;
    public final int count;
    public final PaletteState host;

    public PaletteDialogTask(
        PaletteState host,
        byte kind,
        int slot,
        SizeSpec source,
        int flags,
        ToggleButtonWidget options,
        Material callback,
        AnimModel listener,
        int count) {
        this.host = host;
        this.kind = kind;
        this.slot = slot;
        this.source = source;
        this.flags = flags;
        this.options = options;
        this.callback = callback;
        this.listener = listener;
        this.count = count;
    }

    @Override
    public void run() {
        byte kind = this.kind;
        int slot = this.slot;
        SizeSpec source = this.source;
        int flags = this.flags;
        ToggleButtonWidget options = this.options;
        Material callback = this.callback;
        AnimModel listener = this.listener;
        int count = this.count;
        PaletteState host = this.host;

        Tex0Loader loader = PaletteState.findPaletteTable(kind, slot);
        // With no table for this kind and slot, run does nothing and no dialog is shown.
        if (loader != null) {
            ArrayBase pending = new ArrayBase();
            ArrayBase pendingCopy = new ArrayBase();
            ToggleButtonWidget widget = new ToggleButtonWidget();
            // The two fresh lists and the toggle widget go to the editor, and the same instances
            // go to BatchRenderTask, which therefore sees what the editor fills in. The two lists
            // are passed in opposite order to the two calls.
            Widget dialogWidget = host.createEditor(kind, source, (TileDecoder) loader.paletteTable
                .getRecord(flags),
                host.editorState,
                pending,
                pendingCopy,
                widget,
                options);

            ConfirmDialog8 dialog = new ConfirmDialog8(dialogWidget, new BatchRenderTask(
                host,
                pendingCopy,
                pending,
                widget,
                kind,
                callback,
                listener,
                slot,
                count,
                flags), null);
            App.instance.show(dialog);
            dialogWidget.childAt(0).setPosition(400, 300);
        }
    }
}
