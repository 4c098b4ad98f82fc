/*
 * Describes one mob template, either parsed from a ByteBuffer record or made as a one-slot blank
 * by the second constructor. Parsing stores the name and description in Strings2 under 290000 plus
 * id and 295000 plus id, which getDisplayName and getDescription read back for named templates. It
 * also fills items from an absolute offset in the same buffer. The size of items comes from type
 * through getChannelCount times getCount, and markSpecial and getFirstValue share the modified
 * flag.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class MobTemplate {

    public final short id;

    public final short[] items;
    public byte state;
    public byte kind;
    public byte type;
    public byte mode;
    public boolean modified;
    public final boolean named;

    public MobTemplate(final byte state, final ByteBuffer byteBuffer) {
        modified = false;
        named = true;
        this.state = state;
        // The id comes from one signed byte, so it ranges from -128 to 127.
        final short id = (short) byteBuffer.get();
        this.id = id;
        final byte[] array = new byte[16];
        byteBuffer.get(array);
        Strings2.putString(290000 + id, TextDecoder.fromBytes(array));
        kind = byteBuffer.get();
        type = byteBuffer.get();
        mode = byteBuffer.get();
        // This int is read only to skip over it.
        byteBuffer.getInt();
        final int clearFlagBit = GameDataKt.clearFlagBit(byteBuffer.getInt());
        final int clearFlagBit2 = GameDataKt.clearFlagBit(byteBuffer.getInt());
        Strings2.putString(295000 + id, TextDecoder.readString(byteBuffer, clearFlagBit));
        // The position is saved and the buffer jumps to the items offset from the header. The
        // position is restored afterwards, so the caller keeps reading right after the
        // description.
        final int position = byteBuffer.position();
        ((Buffer) byteBuffer).position(clearFlagBit2);
        final int length = this.getChannelCount() * this.getCount();
        // Type 7 gives 4 channels times 2 = 8 shorts, types 2 and 6 give none, and kind 4 always
        // reads exactly one.
        this.items = new short[this.kind != 4 ? length : 1];
        for (int i = 0; i < this.items.length; i++) {
            this.items[i] = byteBuffer.getShort();
        }
        ((Buffer) byteBuffer).position(position);
    }

    public final int getChannelCount() {
        final byte type = this.type;
        if (type == 0 || type == 1) {
            return 1;
        }
        if (type == 3 || type == 4 || type == 5) {
            return 2;
        }
        if (type == 7) {
            return 4;
        }
        if (type == 8) {
            return 3;
        }
        if (type == 9) {
            return 2;
        }
        return 0;
    }

    public final short getFirstValue() {
        // Unless markSpecial has run or kind is 4, the answer is 0 whatever items holds.
        if (!this.modified && this.kind != 4) {
            return 0;
        }
        final short[] items = this.items;
        short n;
        if (items.length < 1) {
            n = 0;
        } else {
            n = items[0];
        }
        return n;
    }

    public final String getDisplayName() {
        if (!this.named) {
            return Strings2.get(1450);
        }
        return Strings2.get(this.id + 290000);
    }

    public final void setTypeFive() {
        this.kind = 5;
    }

    public final String getDescription() {
        if (!this.named) {
            return Strings2.get(1451);
        }
        return Strings2.get(this.id + 295000);
    }

    public final void markSpecial() {
        final short[] items = this.items;
        // An empty items array leaves the template untouched; otherwise getFirstValue afterwards
        // returns 211.
        if (items.length < 1) {
            return;
        }
        this.state = 10;
        items[0] = 211;
        this.modified = true;
    }

    public final int getCount() {
        switch (type) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 3:
                return 4;
            case 4:
                return 2;
            case 5:
                return 1;
            case 7:
                return 2;
            case 8:
            case 9:
                return 3;
            default:
                return 0;
        }
    }

    public final void reset() {
        this.type = 0;
    }

    public final void setModeTwo() {
        this.mode = 2;
    }

    public MobTemplate(final short id, final boolean named) {
        this.modified = false;
        this.state = 0;
        this.id = id;
        this.named = named;
        this.kind = 0;
        this.type = 0;
        this.mode = 0;
        this.items = new short[]{0};
    }
}
