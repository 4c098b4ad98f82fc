package app.core;

/**
 * Array range copies: each copies src[start, end) into dest at destOffset, and the ranges may
 * overlap when src and dest are the same array.
 */
public abstract class ByteCopier {
    public static void copyInts(int destOffset, int start, int end, int[] src, int[] dest) {
        System.arraycopy(src, start, dest, destOffset, end - start);
    }

    public static void copyObjects(int destOffset, int start, int end, Object[] src, Object[] dest) {
        System.arraycopy(src, start, dest, destOffset, end - start);
    }

    public static void copyRange(int destOffset, int start, int end, byte[] src, byte[] dest) {
        System.arraycopy(src, start, dest, destOffset, end - start);
    }

    public static void copyRange(int destOffset, int start, int end, Object[] src, Object[] dest) {
        System.arraycopy(src, start, dest, destOffset, end - start);
    }

    /**
     * A map of the pairs' first values to their second values, in the pairs' order; a later pair
     * with the same key replaces the earlier value. No pairs give the shared empty map.
     */
    public static java.util.Map toMap(java.util.List<Pair3> pairs) {
        if (pairs.isEmpty()) {
            return ContractDefaults.EMPTY;
        }
        java.util.LinkedHashMap map = new java.util.LinkedHashMap(pairs.size() * 4 / 3 + 1);
        for (Pair3 pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
