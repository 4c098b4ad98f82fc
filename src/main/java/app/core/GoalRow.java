/*
 * Holds a goal row for the solver: a list of variables kept sorted by their position field, where
 * each variable carries a nine-entry strength vector in workValues. addScaledRow substitutes
 * another row's basic variable by adding that row's terms, scaled, into these strengths. addGoal
 * and removeGoal maintain the sorted list and each variable's inGoal flag. pickPivotCandidate
 * chooses a variable by comparing strength vectors from index 8 downward. The single accessor is
 * reused as a cursor: every method points accessor.item at the variable it is reading, so the
 * accessor's item changes with each call.
 */
package app.core;

import java.util.Arrays;

/**
 * Solver row that keeps its goal variables ordered by id.
 */
public final class GoalRow extends SolverRow {
    /**
     * Scratch array for re-sorting goals. addGoal keeps it at least as long as goals.
     */
    public WidgetState[] sortBuffer;
    public RankedItem accessor;
    public WidgetState[] goals;
    /**
     * Number of live entries at the front of goals. Slots at or past this index are ignored.
     */
    public int goalCount;

    @Override
    public final void addScaledRow(SolverRow row, boolean flag) {
        WidgetState pivot = row.basicVariable;
        // A row without a basic variable has nothing to substitute, so the goal is left unchanged.
        if (pivot == null) {
            return;
        }
        ScoreTable entries = row.row;
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            WidgetState variable = entries.getItem(i);
            float value = entries.getWeight(i);
            RankedItem accessor = this.accessor;
            accessor.item = variable;
            boolean inGoal = variable.inGoal;
            float[] pivotStrengths = pivot.workValues;
            if (inGoal) {
                // add the scaled pivot strengths; drop the goal once all of them vanish
                boolean allZero = true;
                // Adds value times the pivot strength into each of the nine strengths. A result
                // whose magnitude is below 0.0001 is snapped to exactly 0. For example, 0.5 plus 1
                // times -0.49995 gives 0.00005, which is stored as 0.
                for (int j = 0; j < 9; j++) {
                    float[] strengths = accessor.item.workValues;
                    float previous = strengths[j];
                    if (Math.abs(strengths[j] = pivotStrengths[j] * value + previous) < 0.0001F) {
                        accessor.item.workValues[j] = 0.0F;
                    } else {
                        allZero = false;
                    }
                }
                // A goal variable whose nine strengths have all become zero is taken out through
                // the accessor's source.
                if (allZero) {
                    WidgetState current = accessor.item;
                    accessor.source.removeGoal(current);
                }
            } else {
                // A variable not yet in the goal has its strengths overwritten by the scaled pivot
                // strengths, with the same 0.0001 snap, and is then appended to the goal list.
                for (int j = 0; j < 9; j++) {
                    float strength = pivotStrengths[j];
                    if (strength != 0.0F) {
                        float scaled = strength * value;
                        if (Math.abs(scaled) < 0.0001F) {
                            scaled = 0.0F;
                        }
                        accessor.item.workValues[j] = scaled;
                    } else {
                        accessor.item.workValues[j] = 0.0F;
                    }
                }
                addGoal(variable);
            }
            float constant = this.constant;
            this.constant = row.constant * value + constant;
        }
        // Once its row has been folded in, the pivot itself leaves the goal.
        removeGoal(pivot);
    }

    /**
     * Appends a variable and keeps goals ordered by position. Nothing checks for duplicates, so
     * adding a variable that is already present stores it twice.
     */
    public final void addGoal(WidgetState variable) {
        int needed = this.goalCount + 1;
        WidgetState[] goals = this.goals;
        // When full, goals doubles in length and sortBuffer is resized to twice the new length.
        // For example, 128 slots grow to 256, with a 512-slot buffer.
        if (needed > goals.length) {
            WidgetState[] grown = Arrays.copyOf(goals, goals.length * 2);
            this.goals = grown;
            sortBuffer = Arrays.copyOf(grown, grown.length * 2);
        }
        WidgetState[] current = this.goals;
        int count = this.goalCount;
        current[count] = variable;
        // Sorts only when the new entry is out of order with its predecessor, so appends in
        // increasing position cost no sort. For example, positions 2 and 5 followed by 3 become 2,
        // 3, 5.
        if ((this.goalCount = count + 1) > 1 && current[count - 1].position > variable.position) {
            int total = this.goalCount;
            for (int i = 0; i < total; i++) {
                sortBuffer[i] = this.goals[i];
            }
            Arrays.sort(sortBuffer, 0, total, (a, b) -> a.position - b.position);
            for (int i = 0; i < this.goalCount; i++) {
                this.goals[i] = sortBuffer[i];
            }
        }
        // The variable is marked as in the goal and is handed this row through add.
        variable.inGoal = true;
        variable.add(this);
    }

    /**
     * Linear search for the same reference. Later entries shift left by one, which keeps the
     * order. A variable that is not present is a no-op and keeps its inGoal flag.
     */
    public final void removeGoal(WidgetState variable) {
        for (int i = 0; i < this.goalCount; i++) {
            if (this.goals[i] == variable) {
                for (int j = i; j < this.goalCount - 1; j++) {
                    this.goals[j] = this.goals[j + 1];
                }
                this.goalCount--;
                variable.inGoal = false;
                return;
            }
        }
    }

    @Override
    public final WidgetState pickPivotCandidate(boolean[] avoid) {
        int best = -1;
        candidates:
        for (int i = 0; i < goalCount; i++) {
            WidgetState[] goals = this.goals;
            WidgetState candidate = goals[i];
            // Variables flagged in avoid are never considered.
            if (!avoid[candidate.position]) {
                RankedItem accessor = this.accessor;
                accessor.item = candidate;
                int j = 8;
                if (best == -1) {
                    // the first candidate needs a negative highest non-zero strength
                    while (true) {
                        if (j < 0) {
                            continue candidates;
                        }
                        float strength = accessor.item.workValues[j];
                        if (strength > 0.0F) {
                            continue candidates;
                        }
                        if (strength < 0.0F) {
                            break;
                        }
                        j--;
                    }
                } else {
                    // later candidates must compare lower than the current best
                    WidgetState current = goals[best];
                    // Compares with the current best from index 8 down. The first differing entry
                    // decides, and the candidate wins only if it is strictly smaller there. Equal
                    // vectors keep the earlier variable. Because the best starts with a negative
                    // leading strength, any winner also has one.
                    while (true) {
                        if (j >= 0) {
                            float currentStrength = current.workValues[j];
                            float strength = accessor.item.workValues[j];
                            if (strength == currentStrength) {
                                j--;
                                continue;
                            }
                            if (strength < currentStrength) {
                                break;
                            }
                        }
                        continue candidates;
                    }
                }
                best = i;
            }
        }
        if (best == -1) {
            return null;
        }
        return this.goals[best];
    }

    @Override
    public final String toString() {
        // Prints the constant followed by each goal variable, rendered through the accessor.
        String text = " goal -> (" + constant + ") : ";
        for (int i = 0; i < goalCount; i++) {
            WidgetState variable = goals[i];
            RankedItem accessor = this.accessor;
            accessor.item = variable;
            text = text + accessor + " ";
        }
        return text;
    }

    public GoalRow(FragmentStore pool) {
        super(pool);
        // Both arrays start with 128 slots, and the accessor is bound to this row.
        this.goals = new WidgetState[128];
        this.sortBuffer = new WidgetState[128];
        this.accessor = new RankedItem(this);
    }
}
