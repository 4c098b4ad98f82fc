/*
 * A packet whose single written byte and acceptance rule both depend on kind: the constructor
 * passes type 21 for kind 1, 24 for kind 2 and 22 for any other kind, and write puts only that
 * byte.
 */
package app.core;

import java.nio.ByteBuffer;

public final class ByteWriter3 extends Packet2 {
    public final int kind;

    public ByteWriter3(int kind) {
        super(kind == 1 ? (byte) 21 : (kind == 2 ? (byte) 24 : (byte) 22));
        this.kind = kind;
    }

    @Override
    public final boolean canAccept(PetStats pet, Unit3 item) {
        switch (this.kind) {
            case 0:
                return pet.speciesId != 132;
            case 1:
                // Kind 1 tests the unit's target when it has one, else the unit itself.
                Unit3 target = item.target;
                if (target != null) {
                    item = target;
                }

                return item.matchesStance((byte) 0) || item.matchesStance((byte) -1) || item.unitId == 29 || item.unitId == 314;

            default:
                return pet != null ? pet.isEvolutionCandidate() : false;
        }
    }

    @Override
    public final void write(ByteBuffer byteBuffer) {
        switch (this.kind) {
            case 0:
                byteBuffer.put(type);
                return;
            case 1:
                byteBuffer.put(type);
                return;
            default:
                byteBuffer.put(type);
        }
    }
}
