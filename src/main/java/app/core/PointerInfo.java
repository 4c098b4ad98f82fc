package app.core;

import com.badlogic.gdx.jnigen.runtime.CHandler;

/**
 * The C type of a typed native buffer; count is its size in bytes.
 */
public final class PointerInfo {
    public final String cType;
    public final int count;

    public PointerInfo(String cType) {
        this.cType = cType;
        switch (cType) {
            case "char":
                this.count = 1;
                break;
            case "short":
                this.count = 2;
                break;
            case "int":
                this.count = 4;
                break;
            case "size_t":
                this.count = CHandler.POINTER_SIZE;
                break;
            default:
                // la_int64_t, long and the other 64-bit types
                this.count = 8;
                break;
        }
    }
}
