/*
 * Steps through a sequence of messages and passes each one to the renderer's dispatcher. It places
 * the renderer's next dialog entity over the sprite column that currentRow names. onLayout
 * positions the widget and calls advanceMessage. Once the index runs past backgroundTint, the
 * widget removes itself from MainHud and sends facing 0 for playerSlot.
 */
package app.core;

public final class SpriteMapView extends WidgetBase2 implements DialogListener {
    public MessageData messageData;
    public byte currentRow;
    public int spriteCount;
    public TextLabel3[] sprites;
    public int cellWidth;
    public int messageIndex;
    public byte playerSlot;

    @Override
    public final void drawOverlay(DrawContext context) {
        AbstractTask2 overlay = AppState.renderer.takeNextEntity();

        if (this.currentRow != -1 && overlay != null) {
            int cursorAtRow = this.originX();
            // This is the centre of the currentRow column: cellWidth 1 and row 2 give originX +
            // 256 + 64 = originX + 320.
            cursorAtRow += 128 * this.currentRow * this.cellWidth;
            cursorAtRow += 64 * this.cellWidth;
            int layoutY = this.originY() + 45 * this.cellWidth;
            if (overlay.isReady()) {
                overlay.setRange(cursorAtRow, layoutY);
            }

            if (this.isAttached()) {
                DialogRegistry.show(overlay);
            }
        }

        super.drawOverlay(context);
    }

    public final void advanceMessage() {
        // The index is incremented before it is read, so the message shown is one past the index
        // held on entry.
        this.messageIndex++;
        byte[] tints = (byte[]) this.messageData.backgroundTint;
        if (this.messageIndex >= tints.length) {
            MainHud.instance.removeChild(this);
            AppState.licenseState.sendFacing(this.playerSlot, (byte) 0);
        } else {
            EntityRegistry group = AppState.levelInfo;
            Job2 combatant = group != null ? group.primary : null;
            // The text comes from romText with resourceId + 191 and this message's tint byte, and
            // it fills in the primary entity's name or "" when there is none.
            String text = Strings2.romText((byte) 2, TextStyle2.PLAIN, this.messageData.resourceId + 191, tints[this.messageIndex < 0 || this.messageIndex >= tints.length ? 0 : this.messageIndex], combatant != null ? combatant.name : "");
            int index = this.messageIndex < 0 || this.messageIndex >= tints.length ? 0 : this.messageIndex;
            // compatTint is read at the same index as backgroundTint, so it must be at least as
            // long.
            this.currentRow = ((byte[]) this.messageData.compatTint)[index];
            MessageDispatcher dispatcher = AppState.renderer;
            text = text.trim();
            MaterialType align = MaterialType.KIND_MINUS_1;
            TimeSpan npcFlow = KnownValues.MINUS_TWO;
            ActivityHolder callback = new ActivityHolder(16, this);
            dispatcher.handleRequest(new NetCommand(text, align, npcFlow, callback));
        }

    }

    @Override
    public final void onLayout(DrawContext context) {
        this.setPosition(DuelUtils.scaleIndex(ItemSlotWidget.getWidthLimit(), this.width, 2, ItemSlotWidget.screenLeft()), DuelUtils.scaleIndex(ItemSlotWidget.getHeightLimit(), this.height, 4, ItemSlotWidget.screenTop()));
        this.advanceMessage();
    }

    @Override
    public final void layoutContent() {
        super.layoutContent();

        for (byte i = 0; i < this.spriteCount; i = (byte) (i + 1)) {
            this.sprites[i].setAlignment(Alignment2.CENTER);
            this.sprites[i].setSize(this.cellWidth * 128, 20);
            // Each label is 128 * cellWidth wide and starts 2 units right of its column's left
            // edge, the same columns drawOverlay centres on.
            this.sprites[i].setPosition(this.cellWidth * 128 * i + (this.originX() + 2), this.originY() + 10);
        }
    }

    @Override
    public final boolean handleInput(KeyEvent2 event) {
        AppState.initPlatform();
        int keyCode = event.keyCode;
        // Key code 5 forwards keyB to the pending dialog entity; the event reaches super either
        // way.
        if (ConversionUtils.isDisplayCode(keyCode) && keyCode == 5) {
            AbstractTask2 activeDialog = AppState.renderer.takeNextEntity();

            if (activeDialog != null) {
                activeDialog.isValidIndex(DateFormats.keyB);
            }
        }

        return super.handleInput(event);
    }
}
