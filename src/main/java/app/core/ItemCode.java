/*
 * Builds nine codes, keys 0 to 8 paired with values 2733 to 2741, and registers each in BY_CODE
 * under its byte key when the class loads.
 */
package app.core;

public final class ItemCode {
    public static final ByteObjectMap BY_CODE;

    static {
        ItemCode[] codes = new ItemCode[]{new ItemCode(0, 2733), new ItemCode(1, 2734), new ItemCode(2, 2735), new ItemCode(3, 2736), new ItemCode(4, 2737), new ItemCode(5, 2738), new ItemCode(6, 2739), new ItemCode(7, 2740), new ItemCode(8, 2741)};
        BY_CODE = new ByteObjectMap();
        ItemCode[] copies = codes.clone();
        int count = copies.length;

        for (int index = 0; index < count; ++index) {
            ItemCode code = copies[index];
            BY_CODE.put(code.key, code);
        }

    }

    public final int value;
    public final byte key;

    public ItemCode(int key, int value) {
        // The int key is narrowed to a byte, so keys outside -128..127 wrap.
        this.key = (byte) key;
        this.value = value;
    }
}
