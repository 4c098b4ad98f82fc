package app.core;

/**
 * Renderer named {@code "spanrenderer"} with size 0.
 */
public final class SpanCellRenderer extends StringCellRenderer {
    // Updating always ends in a NullPointerException.
    @Override
    public void update(int row, int col, Object test) {
        // The superclass update runs before the throw, so its effects remain.
        super.update(row, col, test);
        DuelUtils.requireNull(test);
        throw null;
    }

    @Override
    public int getSize() {
        // Reports size 0 regardless of content.
        return 0;
    }

    @Override
    public String getName() {
        return "spanrenderer";
    }
}
