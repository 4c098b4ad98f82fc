/*
 * Message that shows, updates or removes a timed HUD dialog listing entries with their checked
 * states. readFields takes a count and, when it is positive, a language plus key/flag pairs. apply
 * removes the dialog when the count is not positive. Otherwise it builds the dialog on first use:
 * a name row, a row of disabled toggles, a time bar, a language flag and a button. Later messages
 * only refresh the toggle states.
 */
package app.core;

import java.util.Map;

public final class ProgressDialogTask extends Message2 {
    public int count;
    public Language info;
    public TimeSpan[] keys;
    public boolean[] checked;

    @Override
    public void readFields() {
        this.count = buffer.getInt();
        // With a count of 0 or less, info, keys and checked stay null, which apply treats as a
        // request to close.
        if (this.count > 0) {
            this.info = Language.fromId(buffer.get(), false);
            final int l = this.readCount();
            this.checked = new boolean[l];
            this.keys = new TimeSpan[l];
            for (int i = 0; i < l; ++i) {
                this.keys[i] = this.readTimeSpan();
                // A read count of exactly 1 means checked; any other value means unchecked.
                this.checked[i] = (this.readCount() == 1);
            }
        }
    }

    @Override
    public void apply() {
        final GameSession client = getSession();
        final int count = this.count;
        final Language info = this.info;
        final TimeSpan[] keys = this.keys;
        final boolean[] states = this.checked;
        final MainHud view = client.session.hud;
        // view is used without a null check here, so a HUD must exist.
        if (count <= 0 || states == null) {
            if (view.progressDialog != null) {
                view.progressDialog.dispose();
                view.progressDialog = null;
            }
            return;
        }
        if (view.progressDialog == null) {
            final TimedAnimationTask dialog = new TimedAnimationTask();
            dialog.setFrameType(1);
            dialog.looping = false;
            dialog.setTitle(Strings2.get(6732));
            // The count is in seconds: a count of 5 gives a 5000 ms duration and a deadline 5 s
            // after now.
            dialog.duration = count * 1000.0f;
            dialog.deadline = count * 1000L + System.currentTimeMillis();
            dialog.listener = new TableWidget2();
            dialog.listener.model.setSpacing(10.0f);
            dialog.progressTarget = new ProgressView();
            dialog.progressTarget.setProgress(1.0f);
            for (int i = 0; i < keys.length; ++i) {
                final TimeSpan k = keys[i];
                // The name lookup tries the primary entry, then the party room, guild room and
                // tickA entries in that order. It keeps "???" when none match or when primary is
                // null.
                String name = "???";
                if (AppState.levelInfo.primary != null) {
                    if (((TimeSpan)AppState.levelInfo.primary.cache).equals(k)) {
                        name = AppState.levelInfo.primary.name;
                    }
                    else if (AppState.licenseState.partyRoom != null && ((Map)AppState.licenseState.partyRoom.secondary).containsKey(k)) {
                        name = ((EntryBundle)((Map)AppState.licenseState.partyRoom.secondary).get(k)).info.label;
                    }
                    else if (AppState.licenseState.guildRoom != null && AppState.licenseState.guildRoom.contains(k)) {
                        name = AppState.licenseState.guildRoom.get(k).info.label;
                    }
                    else if (AppState.licenseState.tickA != null && AppState.licenseState.tickA.entries.containsKey(k)) {
                        name = ((ParentedListener)AppState.licenseState.tickA.entries.get(k)).parent.label;
                    }
                }
                dialog.listener.model.add(new TextLabel3(name));
            }
            dialog.listener.model.row();
            // There is one toggle per state; keys and states were read with the same length, so
            // the toggle columns line up with the names.
            dialog.frames = new ToggleButtonWidget[states.length];
            for (int i = 0; i < states.length; ++i) {
                dialog.frames[i] = new ToggleButtonWidget();
                dialog.frames[i].setEnabled(false);
                dialog.frames[i].setChecked(states[i]);
                dialog.listener.model.add(dialog.frames[i]).expand();
            }
            dialog.listener.model.row();
            final Cell2 progressCell = dialog.listener.model.add(dialog.progressTarget);
            progressCell.fillWidth();
            // Spanning all toggle columns keeps the bar, the content and the button full width
            // across the table.
            progressCell.colspan = dialog.frames.length;
            dialog.progressTarget.setStyle("time-progressbar");
            dialog.gate = new Button3(Strings2.get(5048));
            dialog.gate.addListener(new DispatchTask24(25, dialog));
            final SpriteLabel flag = new SpriteLabel(32, 32, 0);
            flag.model.anchorMode = 1;
            // The flag image is chosen by using the language id as an index into the asset bank's
            // regions.
            flag.model.setFrames(new Frame2[] { AssetBank.getInstance().regions[info.id] });
            dialog.listener.model.row();
            final StackBox content = new StackBox();
            content.vertical = true;
            content.align = 8;
            content.grow = true;
            content.addChild(flag);
            content.addChild(new TextLabel3(info.displayName));
            final Cell2 contentCell = dialog.listener.model.add(content);
            contentCell.expandX();
            contentCell.expandY();
            contentCell.colspan = dialog.frames.length;
            dialog.listener.model.row();
            final Cell2 gateCell = dialog.listener.model.add(dialog.gate);
            gateCell.colspan = dialog.frames.length;
            gateCell.fillWidth();
            dialog.addChild(dialog.listener);
            AppState.accountStore.queueVolume((byte) 2, (short) 1383, false);
            view.progressDialog = dialog;
            view.addChild(dialog);
            view.progressDialog.setPosition(400, 175);
            view.progressDialog.show();
            view.progressDialog.setAlignment(Alignment2.CENTER);
        }
        else {
            // Later messages change only the checked states. The states must not outnumber the
            // toggles built the first time, and the names, language and timing stay as first
            // shown.
            view.detachChild(view.progressDialog);
            for (int i = 0; i < states.length; ++i) {
                view.progressDialog.frames[i].setChecked(states[i]);
            }
        }
    }
}
