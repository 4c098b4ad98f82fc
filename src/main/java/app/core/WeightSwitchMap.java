package app.core;

/**
 * The cases of a stack's kind (ItemStack.getName, getDetails), by Weight.level: 1 and 2 are
 * items, 3 a record (RecordRegistry). The code leaves the pairing open; the kinds take the cases in
 * their own order (LIGHT 1, MEDIUM 2, HEAVY 3), as a switch over them in that order numbers them.
 */
public class WeightSwitchMap {
    public static int[] map = new int[Weight.ALL.length];
    static {
        map[Weight.LIGHT.level] = 1;
        map[Weight.MEDIUM.level] = 2;
        map[Weight.HEAVY.level] = 3;
    }
}
