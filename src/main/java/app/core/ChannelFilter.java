/*
 * Abstract WireReader that decodes small bit fields packed into word 15 of the current
 * RegisterFile. The one-argument constructor selects kind 0 and passes 5 to the superclass. The
 * two-argument constructor selects kind 1 and passes 8.
 */
package app.core;

public abstract class ChannelFilter extends WireReader {
    // 0 decodes packed fields from word 15; any other kind reports 255
    public final int kind;

    public ChannelFilter(ClassTable fieldSetStore) {
        super(fieldSetStore, 5);
        this.kind = 0;
    }

    public ChannelFilter(ClassTable fieldSetStore, int fieldHandle) {
        super(fieldSetStore, 8);
        this.kind = 1;
    }

    @Override
    public final int extractFieldValue(int n) {
        switch (this.kind) {
            default: {
                return 255;
            }
            case 0: {
                // Word 15 is read fresh on each call. For example, with word 15 = 0x00AB0365, id
                // 4102 gives 0xAB (bits 16 to 23), 4103 gives 3 (bits 5 to 7), 4117 gives 3 (bits
                // 8 to 9) and 4096 gives 5 (bits 0 to 4). Any other id gives -1.
                final int n2 = RegisterFile.current.words[15];
                switch (n) {
                    default: {
                        return -1;
                    }
                    case 4102: {
                        return (n2 & 0xFF0000) >> 16;
                    }
                    case 4103: {
                        return (n2 & 0xE0) >> 5;
                    }
                    case 4117: {
                        return (n2 & 0x300) >> 8;
                    }
                    case 4096: {
                        return n2 & 0x1F;
                    }
                }
            }
        }
    }
}
