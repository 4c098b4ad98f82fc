/*
 * Number field for one row that keeps the row's total count within a cap, summed by the active
 * session job for the row item's slot. After the base setValue runs, a total above the cap
 * restores the old value. The row label is then rewritten with the item text and count, and every
 * slider's buttons are enabled again. At the cap each slider follows its own limit from the pet's
 * stats. Below the cap the plain 0 to 31 range applies.
 */
package app.core;

public final class RowUpdater extends LocaleNumberField {

    public final RowWidget host;

    public RowUpdater(RowWidget parent, BoundedIntValue model) {
        super(model);
        host = parent;
    }

    @Override
    public final void setValue(int requested) {
        int previous = value;
        super.setValue(requested);

        RowWidget w = host;
        boolean overLimit;
        {
            int requestedTotal = w.getCount();
            GameSession session = AppState.licenseState;
            SlotTable2 job = session.getJob(session.activeSlot);
            ItemEntry item = w.item;
            int cap = job.sumOf(item.source.slot);
            overLimit = requestedTotal > cap;
        }

        // Example: previous 10, requested 15, host total 512 against a cap of 510, so the field
        // goes back to 10.
        if (overLimit) {
            super.setValue(previous);
        }

        // Read again after a possible revert, so the label and the checks below use the count as
        // it now stands.
        int unit = w.getCount();
        {
            ItemEntry item = w.item;
            String[] args = {item.getText(), String.valueOf(unit)};
            String combo = Strings2.format(5638, args);
            w.label.setText3(combo);
        }

        boolean atMax;
        {
            GameSession session = AppState.licenseState;
            SlotTable2 job = session.getJob(session.activeSlot);
            ItemEntry item = w.item;
            int cap = job.sumOf(item.source.slot);
            atMax = unit >= cap;
        }

        if (atMax) {
            PetStats stats = w.stats;
            int length = Callback5.VALUES.length;
            byte[] caps = new byte[length];
            for (int i = 0; i < length; i++) {
                caps[i] = stats.getEffortBits(Callback5.VALUES[i]);
            }
            // At the cap, decrease stays on only above the stat's limit and increase only below
            // it; a field equal to its limit has both off.
            for (Callback5 stat : Callback5.VALUES) {
                LocaleNumberField field = w.sliders[stat.slot];
                byte maxVal = caps[stat.index];
                int current = field.value;
                Button3 inc = field.incButton;
                Button3 dec = field.decButton;
                boolean decOnly = current > maxVal;
                dec.setEnabled(decOnly);
                boolean canInc = current < maxVal;
                inc.setEnabled(canInc);
            }
        } else {
            LocaleNumberField[] fields = w.sliders;
            for (LocaleNumberField field : fields) {
                int current = field.value;
                boolean decOk = current > 0;
                field.decButton.setEnabled(decOk);
                boolean canRaise = current < 31;
                field.incButton.setEnabled(canRaise);
            }
        }

        // Set last, so this field's own buttons follow the 0 to 31 range even where a loop above
        // touched them.
        int cur = value;
        boolean incOk = cur < 31;
        incButton.setEnabled(incOk);
        boolean decOk = cur > 0;
        decButton.setEnabled(decOk);
    }
}
