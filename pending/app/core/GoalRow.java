package app.core;

import java.util.Arrays;

/**
 * Solver row that keeps its goal variables ordered by id.
 */
public final class GoalRow extends LinearRow {
    public SolverVar[] sortBuffer;
    public GoalAccessor accessor;
    public SolverVar[] goals;
    public int goalCount;

    @Override
    public final void updateFromRow(LinearRow row, boolean flag) {
        SolverVar pivot = row.pivot;
        if (pivot == null) {
            return;
        }
        RowEntries entries = row.entries;
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            SolverVar variable = entries.variableAt(i);
            float value = entries.valueAt(i);
            GoalAccessor accessor = this.accessor;
            accessor.variable = variable;
            boolean inGoal = variable.inGoal;
            float[] pivotStrengths = pivot.strengths;
            if (inGoal) {
                // add the scaled pivot strengths; drop the goal once all of them vanish
                boolean allZero = true;
                for (int j = 0; j < 9; j++) {
                    float[] strengths = accessor.variable.strengths;
                    float previous = strengths[j];
                    if (Math.abs(strengths[j] = pivotStrengths[j] * value + previous) < 0.0001F) {
                        accessor.variable.strengths[j] = 0.0F;
                    } else {
                        allZero = false;
                    }
                }
                if (allZero) {
                    SolverVar current = accessor.variable;
                    accessor.row.removeGoal(current);
                }
            } else {
                for (int j = 0; j < 9; j++) {
                    float strength = pivotStrengths[j];
                    if (strength != 0.0F) {
                        float scaled = strength * value;
                        if (Math.abs(scaled) < 0.0001F) {
                            scaled = 0.0F;
                        }
                        accessor.variable.strengths[j] = scaled;
                    } else {
                        accessor.variable.strengths[j] = 0.0F;
                    }
                }
                addGoal(variable);
            }
            float constant = this.constant;
            this.constant = row.constant * value + constant;
        }
        removeGoal(pivot);
    }

    public final void addGoal(SolverVar variable) {
        int needed = this.goalCount + 1;
        SolverVar[] goals = this.goals;
        if (needed > goals.length) {
            SolverVar[] grown = Arrays.copyOf(goals, goals.length * 2);
            this.goals = grown;
            sortBuffer = Arrays.copyOf(grown, grown.length * 2);
        }
        SolverVar[] current = this.goals;
        int count = this.goalCount;
        current[count] = variable;
        if ((this.goalCount = count + 1) > 1 && current[count].id > variable.id) {
            int total = this.goalCount;
            for (int i = 0; i < total; i++) {
                sortBuffer[i] = this.goals[i];
            }
            Arrays.sort(sortBuffer, 0, total, new VarComparator(0, this));
            for (int i = 0; i < this.goalCount; i++) {
                this.goals[i] = sortBuffer[i];
            }
        }
        variable.inGoal = true;
        variable.attachRow(this);
    }

    public final void removeGoal(SolverVar variable) {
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
    public final SolverVar pickPivot(boolean[] avoid) {
        int best = -1;
        candidates:
        for (int i = 0; i < goalCount; i++) {
            SolverVar[] goals = this.goals;
            SolverVar candidate = goals[i];
            if (!avoid[candidate.id]) {
                GoalAccessor accessor = this.accessor;
                accessor.variable = candidate;
                int j = 8;
                if (best == -1) {
                    // the first candidate needs a negative highest non-zero strength
                    while (true) {
                        if (j < 0) {
                            continue candidates;
                        }
                        float strength = accessor.variable.strengths[j];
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
                    SolverVar current = goals[best];
                    while (true) {
                        if (j >= 0) {
                            float currentStrength = current.strengths[j];
                            float strength = accessor.variable.strengths[j];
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
        String text = " goal -> (" + constant + ") : ";
        for (int i = 0; i < goalCount; i++) {
            SolverVar variable = goals[i];
            GoalAccessor accessor = this.accessor;
            accessor.variable = variable;
            text = text + accessor + " ";
        }
        return text;
    }

    public GoalRow(VarPool pool) {
        super(pool);
    }
}
