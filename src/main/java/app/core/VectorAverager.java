/*
 * Holds fixed offset vectors and averages the shadow centres of the battle units in a list.
 */
package app.core;

public final class VectorAverager
{
    private VectorAverager() {
	}

	public static final Vector32 ZERO;
    public static final Vector32 FIRST_OFFSET;
    public static final Vector32 SECOND_OFFSET;
    public static final Vector32 THIRD_OFFSET;
    public static final Vector32 FOURTH_OFFSET;
    static
    {
        ZERO = new Vector32();
        ZERO.setZero();
        // FIRST and THIRD hold the same values, as do SECOND and FOURTH.
        FIRST_OFFSET = new Vector32(3.0F, 3.08F, 4.0F);
        SECOND_OFFSET = new Vector32(5.0F, 3.08F, 1.0F);
        THIRD_OFFSET = new Vector32(3.0F, 3.08F, 4.0F);
        FOURTH_OFFSET = new Vector32(5.0F, 3.08F, 1.0F);
    }

    public static Vector32 average(ArrayBase qe)
    {
        // An empty list returns the ZERO-based result, so the division below never sees a size of
        // 0.
        if (qe.size < 1)
            return ViewUtils3.cloneWith(ZERO, ZERO);
        Vector32 sum = new Vector32();
        for (int i = 0; i < qe.size; i++)
            if ((BattleUnit)qe.get(i) != null)
                sum.add(((BattleUnit)qe.get(i)).getShadowCenter());
        // The divisor is the full list size, null entries included. Four entries with one null
        // give the sum of three centres divided by 4.
        sum.scale(1.0F / qe.size);
        return sum;
    }
}
