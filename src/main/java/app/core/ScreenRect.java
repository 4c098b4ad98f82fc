/*
 * Rectangle of four ints whose type tag records how it was built: 1 from explicit bounds, 2 from a
 * buffer, or any value passed in. Only type 3 prints its bounds in toString.
 */
package app.core;

import android.view.View;

import java.nio.ByteBuffer;

public class ScreenRect {
    public final int type;
    public int left, top, right, bottom;

    public ScreenRect(int type) {
        this.type = type;
    }
    public ScreenRect(int left, int top, int right, int bottom) {
        this.type = 1;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Copies the bounds of the key's item view and leaves type unchanged.
     */
    public void setFromView(final Key key) {
        final View v = key.itemView;
        left = v.getLeft();
        top = v.getTop();
        right = v.getRight();
        bottom = v.getBottom();
    }

    @Override
    public String toString() {
        switch (type) {
            case 3:
                return "Rect[x0=" + left + ", y0=" + top + ", x1=" + right + ", y1=" + bottom + "]";
            default:
                return super.toString();
        }
    }

    public ScreenRect(ByteBuffer buffer) {
        this.type = 2;
        // left holds the buffer offset where the header began, not a coordinate.
        this.left = buffer.position();

        this.top = buffer.getInt();
        this.right = buffer.getInt();
        this.bottom = buffer.getInt();
        // After the three ints, bottom counts 8-byte entries that are skipped. Starting at
        // position 100 with bottom 5, the header ends at 112 and the buffer is left at 152.
        int startY = buffer.position();
        // skip the 8-byte entries that follow the header
        int skipBytes = 8 * bottom;
        buffer.position(startY + skipBytes);

    }


}
