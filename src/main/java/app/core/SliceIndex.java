package app.core;

/**
 * Where a key's slices start in an archive whose keys each own a run of consecutive slices.
 */
public final class SliceIndex {
    private SliceIndex() {
    }

    /**
     * The slice at offset plus variant within key's run of stride slices: key 3, stride 20,
     * offset 18 and variant 1 give 3 * 20 + 18 + 1 = 79.
     */
    public static int findBindingIndex(int key, int stride, int offset, int variant) {
        return key * stride + offset + variant;
    }
}
