package app.core;

import java.lang.reflect.Field;
import java.util.function.IntSupplier;

/**
 * A key an action is bound to: the DateFormats key setting of that name, read and written there,
 * and the key code it starts with. A binding with no setting is that fixed key.
 */
public final class KeyBinding implements IntSupplier {
    public final String setting;
    public final int defaultKeyCode;

    public KeyBinding(String setting, int defaultKeyCode) {
        this.setting = setting;
        this.defaultKeyCode = defaultKeyCode;
    }

    /** The key code bound now. */
    @Override
    public int getAsInt() {
        if (setting == null) {
            return defaultKeyCode;
        }
        try {
            return field().getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(setting, e);
        }
    }

    /** Binds the key code given, in the setting. */
    public void onIndex(int keyCode) {
        if (setting == null) {
            return;
        }
        try {
            field().setInt(null, keyCode);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(setting, e);
        }
    }

    private Field field() throws NoSuchFieldException {
        return DateFormats.class.getField(setting);
    }
}
