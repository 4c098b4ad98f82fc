/*
 * Creates Editable text objects: when a class has been stored in editableClass, it wraps the text
 * in EditableImpl with that class, and otherwise it uses the platform's default editable.
 */
package app.core;

import android.text.Editable;

public final class EditableFactoryHolder extends Editable.Factory {

    public static volatile EditableFactoryHolder instance;

    public static final Object LOCK = new Object();

    public static Class editableClass;

    @Override
    public final Editable newEditable(CharSequence source) {
        Class editableClass = EditableFactoryHolder.editableClass;
        if (editableClass != null) {
            return new EditableImpl(editableClass, source);
        } else {
            return super.newEditable(source);
        }
    }
}
