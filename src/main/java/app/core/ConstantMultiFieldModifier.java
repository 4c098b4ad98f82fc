/*
 * Holds a constant prefix and suffix, with each char paired with a field object, copied from two
 * FormattedStringBuilder ranges when the modifier is built. resolve writes the prefix at the start
 * of an output builder and may add a separator after it. It then puts the suffix at the caller's
 * field position, shifted past what it inserted. toString shows both parts by resolving into an
 * empty builder.
 */
package app.core;

import java.util.Arrays;

/** Modifier that inserts constant prefix and suffix characters together with their field objects. */
public class ConstantMultiFieldModifier implements StyleSource {
  /**
   *  Prefix and suffix characters with their field objects.
   */
  public final char[] prefixChars;
  public final char[] suffixChars;
  public final boolean hasSeparator;
  public final Object[] prefixObjects;
  public final Object[] suffixObjects;

  public ConstantMultiFieldModifier(FormattedStringBuilder prefix,
      FormattedStringBuilder suffix, boolean strong) {
    // Only the range offset to offset+length is copied into new arrays, so later edits to either
    // builder leave this modifier unchanged; the field objects themselves are shared.
    this.prefixChars = Arrays.copyOfRange(prefix.chars, prefix.offset, prefix.offset + prefix.length);
    this.suffixChars = Arrays.copyOfRange(suffix.chars, suffix.offset, suffix.offset + suffix.length);
    this.prefixObjects = Arrays.copyOfRange(prefix.classes, prefix.offset, prefix.offset + prefix.length);
    this.suffixObjects = Arrays.copyOfRange(suffix.classes, suffix.offset, suffix.offset + suffix.length);
    this.hasSeparator = strong;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int resolve(int fieldPosition, FormattedStringBuilder output) {

    int offset = 0;

    offset += output.appendFields(0, prefixChars, prefixObjects);

    if (hasSeparator) {
      int separatorIndex = offset + fieldPosition;
      offset += output.appendSeparator(offset, separatorIndex, "", 0, 0, null);
    }

    // Example: a 2-char prefix and fieldPosition 5 with no separator put the suffix at index 7.
    int start = output.appendFields(offset + fieldPosition, suffixChars, suffixObjects);

    return offset + start;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final int getOverride() {
    return prefixChars.length;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final int getMaxValue() {

    int count = Character.codePointCount(prefixChars, 0, prefixChars.length);

    return count + Character.codePointCount(suffixChars, 0, suffixChars.length);
  }

  @Override
  public final String toString() {

    FormattedStringBuilder result = new FormattedStringBuilder();

    int total = resolve(0, result);

    int mid = prefixChars.length;

    return String.format("<ConstantMultiFieldModifier prefix:'%s' suffix:'%s'>", result.subSequence(0, mid),
        result.subSequence(mid, result.length));
  }
}
