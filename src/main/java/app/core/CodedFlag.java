package app.core;

/**
 * A two-value flag whose instances are registered in REGISTRY by their byte code.
 */
public final class CodedFlag {
    public static final CodedFlag OFF = new CodedFlag(0, 0);
    public static final CodedFlag ON = new CodedFlag(1, 1);
    public static final CodedFlag ALL_VALUES[] = new CodedFlag[]{OFF, ON};
    public static final EnumRegistry REGISTRY = new EnumRegistry();
    public final int id;
    public final byte code;

    public CodedFlag(int id, int code) {
        this.id = id;
        this.code = (byte) code;
    }

    static {
        // Static initialisers run in textual order, so ALL_VALUES and REGISTRY exist here; OFF is
        // stored under code 0 and ON under code 1.
        for (CodedFlag value : ALL_VALUES.clone()) {
            REGISTRY.put(value.code, value);
        }
    }
}
