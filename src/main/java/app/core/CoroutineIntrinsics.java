package app.core;

/**
 * Base of the coroutine-backed layers, with the shared empty arrays and the sorted-hash search
 * the array maps use.
 */
public abstract class CoroutineIntrinsics {
    public static final int[] EMPTY_INTS = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    /** The key code the arrow, paging and enter checks compare; codes pass through as they are. */
    public static int toKeyCode(int keyCode) {
        return keyCode;
    }

    /**
     * Binary search for value among the first size entries of the sorted array: its index, or
     * the bitwise complement of the index it would be inserted at.
     */
    public static int binarySearch(int size, int value, int[] array) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            int midValue = array[mid];
            if (midValue < value) {
                lo = mid + 1;
            } else if (midValue > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }
}
