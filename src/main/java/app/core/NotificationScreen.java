/*
 * A modal screen showing a running mm:ss timer, a rotating icon and a message chosen from the
 * notification kind. The constructor lays these out in a table, with the timer spanning two
 * columns above the icon and the message. updateTimer rewrites the timer text each time the ticker
 * fires. handleInput opens a confirm dialog for display-code events with button 0 and passes every
 * other event to the superclass.
 */
package app.core;

import java.util.Locale;

public final class NotificationScreen extends ScreenBase2 {
    public final IntervalTimer ticker;
    public final KeyInputFilter timerLabel;
    public final long startTime;
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    public NotificationScreen(final NotificationItemKind state, final short index) {
        this.ticker = new IntervalTimer(500);
        this.setName("notification");
        final TableWidget2 table = new TableWidget2();
        // The timer counts from the moment the screen is built.
        this.startTime = System.currentTimeMillis();
        this.timerLabel = new KeyInputFilter(this);
        final Cell2 cell = table.model.add(this.timerLabel);
        cell.pad(5.0f);
        cell.colspan = 2;
        cell.expandX();
        cell.fillX();
        final SpriteLabel icon = new SpriteLabel(32, 32, 0);
        table.model.add(icon);
        // With a descriptor, message 6734 receives string index + 150000. Otherwise the kind
        // looked up from the code picks message 6731 with one of three names, and any other kind
        // leaves the message empty.
        String key = "";
        if (state.descriptor != null) {
            key = Strings2.format(6734, Strings2.get(index + 150000));
        } else {
            // The code is used directly as an array index, so it must be within KIND_BY_CODE.
            switch (NoticeTables.KIND_BY_CODE[state.code]) {
                case 1: {
                    key = Strings2.format(6731, Strings2.get(16777286));
                    break;
                }
                case 2: {
                    key = Strings2.format(6731, Season.XMAS.toString());
                    break;
                }
                case 3: {
                    key = Strings2.format(6731, Season.CNY.toString());
                    break;
                }
            }
        }
        table.model.add(new HostedEventHandler(this, key));
        icon.model.setRegions(TileCache.instance.lookup((short) 5016, false));
        final AnimatedSprite sprite = icon.model;
        sprite.anchorMode = 1;
        sprite.rotating = true;
        this.modal = true;
        this.setContent(table);
    }

    public static void showConfirmDialog() {
        App.instance.showDialog(new ConfirmDialog8(Strings2.get(6730), new CommandTask2(4), null));
    }

    @Override
    public final void updateTimer(final DrawContext context) {
        if (this.ticker.tryFire()) {
            // Whole seconds since construction. For example, 125 s gives 02:05. Minutes are not
            // capped, so 3725 s gives 62:05.
            final int elapsed = (int) ((System.currentTimeMillis() - this.startTime) / 1000L);
            final int seconds = elapsed % 60;
            final int minutes = elapsed / 60;
            // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
            this.timerLabel.setText(String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds));
        }
    }

    @Override
    public final boolean handleInput(final KeyEvent2 event) {
        if (ConversionUtils.isDisplayCode(event.type) && event.button == 0) {
            showConfirmDialog();
            // Returning true consumes the event, so the superclass never sees it.
            return true;
        }
        return super.handleInput(event);
    }
}
