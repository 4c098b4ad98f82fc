/*
 * Source of style values by index that writes results into a FormattedStringBuilder.
 */
package app.core;

public interface StyleSource {
    int getMaxValue();

    int getOverride();

    int resolve(int index, FormattedStringBuilder into);
}
