package app.core;

public final class ZoomLabelFormatter extends OptionFormatter {
    public ZoomLabelFormatter(OptionList items) {
        super(items);
    }

    @Override
    public final String formatZoom(int zoomFactor) {
        return ZoomLevels.levels.getValue2(zoomFactor) + "x";
    }
}
