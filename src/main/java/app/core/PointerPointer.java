/*
 * Wraps native memory that holds pointers, sized in units of CHandler.POINTER_SIZE. dereference
 * turns the first stored pointer into a typed Pointer chosen by the MultiTypeFactory kind.
 */
package app.core;

import com.badlogic.gdx.jnigen.runtime.CHandler;

public final class PointerPointer extends Pointer {
    public static final int POINTER_SIZE;
    public final MultiTypeFactory type;
    public PointerPointer(final int n, final boolean b, final boolean b2, final MultiTypeFactory array) {
        // Room for n pointers; for example, 3 pointers at a POINTER_SIZE of 8 take 24 bytes.
        super(n * PointerPointer.POINTER_SIZE, b, b2);
        this.type = array;
    }

    public PointerPointer(final long n, final boolean b, final MultiTypeFactory array) {
        super(n, b);
        this.type = array;
    }

    public PointerPointer(final int n, final MultiTypeFactory array) {
        this(n, true, true, array);
    }

    /**
     * Room for exactly one pointer, with both flags true.
     */
    public PointerPointer(final MultiTypeFactory array) {
        this(1, array);
    }
    
    public final Pointer dereference() {
        this.checkBounds(0);
        // Reads the pointer stored at index 0. Kind 24 yields a NativeHandle and every other kind
        // a TickCounter, both built with false.
        final long pointerPart = CHandler.getPointerPart(pointer, PointerPointer.POINTER_SIZE, 0);
        Pointer castPointer = null;
        switch (this.type.kind) {
            default: {
                castPointer = new TickCounter(pointerPart, false);
                break;
            }
            case 24: {
                castPointer = new NativeHandle(pointerPart, false);
                break;
            }
        }
        // Throws if the result is a CTypeInfo that is not itself a PointerPointer.
        if (!(castPointer instanceof PointerPointer) && castPointer instanceof CTypeInfo) {
            throw new IllegalArgumentException("PointerPointer dereferences to CTypeInfo, but has not CType info, set it with setBackingCType");
        }
        return castPointer;
    }

    static {
        // Read once at class load from CHandler, so every size computation uses the same width.
        POINTER_SIZE = CHandler.POINTER_SIZE;
    }
}
