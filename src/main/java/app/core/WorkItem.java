/*
 * A Runnable that performs one of nine branches on a LayerListener, chosen by taskId. Most
 * branches call reset, close, reloadAll or setBusy. Case 2 blanks every row, sends a FrameDecoder
 * packet, and marks the listener ready with its submit button disabled. Case 4 gathers the checked
 * start and end options of every signup form, with their dropdown values, and sends them as one
 * request bundle.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;

public final class WorkItem implements Runnable {
    @Override
    public final void run() {
        int task = this.taskId;
        LayerListener listener = this.owner;
        switch(task) {
            case 0:
                listener.reset();
                break;
            case 1:
                listener.close();
                break;
            case 2:
                Iterator rowIterator = listener.rows.iterator();

                while(rowIterator.hasNext()) {
                    Row row = (Row)rowIterator.next();
                    row.nameLabel.setText3("");
                    row.dirty = false;
                    row.refreshLayout();
                    row.frame.sprite.rotating = false;
                    row.valueLabel.setText3("");
                    row.button.setText2(Strings2.get(5515));
                }

                AppState.licenseState.connection.sendPacket(new FrameDecoder());
                listener.pending = false;
                listener.ready = true;
                listener.submitButton.setText2(Strings2.get(65));
                listener.submitButton.setEnabled(false);
                break;
            case 3:
                listener.reset();
                break;
            case 4:
                // A running task, or a positive elapsed time, makes the submission reset the
                // listener instead.
                if(listener.activeTask != null || listener.elapsed.isPositive()) {
                    listener.reset();
                    return;
                }

                ArrayList options = new ArrayList();
                // ordinals grows like a list: it starts at 10 and doubles when full, so the 11th
                // entry makes it 20; count is how many entries are used.
                byte[] ordinals = new byte[10];
                int count = 0;
                Iterator formIterator = ((ArrayList<SignupForm>)listener.signupForms).iterator();

                while(formIterator.hasNext()) {
                    SignupForm form = (SignupForm)formIterator.next();
                    ToggleButtonWidget startBox = form.startCheckbox;
                    boolean startEnabled = startBox.enabled;
                    ComboBox dropdown = form.dropdown;
                    // A box counts only when it is enabled and checked. A form adds its dropdown's
                    // value once per counted box, so two checked boxes add the same value twice,
                    // keeping ordinals aligned one-to-one with options.
                    if(startEnabled && startBox.state.isChecked()) {
                        options.add(form.startOption);
                        byte ordinal = ((ComboItem)dropdown.getSelected()).value;
                        int needed = count + 1;
                        if(needed > ordinals.length) {
                            byte[] grown = new byte[Math.max(ordinals.length << 1, needed)];
                            System.arraycopy(ordinals, 0, grown, 0, ordinals.length);
                            ordinals = grown;
                        }

                        int index = count++;
                        ordinals[index] = ordinal;
                    }

                    ToggleButtonWidget endBox = form.endCheckbox;
                    if(endBox.enabled && endBox.state.isChecked()) {
                        options.add(form.endOption);
                        byte ordinal = ((ComboItem)dropdown.getSelected()).value;
                        int needed = count + 1;
                        if(needed > ordinals.length) {
                            byte[] grown = new byte[Math.max(ordinals.length << 1, needed)];
                            System.arraycopy(ordinals, 0, grown, 0, ordinals.length);
                            ordinals = grown;
                        }

                        int index = count++;
                        ordinals[index] = ordinal;
                    }
                }

                if(options.isEmpty()) {
                    // With nothing checked, no bundle is sent; accountStore.queueVolume runs with
                    // 2, 1367 and false instead.
                    AppState.accountStore.queueVolume((byte)2, (short)1367, false);
                    return;
                }

                EpisodeType[] episodes = (EpisodeType[])options.toArray(new EpisodeType[0]);
                // data is trimmed to count so its length matches the episodes; for example, three
                // checks give three episodes and three bytes.
                byte[] data = new byte[count];
                if(count != 0) {
                    if(count <= 0) {
                        throw new ArrayIndexOutOfBoundsException(0);
                    }

                    System.arraycopy(ordinals, 0, data, 0, count);
                }

                // The bundle goes out with no owner and type 0.
                RequestBundle bundle = new RequestBundle();
                bundle.owner = null;
                bundle.type = 0;
                bundle.children = episodes;
                bundle.data = data;
                listener.sendBundle(bundle);
                break;
            case 5:
                listener.reloadAll();
                break;
            case 6:
                listener.reloadAll();
                break;
            case 7:
                // Case 7 sets busy only while a task runs or elapsed time is positive; any task id
                // outside 0 to 7 clears busy.
                if(listener.activeTask != null || listener.elapsed.isPositive()) {
                    listener.setBusy(true, true);
                }
                break;
            default:
                listener.setBusy(false, true);
        }

    }

    /**
     * Selects the branch in run, and is fixed at construction.
     */
    public final int taskId;
    public final LayerListener owner;

    public WorkItem(LayerListener owner, int taskId) {
        this.taskId = taskId;
        this.owner = owner;
    }
}
