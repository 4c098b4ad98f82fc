/*
 * Draws a line or filled chart of DataPoint values inside a widget, with five horizontal grid
 * lines, five value labels on the left and date labels underneath. setPoints scans the list for
 * the value range and writes all label text, and draw then maps each point into the plot area and
 * colours each segment by comparing it with the first point's value. The shape renderer comes from
 * the draw context in onAttach, and until then draw paints only the background.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

public final class ChartView extends Widget {

    public final TextLabel3[] xLabels;
    public final TextLabel3[] yLabels;

    public List points;
    public final ShapeStyle chartType;
    public final Color lineColor;

    /**
     * After setPoints the range is padded: minV is the lowest non-negative value times 0.9, maxV
     * the highest value times 1.1, and vs their difference.
     */
    public float minV, maxV, vs;
    public ShapeBatch renderer;

    public ChartView(List points, ShapeStyle chartType, Color color) {
        this.points = points;
        this.chartType = chartType;
        this.lineColor = color;
        // Placeholder until setPoints below replaces it with the first point's value when the list
        // is non-empty.
        threshold = -1;
        minV = Float.MAX_VALUE;
        maxV = Float.MIN_VALUE;

        yLabels = new TextLabel3[5];
        for (int i = 0; i <= 4; i++) {
            yLabels[i] = new TextLabel3((SelectionController) null);
            addChild(yLabels[i]);
        }
        // One date label per entry of fractions, which as a field initializer is already set
        // before this constructor body runs.
        xLabels = new TextLabel3[fractions.length];
        for (int i = 0; i < xLabels.length; i++) {
            xLabels[i] = new TextLabel3((SelectionController) null);
            addChild(xLabels[i]);
        }
        setPoints(points);

    }

    @Override
    public final void onAttach(DrawContext dh) {
        this.renderer = ((CanvasState) dh.renderState).shapes;
    }

    /**
     * Plot height; the bottom 40 pixels are left for the date labels.
     */
    public final int cy() {
        return height - 40;
    }

    @Override
    public final void draw(DrawContext dh) {
        if (background != null) {
            background.applyLayer(dh.renderState, states, cx(), y, width - 40, cy());
        }
        if (renderer == null) {
            return;
        }
        ((CanvasState) dh.renderState).batch.end();

        // The sprite batch is ended just before this so shape drawing does not run inside it, and
        // it is begun again at the end, so draw expects it running on entry.
        renderer.setStyle(ShapeStyle.Line);
        renderer.color.set(0.25f, 0.25f, 0.25f, 0.25f);
        // Five grid lines a quarter of the plot height apart, matching the five value labels.
        for (int i = 0; i <= 4; i++) {
            float v = (float) cy() / 4 * i;
            renderer.drawLine(cx(), y + v, cx() + width - 40, y + v);
        }
        renderer.end();

        renderer.setStyle(chartType);
        renderer.color.set(lineColor);

        for (int i = 0; i < points.size() - 1; i++) {
            DataPoint p1 = (DataPoint) points.get(i);
            DataPoint p2 = (DataPoint) points.get(i + 1);
            float v1 = p1.value;
            float v2 = p2.value;
            if (v1 < 0 || v2 < 0) {
                continue; // 跳过异常点
            }
            // Values map linearly, so maxV lands at y and minV at y + cy(); x steps evenly from
            // cx() to cx() + width - 40, e.g. 4 points and a width of 340 give a step of 100.
            float range = maxV - minV;
            float step = (float) (width - 40) / (points.size() - 1);
            float x1 = step * i + cx();
            float y1 = (1.0F - (v1 - minV) / range) * cy() + y;
            float x2 = cx() + step * (i + 1);
            float y2 = (1.0F - (v2 - minV) / range) * cy() + y;

            DataPoint target = (DataPoint) points.get(i + 1);
            // A segment is green when its right-hand point is at or above threshold, the first
            // point's value, and red below it.
            if (target.value >= threshold) {
                renderer.color.set(Color.GREEN);
            } else {
                renderer.color.set(Color.RED);
            }

            if (chartType != ShapeStyle.Filled) {
                renderer.drawLine(x1, y1, x2, y2);
            } else {
                // Filled mode paints the area under the segment down to the plot bottom as two
                // triangles.
                renderer.fillTriangle(x1, y + cy(), x1, y1, x2, y2);
                renderer.fillTriangle(x1, y + cy(), x2, y + cy(), x2, y2);
            }
        }
        renderer.end();

        for (int i = 0; i < xLabels.length; i++) {
            int offset = (int) ((width - 40) * fractions[i] + cx());
            // The first date label starts at its mark, the last ends at it, and the middle ones
            // are centred on it.
            int centerOffset = offset - ((i == xLabels.length - 1) ? xLabels[i].getTextWidth() : (i > 0) ? xLabels[i].getTextWidth() / 2 : 0);
            xLabels[i].setPosition(centerOffset, y + cy() + 15);
        }
        for (int i = 0; i <= 4; i++) {
            yLabels[i].setPosition(cx() - 40, y + (int) ((float) cy() / 4 * i));
        }

        ((CanvasState) dh.renderState).batch.begin();
    }

    /**
     * Left edge of the plot; the 40 pixels before it hold the value labels.
     */
    public final int cx() {
        return x + 40;
    }

    public final float[] fractions = new float[]{0, 0.33f, 0.66f, 1};
    public int threshold;

    /**
     * Values from 1,000 up use n decimals with a k or m marker, e.g. 2500 with n = 1 gives 2.5
     * with k; below 1,000 n is ignored and 950.4 gives "950".
     */
    public static String formatValue(int n, float v) {
        String format = "%." + n + "f";
        if (v >= 1_000_000) {
            return String.format(DuelUtils.concatStrings(format, "m"), v / 1_000_000);
        } else if (v >= 1_000) {
            return String.format(DuelUtils.concatStrings(format, "k"), v / 1_000);
        }
        return String.format("%.0f", v);
    }

    /**
     * @param points 指定数据点 (x轴上靠后的位置一定是距离现在时间更近的点)
     */
    public final void setPoints(List points) {
        this.points = points;
        minV = Float.MAX_VALUE;
        maxV = Float.MIN_VALUE;

        if (!points.isEmpty()) {
            threshold = ((DataPoint) points.get(0)).value;
        }

        for (DataPoint point : (List<DataPoint>) points) {
            int s = point.value;
            if ((float) s > maxV) {
                maxV = s;
            }
            // Negative values never become minV.
            if ((float) s < minV && s >= 0) {
                minV = s;
            }
        }
        // Example: values 100 to 200 give minV 90, maxV 220 and vs 130, so labels run from 220 at
        // the top to 90 at the bottom in steps of 32.5.
        minV *= 0.9F;
        maxV *= 1.1F;
        vs = maxV - minV;
        int n = 1;

        {
            // This first pass only finds n: each label gains decimals, up to three, until it
            // differs from those already made, and every label then uses the largest count.
            HashSet labels = new HashSet();

            for (int i = 0; i <= 4; i++) {
                float yValue = minV + (vs / 4) * (4 - i);
                int digits = 1;
                String label = formatValue(digits, yValue);

                // add decimals until the label differs from the ones above it
                while (labels.contains(label) && digits < 3) {
                    digits ++;
                    label = formatValue(digits, yValue);
                }

                labels.add(label);
                n = Math.max(digits, n);
            }
        }

        for (int i = 0; i <= 4; i++) {
            float yValue = minV + (vs / 4) * (4 - i);
            // An empty list leaves every value label blank.
            String yLabel = points.isEmpty() ? "" : formatValue(n, yValue);
            yLabels[i].setText3(yLabel);
        }

        for (int i = 0; i < xLabels.length; i++) {
            Calendar calendar = Calendar.getInstance();
            // Dates reach back 30 days: the marks at 0, 0.33, 0.66 and 1 get 30, 20, 10 and 0 days
            // before now, subtracted on the day-of-year field.
            int offset = (int) ((1 - fractions[i]) * 30);
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.add(6, -offset);
            xLabels[i].setText3(DateFormats.getSecondaryFont().format(calendar.getTime()));
        }
    }

}
