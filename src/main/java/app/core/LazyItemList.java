/*
 * Decodes a raw byte array into a list of ShortHolder values on first request and caches the list,
 * which later calls return as is. Both list methods lock the instance, so concurrent first calls
 * decode only once.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public final class LazyItemList implements BitmapSource {
    public byte mode;
    public Object key;
    public Object items;
    public Object engine;
    public Object rawData;

    public LazyItemList() {
    }

    public final List getItems() {
        List list;
        synchronized (this) {
            // An already built list, or no raw data, returns directly; an empty list is created
            // when neither exists.
            if (this.items != null || this.rawData == null) {
                if (this.items == null) {
                    this.items = new ArrayList();
                }
                return (List) this.items;
            }
            this.items = new ArrayList();
            ByteBuffer wrap = ByteBuffer.wrap((byte[]) this.rawData).order(ByteOrder.LITTLE_ENDIAN);
            // Records are 4 bytes: a little-endian short and two skipped bytes. For example, 10
            // bytes give 2 records and the last 2 bytes are ignored.
            int limit = wrap.limit() / 4;
            for (int i = 0; i < limit; i++) {
                short value = wrap.getShort();
                wrap.get();
                wrap.get();
                ShortHolder holder = new ShortHolder();
                holder.value = value;
                ((List) this.items).add(holder);
            }
            list = (List) this.items;
        }
        return list;
    }

    public final ShortHolder[] getItemArray() {
        ShortHolder[] holders;
        synchronized (this) {
            // getItems locks the same monitor again, which Java allows; the result is a separate
            // array copy of the list.
            holders = (ShortHolder[]) getItems().toArray(new ShortHolder[0]);
        }
        return holders;
    }

    @Override
    public final Bitmap2 createPixmap() {
        return ((Renderer) this.engine).render((ImageDecoder) this.key, (PaletteDecoder) this.rawData, this.mode, 16, 32, -16);
    }
}
