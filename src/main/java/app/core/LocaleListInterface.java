/*
 * Gives indexed access to a list of Locale values, plus a label and a raw object.
 */
package app.core;

import java.util.Locale;

public interface LocaleListInterface {
    Locale get(int i);

    String getLabel();

    Object getRaw();

    boolean isEmpty();

    int size();
}
