package app.core;

/**
 * Declares operations over WidgetState entries with float values: reads by entry or slot index,
 * size and membership, a scale setting, and changes through assign, put, clear and reset.
 */
public interface ScoreTable {

    /** Configuration **/
    // region

    void setScale(float scale);

    // endregion



    /** Access **/
    // region

    float getCost(SolverRow modelEntry, boolean b);

    float getValue(WidgetState entry, boolean exact);

    float getWeight(int index);

    float getScore(WidgetState entry);

    WidgetState getItem(int slotIndex);

    int size();

    boolean contains(WidgetState entry);

    // endregion



    /** Mutation **/
    // region

    void clear();

    void reset();

    void assign(WidgetState state, float score);

    void put(WidgetState entry, float amount, boolean flag);

    // endregion

}
