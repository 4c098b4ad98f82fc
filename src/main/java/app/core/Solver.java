package app.core;

/**
 * The linear system the layout's constraints go into: it hands out the solver's variables, from
 * the cache's pool when it can.
 */
public final class Solver {

    /** Variable kind of error terms (the goal minimises them). */
    public static final int ERROR = 4;

    /** The pools of rows and variables. */
    public final FragmentStore cache = new FragmentStore(0);

    /** Variables handed out so far; each gets the next number as its position. */
    public int variableCount;

    /** A new error variable of the given strength. */
    public final WidgetState createErrorVariable(int strength) {
        WidgetState variable = (WidgetState) ((SimplePool) cache.tags).acquire();
        if (variable == null) {
            variable = new WidgetState(ERROR);
        } else {
            variable.reset();
            variable.mode = ERROR;
        }
        variableCount++;
        variable.position = variableCount;
        variable.strength = strength;
        return variable;
    }

    /** Variable kinds: unrestricted (an anchor's position), slack. */
    public static final int UNRESTRICTED = 1;
    public static final int SLACK = 3;

    /** Strength of a constraint that must hold exactly; weaker ones get error terms. */
    public static final int FIXED = 8;

    /** What the solve minimises: the error terms, weighed by strength. */
    public final GoalRow goalSystem = new GoalRow(this.cache);

    /** The rows of the system; rowCount of them are in use. */
    public SolverRow[] rows = new SolverRow[32];
    public int rowCount;

    /** When set and every row is a fixed value, the values are read without solving. */
    public boolean optimize;

    /** Empties the system for a new layout pass. */
    public final void reset() {
        for (int i = 0; i < this.rowCount; ++i) {
            SolverRow row = this.rows[i];
            if (row.basicVariable != null) {
                row.basicVariable.targetIndex = -1;
            }
            this.rows[i] = null;
        }
        this.rowCount = 0;
        this.variableCount = 0;
        this.goalSystem.goalCount = 0;
        this.goalSystem.constant = 0.0F;
    }

    /** The anchor's variable, made on first use and numbered in this system. */
    public final WidgetState createVariable(RequirementNode node) {
        if (node == null) {
            return null;
        }
        if (node.flags == null) {
            node.resetFlags();
        }
        WidgetState variable = node.flags;
        if (variable.position == -1 || variable.position > this.variableCount) {
            variableCount++;
            variable.position = variableCount;
        }
        return variable;
    }

    /** The solved position of an anchor, rounded to whole pixels (0 before it has a variable). */
    public static int indexOf(RequirementNode node) {
        WidgetState variable = node.flags;
        return variable == null ? 0 : (int) (variable.value + 0.5F);
    }

    public final SolverRow newRow() {
        return new SolverRow(this.cache);
    }

    public final SolverRow createRow() {
        return this.newRow();
    }

    public final WidgetState newSlackVariable() {
        WidgetState variable = new WidgetState(SLACK);
        variableCount++;
        variable.position = variableCount;
        return variable;
    }

    /** Fixes a variable to a value: a row of its own, or its fixed row's constant when it has one. */
    public final void setVariableValue(WidgetState variable, int value) {
        int index = variable.targetIndex;
        if (index != -1 && this.rows[index].isFixed) {
            this.rows[index].constant = value;
            return;
        }
        SolverRow row = this.newRow();
        if (index != -1) {
            // The variable already has a definition: ask it to equal the value instead.
            row.row.assign(variable, -1.0F);
            row.constant = value;
            this.addConstraint(row);
            return;
        }
        row.basicVariable = variable;
        row.constant = value;
        row.isFixed = true;
        this.store(row);
    }

    /** a = b + margin, exactly when strength is FIXED, else with error terms of that strength. */
    public final void addEquals(WidgetState a, WidgetState b, int margin, int strength) {
        SolverRow row = this.newRow();
        if (margin < 0) {
            row.constant = -margin;
            row.row.assign(a, 1.0F);
            row.row.assign(b, -1.0F);
        } else {
            row.constant = margin;
            row.row.assign(a, -1.0F);
            row.row.assign(b, 1.0F);
        }
        if (strength != FIXED) {
            row.addError(this, strength);
        }
        this.addConstraint(row);
    }

    /** The barrier's name for addEquals. */
    public final void addRelation(WidgetState a, WidgetState b, int margin, int strength) {
        this.addEquals(a, b, margin, strength);
    }

