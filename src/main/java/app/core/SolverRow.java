/*
 * Keeps one row of a linear equation system: an optional basic variable, a float constant and a
 * coefficient table. The createRow methods fill three coefficients from a margin's sign, and
 * setBasicVariable normalises the row around one variable. addScaledRow and substituteVariable
 * fold outside values into the constant. findLeavingVariable scans for a pivot candidate, and
 * toString prints the row as an equation.
 */
package app.core;

import java.util.ArrayList;

public class SolverRow {
    public WidgetState basicVariable;
    public float constant;
    public ArrayList variables;
    public  boolean isFixed;
    public ScoreTable row;

    /**
     * The no-argument constructor leaves row null, so methods that read the table need this one.
     */
    public SolverRow(FragmentStore fragmentStore) {
        this.basicVariable = null;
        this.constant = 0.0f;
        this.variables = new ArrayList();
        this.isFixed = false;
        this.row = new ScoreTableImpl(this, fragmentStore);

    }

    /**
     * Adds the other row's constant times the factor from getCost, so a factor of 2 and a constant
     * of 3 add 6. With b true, remove is called on the other row's basic variable, which must then
     * be non-null.
     */
    public void addScaledRow(SolverRow solverRow, boolean b) {
        float scoreFromTables = this.row.getCost(solverRow, b);
        this.constant += scoreFromTables * solverRow.constant;
        if (b) {
            solverRow.basicVariable.remove(this);
        }
    }

    /**
     * Margin 0 gives slack -1, slackExtra +1 and error -1 and keeps constant. Otherwise constant
     * becomes the margin's absolute value, and a negative margin flips all three signs, so -5
     * gives constant 5 with +1, -1, +1.
     */
    public final void createRowLessThan(WidgetState slack, WidgetState slackExtra, WidgetState error, int margin) {
        if (margin == 0) {
            this.row.assign(slack, -1.0f);
            this.row.assign(slackExtra, 1.0f);
            this.row.assign(error, -1.0f);
            return;
        }
        boolean smaller = false;
        if (margin < 0) {
            margin *= -1;
            smaller = true;
        }
        this.constant = margin;
        if (smaller) {
            this.row.assign(slack, 1.0f);
            this.row.assign(slackExtra, -1.0f);
            this.row.assign(error, 1.0f);
        } else {
            this.row.assign(slack, -1.0f);
            this.row.assign(slackExtra, 1.0f);
            this.row.assign(error, -1.0f);
        }

    }

    public final void addError(Solver solver, int i) {
        this.row.assign(solver.createErrorVariable(i), 1.0f);
        this.row.assign(solver.createErrorVariable(i), -1.0f);
    }

    /**
     * Returns the mode 3 or 4 variable with the most negative weight, skipping variables flagged
     * at their position in booleans and skipping restrictedVariable. Weights -0.5 and -2 yield the
     * -2 variable, and null comes back when none qualifies.
     */
    public final WidgetState findLeavingVariable(boolean[] booleans, WidgetState restrictedVariable) {
        float smallestRatio = 0.0f;
        WidgetState nominee = null;
        int rowSize = this.row.size();

        for (int i = 0; i < rowSize; i++) {
            float variableWeight = this.row.getWeight(i);
            if (variableWeight < 0.0f) {
                WidgetState variable = this.row.getItem(i);
                if (((booleans == null) || !(booleans[variable.position])) && (variable != restrictedVariable)) {
                    int eventType = variable.mode;
                    if (((eventType == 3) || (eventType == 4)) && (variableWeight < smallestRatio)) {
                        smallestRatio = variableWeight;
                        nominee = variable;
                    }
                }
            }
        }
        return nominee;
    }

    /**
     * Differs from createRowLessThan only in error's sign, which follows slackExtra's sign instead
     * of slack's.
     */
    public final void createRowGreaterThan(WidgetState slack, WidgetState slackExtra, WidgetState error, int margin) {
        if (margin == 0) {
            this.row.assign(slack, -1.0f);
            this.row.assign(slackExtra, 1.0f);
            this.row.assign(error, 1.0f);
            return;
        }
        boolean smaller = false;
        if (margin < 0) {
            margin *= -1;
            smaller = true;
        }
        this.constant = margin;
        if (smaller) {
            this.row.assign(slack, 1.0f);
            this.row.assign(slackExtra, -1.0f);
            this.row.assign(error, -1.0f);
        } else {
            this.row.assign(slack, -1.0f);
            this.row.assign(slackExtra, 1.0f);
            this.row.assign(error, 1.0f);
        }
    }

    /**
     * The old basic variable returns to the table with coefficient -1. The new variable's negated
     * getValue result, unless it is exactly 1, divides constant and goes to setScale, so -4 turns
     * constant 8 into 2. A result of 0 makes constant infinite or NaN.
     */
    public final void setBasicVariable(WidgetState widgetState) {
        if (this.basicVariable != null) {
            this.row.assign(this.basicVariable, -1.0f);
            this.basicVariable = null;
        }
        float coefficient = this.row.getValue(widgetState, true) * -1.0f;
        this.basicVariable = widgetState;
        if (coefficient == 1.0f) {
            return;
        } else {
            this.constant /= coefficient;
            this.row.setScale(coefficient);
            return;
        }

    }

    public SolverRow() {
    }

    public WidgetState pickPivotCandidate(boolean[] booleans) {
        WidgetState nominee = this.findLeavingVariable(booleans, (WidgetState) null);
        return nominee;
    }

    @Override
    public String toString() {
        // With basic x, constant 0 and weights -1 on a and 2.5 on b, this prints x = - a + 2.5 b.
        // A null basic variable prints as 0.
        String outputString = this.basicVariable == null ? "0" : "" + this.basicVariable;
        outputString = DuelUtils.concatStrings(outputString, " = ");
        boolean written = false;
        if (this.constant != 0.0f) {
            outputString = DuelUtils.newBuilderWith(outputString).append(this.constant).toString();
            written = true;
        }

        int loopSize = this.row.size();

        for (int i = 0; i < loopSize; ++i) {
            WidgetState item = this.row.getItem(i);
            if (item != null) {
                float coefficient = this.row.getWeight(i);
                if (coefficient != 0.0f) {
                    String widgetStateString = item.toString();
                    if (!written) {
                        if (coefficient < 0.0f) {
                            outputString = DuelUtils.concatStrings(outputString, "- ");
                            coefficient *= -1.0f;
                        }
                    } else if (coefficient > 0.0f) {
                        outputString = DuelUtils.concatStrings(outputString, " + ");
                    } else {
                        outputString = DuelUtils.concatStrings(outputString, " - ");
                        coefficient *= -1.0f;
                    }

                    if (coefficient == 1.0f) {
                        outputString = DuelUtils.concatStrings(outputString, widgetStateString);
                    } else {
                        outputString += coefficient + " " + widgetStateString;
                    }

                    written = true;
                }
            }
        }

        // An empty right side prints as 0.0.
        if (!written) {
            outputString = DuelUtils.concatStrings(outputString, "0.0");
        }

        return outputString;
    }


    /**
     * Only variables flagged constant are folded in: their value times their score is added to
     * constant, so value 3 and score 2 add 6. With removeFromBasic true, v1.remove is also called
     * with this row.
     */
    public final void substituteVariable(WidgetState v1, boolean removeFromBasic) {
        if (!v1.constant) {
            return;
        }
        float amount = this.row.getScore(v1);
        this.constant += v1.value * amount;
        this.row.getValue(v1, removeFromBasic);
        if (removeFromBasic) {
            v1.remove(this);
        }
    }


}
