package app.core;

import java.util.ArrayList;

/**
 * The terms of one solver row: each variable with its coefficient, in the order they were added.
 * A variable knows the rows it appears in, so adding or removing a term keeps that list right.
 */
public final class ScoreTableImpl implements ScoreTable {

    /** Coefficients closer to zero than this count as zero and drop their term. */
    public static final float EPSILON = 0.001f;

    public final SolverRow owner;
    public final FragmentStore cache;
    public final ArrayList variables = new ArrayList();
    public float[] values = new float[8];

    public ScoreTableImpl(SolverRow owner, FragmentStore cache) {
        this.owner = owner;
        this.cache = cache;
    }

    public final int indexOf(WidgetState variable) {
        return variables.indexOf(variable);
    }

    @Override
    public final void setScale(float scale) {
        for (int i = 0; i < variables.size(); i++) {
            values[i] /= scale;
        }
    }

    /**
     * Replaces the definition's basic variable by the definition's terms, scaled by this row's
     * coefficient of it. Returns that coefficient.
     */
    @Override
    public final float getCost(SolverRow definition, boolean removeFromDefinition) {
        float value = getScore(definition.basicVariable);
        getValue(definition.basicVariable, removeFromDefinition);
        ScoreTable terms = definition.row;
        int size = terms.size();
        for (int i = 0; i < size; i++) {
            put(terms.getItem(i), terms.getWeight(i) * value, removeFromDefinition);
        }
        return value;
    }

    /** Removes the variable's term and returns its coefficient (0 when it had none). */
    @Override
    public final float getValue(WidgetState entry, boolean removeFromDefinition) {
        int index = indexOf(entry);
        if (index < 0) {
            return 0.0f;
        }
        float value = values[index];
        removeAt(index);
        if (removeFromDefinition) {
            entry.remove(owner);
        }
        return value;
    }

    @Override
    public final float getWeight(int index) {
        return values[index];
    }

    @Override
    public final float getScore(WidgetState entry) {
        int index = indexOf(entry);
        return index < 0 ? 0.0f : values[index];
    }

    @Override
    public final WidgetState getItem(int slotIndex) {
        return (WidgetState) variables.get(slotIndex);
    }

    @Override
    public final int size() {
        return variables.size();
    }

    @Override
    public final boolean contains(WidgetState entry) {
        return indexOf(entry) >= 0;
    }

    @Override
    public final void clear() {
        for (Object variable : variables) {
            ((WidgetState) variable).remove(owner);
        }
        variables.clear();
    }

    /** Negates every coefficient. */
    @Override
    public final void reset() {
        for (int i = 0; i < variables.size(); i++) {
            values[i] *= -1.0f;
        }
    }

    /** Sets the variable's coefficient; 0 removes its term. */
    @Override
    public final void assign(WidgetState state, float score) {
        if (score == 0.0f) {
            getValue(state, true);
            return;
        }
        int index = indexOf(state);
        if (index >= 0) {
            values[index] = score;
            return;
        }
        append(state, score);
    }

    /** Adds amount to the variable's coefficient; a sum of about zero removes the term. */
    @Override
    public final void put(WidgetState entry, float amount, boolean removeFromDefinition) {
        if (amount > -EPSILON && amount < EPSILON) {
            return;
        }
        int index = indexOf(entry);
        if (index < 0) {
            append(entry, amount);
            return;
        }
        float sum = values[index] + amount;
        if (sum > -EPSILON && sum < EPSILON) {
            removeAt(index);
            if (removeFromDefinition) {
                entry.remove(owner);
            }
        } else {
            values[index] = sum;
        }
    }

    public final void append(WidgetState variable, float value) {
        int size = variables.size();
        if (size == values.length) {
            float[] grown = new float[size * 2];
            System.arraycopy(values, 0, grown, 0, size);
            values = grown;
        }
        variables.add(variable);
        values[size] = value;
        variable.add(owner);
    }

    public final void removeAt(int index) {
        int size = variables.size();
        variables.remove(index);
        System.arraycopy(values, index + 1, values, index, size - index - 1);
    }
}
