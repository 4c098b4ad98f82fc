/*
 * Extends the base loader's parsing with two range values, which are read only when the base load
 * set hasRange.
 */
package app.core;

import java.io.BufferedReader;
import java.io.IOException;

public class RangeLoader extends LoaderBase {

    /** Main **/
    // region

    @Override
    public void load(BufferedReader reader) throws IOException {
        super.load(reader);

        if (!hasRange) {
            return;
        }

        // lowMin must come before lowMax in the input, and a non-numeric value throws
        // NumberFormatException.
        final String lowMin = PropertyReader.readValue(reader, "lowMin");
        Float.parseFloat(lowMin);

        final String lowMax = PropertyReader.readValue(reader, "lowMax");
        Float.parseFloat(lowMax);
    }

    public final void copyFrom(RangeLoader source) {
        hasRange = source.hasRange;
        // bounds is assigned by reference, so both loaders then share the same object.
        bounds = source.bounds;
    }

    // endregion

}
