/*
 * Holds an access mode and an opcode and renders both with the concrete class name; for opcode 10
 * the middle part reads 0x0A.
 */
package app.core;

public abstract class OpcodeBase {

    /** Fields **/
    // region

    public final AccessMode kind;

    public int opcode;

    public OpcodeBase(int opcode) {
        kind = AccessMode.WRITE;
        this.opcode = opcode;
    }

    /**
     * This form leaves opcode at 0 until it is assigned.
     */
    public OpcodeBase(AccessMode a) {
        kind = a;
    }

    // endregion


    /** Main **/
    // region

    @Override
    public final String toString() {
        return String.format("[%s] 0x%02X %s", kind.code, opcode, this.getClass().getSimpleName());
    }

    // endregion

}
