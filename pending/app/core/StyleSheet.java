package app.core;

public class StyleSheet {
    public static StyleSheet INSTANCE;

    public Object getTiles(byte arg0, short arg1, boolean arg2, boolean arg3) {
        return null;
    }

    public static short normalizeStyleId(byte arg0, short arg1) {
        return 0;
    }

    public TextureRegion2[] selectTiles(byte arg0, short arg1, boolean arg2, boolean arg3) {
        return null;
    }

    public boolean isEnabled(byte arg0, short arg1, boolean arg2, boolean arg3) {
        return false;
    }

    public float getLayerValue(byte arg0, short arg1) {
        return 0f;
    }

    public int[] getOffsets(byte arg0, short arg1, boolean arg2, boolean arg3) {
        return null;
    }

    public static short lastKey;

    public TextureCache getPlaceholder() {
        return null;
    }

    public Vector32 getColor(short arg0, boolean arg1) {
        return null;
    }

    public BoardRenderer createBundle(short arg0, boolean arg1, byte arg2, boolean arg3, int arg4) {
        return null;
    }

    public static int HIGHLIGHT_COLOR;

    public static void markBorders(Bitmap2 arg0, int arg1) {
    }
}
