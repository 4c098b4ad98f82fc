package app.core;

/**
 * The program's own decimal number type, one of the kinds of number a BaseNumberFormat formats.
 */
public abstract class DecimalValue extends Number {
    private static final long serialVersionUID = 1L;
}