    /** a >= b + margin, through a slack variable; weaker than FIXED it may give way. */
    public final void addBound(WidgetState a, WidgetState b, int margin, int strength) {
        SolverRow row = this.newRow();
        WidgetState slack = this.newSlackVariable();
        slack.kind = 0;
        row.createRowGreaterThan(a, b, slack, margin);
        if (strength != FIXED) {
            row.row.assign(this.createErrorVariable(strength), -1.0F);
        }
        this.addConstraint(row);
    }

    /** Adds a row: known definitions are put in, then its first unrestricted variable is made basic. */
    public final void addConstraint(SolverRow row) {
        for (int i = 0; i < this.rowCount; ++i) {
            SolverRow definition = this.rows[i];
            if (definition.basicVariable != null && row.row.contains(definition.basicVariable)) {
                row.addScaledRow(definition, false);
            }
        }
        if (row.basicVariable == null) {
            WidgetState pivot = null;
            for (int i = 0; i < row.row.size() && pivot == null; ++i) {
                WidgetState candidate = row.row.getItem(i);
                if (candidate != null && candidate.mode == UNRESTRICTED) {
                    pivot = candidate;
                }
            }
            if (pivot == null) {
                pivot = row.pickPivotCandidate(null);
            }
            if (pivot == null) {
                if (row.row.size() == 0) {
                    // Nothing left to define: the row was already implied.
                    return;
                }
                pivot = row.row.getItem(0);
            }
            row.setBasicVariable(pivot);
        }
        row.isFixed = row.row.size() == 0;
        this.store(row);
        for (int i = 0; i < row.row.size(); ++i) {
            WidgetState error = row.row.getItem(i);
            if (error != null && error.mode == ERROR && !error.inGoal) {
                // An error term weighs in the goal at its own strength.
                java.util.Arrays.fill(error.workValues, 0.0F);
                error.workValues[Math.min(8, Math.max(0, (int) error.strength))] = 1.0F;
                this.goalSystem.addGoal(error);
            }
        }
    }

    /**
     * Minimises the goal by pivoting: the goal's best variable enters the row that limits it most,
     * until no variable lowers the goal; then each basic variable takes its row's constant.
     */
    public final void solve(GoalRow goal) {
        for (int i = 0; i < this.rowCount; ++i) {
            SolverRow row = this.rows[i];
            if (row.basicVariable != null && row.basicVariable.inGoal) {
                goal.addScaledRow(row, false);
            }
        }
        boolean[] used = new boolean[this.variableCount + 2];
        while (true) {
            WidgetState pivot = goal.pickPivotCandidate(used);
            if (pivot == null || pivot.position >= used.length || used[pivot.position]) {
                break;
            }
            used[pivot.position] = true;
            float min = Float.MAX_VALUE;
            int pivotRow = -1;
            for (int i = 0; i < this.rowCount; ++i) {
                SolverRow row = this.rows[i];
                if (row.basicVariable.mode == UNRESTRICTED || row.isFixed || !row.row.contains(pivot)) {
                    continue;
                }
                float coefficient = row.row.getScore(pivot);
                if (coefficient < 0.0F) {
                    float value = -row.constant / coefficient;
                    if (value < min) {
                        min = value;
                        pivotRow = i;
                    }
                }
            }
            if (pivotRow == -1) {
                break;
            }
            SolverRow definition = this.rows[pivotRow];
            definition.basicVariable.targetIndex = -1;
            definition.setBasicVariable(pivot);
            pivot.targetIndex = pivotRow;
            for (int i = 0; i < this.rowCount; ++i) {
                SolverRow row = this.rows[i];
                if (row != definition && row.row.contains(pivot)) {
                    row.addScaledRow(definition, false);
                }
            }
            goal.addScaledRow(definition, false);
        }
        for (int i = 0; i < this.rowCount; ++i) {
            SolverRow row = this.rows[i];
            row.basicVariable.value = row.constant;
        }
    }

    public final void addRow(SolverRow row) {
        this.addConstraint(row);
    }

    /** Puts a row with its basic variable at the end of rows. */
    public final void store(SolverRow row) {
        if (this.rowCount == this.rows.length) {
            this.rows = java.util.Arrays.copyOf(this.rows, this.rowCount * 2);
        }
        row.basicVariable.targetIndex = this.rowCount;
        this.rows[this.rowCount++] = row;
    }
}
