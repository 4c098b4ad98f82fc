package app.core;

/**
 * All supported property types. Host-dependent types can only be parsed
 * with a {@link Request}.
 */
public enum PropertyType {
    ALIGNMENT,
    TABPOSITION,
    POPUPDIRECTION,

    /** Expects "true" or "false". */
    BOOL,
    COLOR,
    /** A float literal. */
    FLOAT,
    /** An int literal. */
    INT,

    /** A string literal. */
    STRING,
    FONT,
    /** One, two or four integers. */
    BORDER,
    /** Two integers. */
    DIMENSION,
    /** One to three integers. */
    GAP,
    /** One to three integers. */
    SIZE,
    /** <identifier> or <identifier>.* */
    IMAGE,
    /** <identifier> or <identifier>.* */
    CURSOR,
    /** A constant looked up in the registry. */
    CONSTANT,
    ;

    /** Returns the maximum number of values for this property type. */
    public final int argumentCount() {
      switch (this) {
        case BORDER:
          return 4;
        case DIMENSION:
          return 2;
        case GAP:
        case SIZE:
          return 3;
        default:
          return 1;
      }
    }

    /**
     * Returns whether this type can be parsed without a {@link Request}
     * (everything except {@link #FONT}, {@link #IMAGE}, {@link #CURSOR} and
     * {@link #CONSTANT}).
     */
    public final boolean isHostIndependent() {
      return this != FONT && this != IMAGE && this != CURSOR && this != CONSTANT;
    }

    /**
     * Parses the given value as this property type. A {@link Request} is
     * required unless {@link #isHostIndependent()} is true.
     * @return value, or null if the property type cannot be parsed
     */
    public final Object parseValue(Request context, String value) {
      // This check sits outside the try, so a missing Request throws IllegalArgumentException
      // instead of returning null.
      if (context == null && !isHostIndependent()) {
        throw new IllegalArgumentException();
      }
      // Any exception inside, such as malformed numbers, unknown enum names or a null value,
      // yields null. The exception is STRING, which returns null as is.
      try {
        switch (this) {
          case ALIGNMENT:
            // The three enum types match their constant names case-insensitively.
            return Alignment.valueOf(value.toUpperCase());
          case TABPOSITION:
            return Edge.valueOf(value.toUpperCase());
          case POPUPDIRECTION:
            return Side.valueOf(value.toUpperCase());
          case BOOL:
            // Matching is case-sensitive, so "True" gives null.
            if (value.equals("true")) {
              return Boolean.TRUE;
            }
            if (value.equals("false")) {
              return Boolean.FALSE;
            }
            return null;
          case COLOR:
            return com.badlogic.gdx.graphics.Color.valueOf(value);
          case FLOAT:
            return Float.parseFloat(value);
          case INT:
            return Integer.parseInt(value);
          case STRING:
            return value;
          case FONT:
            return context.findFont(value);
          case BORDER: {
            int[] values = BufferChecks.parseInts(value);
            if (values.length == 1) {
              return new Border(values[0]);
            }
            if (values.length == 2) {
              return new Border(values[0], values[1]);
            }
            if (values.length == 4) {
              return new Border(values[0], values[1], values[2], values[3]);
            }
            return null;
          }
          case DIMENSION: {
            int[] values = BufferChecks.parseInts(value);
            if (values.length == 2) {
              return new Dimension(values[0], values[1]);
            }
            return null;
          }
          case GAP:
          case SIZE: {
            int[] values = BufferChecks.parseInts(value);
            if (values.length == 1) {
              return new SizeRange(values[0]);
            }
            if (values.length == 2) {
              return new SizeRange(values[0], values[1]);
            }
            if (values.length == 3) {
              return new SizeRange(values[0], values[1], values[2]);
            }
            return null;
          }
          case IMAGE: {
            // A trailing ".*" returns every matching image. Otherwise a missing image is logged
            // and null is returned.
            if (value.endsWith(".*")) {
              return BufferChecks.collectMatching(context.resources.images, value, "", null);
            }
            Layered image = (Layered) context.resources.images.get(value);
            if (image == null) {
              LayoutLog.getInstance();
              LayoutLog.logger.warning("Could not find image: " + value);
            }
            return image;
          }
          case CURSOR: {
            if (value.endsWith(".*")) {
              // Wildcard matching passes Cursors.UNSET, and a single lookup that finds UNSET
              // returns null.
              return BufferChecks.collectMatching(context.resources.cursors, value, "",
                  Cursors.UNSET);
            }
            CursorStyle cursor = (CursorStyle) context.resources.cursors.get(value);
            if (cursor == Cursors.UNSET) {
              return null;
            }
            return cursor;
          }
          case CONSTANT: {
            ParameterMapImpl registry = context.registry;
            // A missing constant is reported to the registry and null is still returned.
            Object constant = registry.lookup(value);
            if (constant == null) {
              registry.reportMissing(null, value);
            }
            return constant;
          }
          default:
            return null;
        }
      } catch (Exception e) {
        return null;
      }
    }
}
