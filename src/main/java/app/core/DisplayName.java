/*
 * Holds four name variants built from a FormatResult and serves one of them as text, chosen by two
 * mask bits. The constructor sanitizes each raw string and falls back field by field, so no name
 * is null. getString2 picks the variant, and getCharAt and getLength read from the same pick. The
 * boolean queries test the names with CharUtils.matchesFlag or return values fixed at
 * construction.
 */
package app.core;

public final class DisplayName implements TextSource2 {
  public final String plainName;
  public final String baseName;
  public final String fullName;
  public final String suffixName;
  public final boolean hasFallback;
  public final boolean isFlagged;

  public DisplayName(FormatResult result) {
    String plain = CharUtils.sanitize(result.rawPlain);
    String base = CharUtils.sanitize(result.rawBase);
    String full = CharUtils.sanitize(result.rawFull);
    String suffix = CharUtils.sanitize(result.rawSuffix);
    String plainFallback = result.plainFallback;
    String baseFallback = result.baseFallback;
    String fullFallback = result.fullFallback;
    String suffixFallback = result.suffixFallback;
    // Each name takes its sanitized raw value, else its own fallback, else a default; plain and
    // base default to the empty string.
    if (plain != null) {
      this.plainName = plain;
    } else if (plainFallback != null) {
      this.plainName = plainFallback;
    } else {
      this.plainName = "";
    }

    if (base != null) {
      this.baseName = base;
    } else if (baseFallback != null) {
      this.baseName = baseFallback;
    } else {
      this.baseName = "";
    }

    if (full != null) {
      this.fullName = full;
    } else if (fullFallback != null) {
      this.fullName = fullFallback;
    } else {
      // With no full value or fallback, fullName becomes a dash before plainFallback:
      // plainFallback "abc" gives "-abc", and no plainFallback gives "-".
      this.fullName = plainFallback != null ? "-".concat(plainFallback) : "-";
    }

    if (suffix != null) {
      this.suffixName = suffix;
    } else if (suffixFallback != null) {
      this.suffixName = suffixFallback;
    } else {
      // suffixName borrows baseFallback when it has neither a value nor a fallback of its own.
      this.suffixName = baseFallback != null ? baseFallback : "";
    }

    // True when any fallback has content or the result is flagged; isEmpty returns this value.
    this.hasFallback = CharUtils.hasContent(plainFallback) || CharUtils.hasContent(baseFallback) || CharUtils.hasContent(fullFallback) || CharUtils.hasContent(suffixFallback) || result.flagged;
    this.isFlagged = result.flagged;
  }

  @Override
  public final String getString2(int mask) {
    boolean plainBit;
    if ((mask & 0x100) != 0) {
      plainBit = true;
    } else {
      plainBit = false;
    }

    boolean suffixBit;
    if ((mask & 0x200) != 0) {
      suffixBit = true;
    } else {
      suffixBit = false;
    }

    // Bit 0x100 selects plain and bit 0x200 selects suffix. Mask 0x300 gives fullName, 0x100 gives
    // plainName, 0x200 gives suffixName, and a mask with neither bit gives baseName.
    if (plainBit && suffixBit) {
      return this.fullName;
    } else if (plainBit) {
      return this.plainName;
    } else {
      return suffixBit ? this.suffixName : this.baseName;
    }
  }

  @Override
  public final char getCharAt(int mask, int index) {
    return this.getString2(mask).charAt(index);
  }

  @Override
  public final int getLength(int mask) {
    return this.getString2(mask).length();
  }

  @Override
  public final boolean hasIndex(int flag) {
    return CharUtils.matchesFlag(flag, this.plainName) || CharUtils.matchesFlag(flag, this.baseName) || CharUtils.matchesFlag(flag, this.fullName) || CharUtils.matchesFlag(flag, this.suffixName);
  }

  @Override
  public final boolean isEmpty() {
    return this.hasFallback;
  }

  @Override
  public final boolean isReady() {
    return this.isFlagged;
  }

  @Override
  public final boolean isReadOnly() {
    boolean result;
    // Returns false only when suffixName is the same String object as baseName, compared by
    // reference, and fullName is exactly a dash (char 45) followed by plainName, as in "-abc" with
    // plainName "abc". Every other case returns true.
    if (this.suffixName == this.baseName && this.fullName.length() == this.plainName.length() + 1 && this.fullName.regionMatches(1, this.plainName, 0, this.plainName.length()) && this.fullName.charAt(0) == 45) {
      result = false;
    } else {
      result = true;
    }

    return result;
  }

  @Override
  public final boolean isClosed() {
    return true;
  }

  @Override
  public final boolean isFrozen() {
    return CharUtils.matchesFlag(-2, this.plainName) || CharUtils.matchesFlag(-2, this.baseName);
  }

  @Override
  public final String toString() {
    return DuelUtils.appendPair(KeyFactory.concatTwo(super.toString(), " {").append(this.plainName).append("#").append(this.baseName).append(";").append(this.fullName).append("#"), this.suffixName, "}");
  }

  @Override
  public final boolean isValid() {
    return CharUtils.matchesFlag(-1, this.fullName) || CharUtils.matchesFlag(-1, this.suffixName);
  }
}
