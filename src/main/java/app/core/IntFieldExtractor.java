/*
 * Returns one of a VolumeEntry's two int keys: primaryKey when kind is 0, otherwise secondaryKey.
 */
package app.core;

import java.util.function.ToIntFunction;

public final class IntFieldExtractor implements ToIntFunction {

    public final int kind;
    public IntFieldExtractor(int kind) {this.kind = kind;}

    @Override public final int applyAsInt(Object o) {
        switch (kind) { case 0: return ((VolumeEntry)o).primaryKey; default: return ((VolumeEntry)o).secondaryKey; }
    }
}
