/*
 * Reads and writes a widget's position and size through a float buffer, with the slot number
 * choosing which values move. Reads fill buf from index 0 and return how many floats they wrote.
 * Writes use the same layout and truncate each float to int. Slots 1 to 3 cover x, y or both, and
 * slots 4 to 6 cover width, height or both.
 */
package app.core;

public final class CxFloatAccessor implements BufferProcessor {

    @Override
    public final int readChunk(Object target, int writePos, float[] buf) {
        final Widget widget = (Widget)target;

        switch (writePos) {
            case 1: {
                buf[0] = widget.x;
                return 1;
            }
            case 2: {
                buf[0] = widget.y;
                return 1;
            }
            case 3: {
                buf[0] = widget.x;
                buf[1] = widget.y;
                return 2;
            }
            case 4: {
                buf[0] = widget.getWidth();
                return 1;
            }
            case 5: {
                buf[0] = widget.getHeight();
                return 1;
            }
            case 6: {
                buf[0] = widget.getWidth();
                buf[1] = widget.getHeight();
                return 2;
            }

            // Any other slot writes nothing and reports zero floats.
            default:
                return 0;
        }
    }

    @Override
    public final void writeChunk(Object target, int writePos, float[] buf) {
        final Widget widget = (Widget)target;

        switch (writePos) {
            case 1: {
                // Casting truncates toward zero, so 12.9 places the widget at x 12.
                widget.setPosition((int)buf[0], widget.y); return;
            }
            case 2: {
                widget.setPosition(widget.x, (int)buf[0]); return;
            }
            case 3: {
                widget.setPosition((int)buf[0], (int)buf[1]); return;
            }
            case 4: {
                widget.resize((int)buf[0], widget.getHeight()); return;
            }
            case 5: {
                widget.resize(widget.getWidth(), (int)buf[0]); return;
            }
            case 6: {
                // Setting both dimensions uses setSize followed by refresh, while a single
                // dimension goes through resize.
                widget.setSize((int)buf[0], (int)buf[1]);
                widget.refresh(); return;
            }

            default:
        }
    }

}
