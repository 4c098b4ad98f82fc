/*
 * Tracks one solver variable: its flags, its value and the SolverRow objects that refer to it,
 * kept without duplicates in a growable array. add, remove and detachAll maintain that array and
 * its count, and reset returns the object to a reusable state.
 */
package app.core;

import java.util.Arrays;

public final class WidgetState {
    /**
     * Number of used entries at the front of items; slots at or beyond it are ignored.
     */
    public int count;
    public boolean dirty;
    public int kind;
    public boolean constant;
    public int mode;
    public int position;
    public int targetIndex;
    public float strength;
    /** The value the solve gave this variable. */
    public float value;
    /** Whether the goal row holds this variable. */
    public boolean inGoal;
    public final float[] rowValues;
    public final float[] workValues;
    public SolverRow[] items;
    public int pendingCount;

    /**
     * The argument sets mode; position and targetIndex start at -1, and items starts with room for
     * 16 rows.
     */
    public WidgetState(int i) {
        this.position = -1;
        this.targetIndex = -1;
        this.kind = 0;
        this.constant = false;
        this.rowValues = new float[9];
        this.workValues = new float[9];
        this.items = new SolverRow[16];
        this.count = 0;
        this.pendingCount = 0;
        this.mode = i;
    }

    /**
     * Calls addScaledRow with the given row on every tracked row, then forgets them all by zeroing
     * count without clearing the slots.
     */
    public final void detachAll(SolverRow solverRow) {
        int i = this.count;
        for (int i2 = 0; i2 < i; i2++) {
            this.items[i2].addScaledRow(solverRow, false);
        }
        this.count = 0;
    }

    public final void remove(SolverRow solverRow) {
        int i = this.count;
        for (int i2 = 0; i2 < i; i2++) {
            if (this.items[i2] == solverRow) {
                // Shifts the later entries left by one; for items [A, B, C], removing B leaves [A,
                // C] with count 2. A row that is not present changes nothing.
                while (i2 < i - 1) {
                    SolverRow[] solverRowArr = this.items;
                    int i3 = i2 + 1;
                    solverRowArr[i2] = solverRowArr[i3];
                    i2 = i3;
                }
                this.count--;
                return;
            }
        }
    }

    public final void add(SolverRow solverRow) {
        int i = 0;
        while (i < this.count) {
            if (this.items[i] == solverRow) {
                return;
            }
            i++;
        }
        SolverRow[] solverRowArr = this.items;
        int i2 = this.count;
        // Doubles capacity when the array is full, so adding the 17th row grows it from 16 to 32.
        if (i2 >= solverRowArr.length) {
            SolverRow[] solverRowArr2 = new SolverRow[solverRowArr.length * 2];
            System.arraycopy(solverRowArr, 0, solverRowArr2, 0, solverRowArr.length);
            this.items = solverRowArr2;
        }
        SolverRow[] solverRowArr3 = this.items;
        int i3 = this.count;
        this.count = i3 + 1;
        solverRowArr3[i3] = solverRow;
    }

    public final String toString() {
        return "" + this.position;
    }

    /**
     * Sets mode to 5 and nulls the used slots; value, inGoal and rowValues keep their contents.
     */
    public final void reset() {
        this.mode = 5;
        this.position = -1;
        this.targetIndex = -1;
        this.kind = 0;
        this.strength = 0.0f;
        this.constant = false;
        for (int i = 0; i < this.count; i++) {
            this.items[i] = null;
        }
        this.count = 0;
        this.pendingCount = 0;
        this.dirty = false;
        Arrays.fill(this.workValues, 0.0f);
    }
}
