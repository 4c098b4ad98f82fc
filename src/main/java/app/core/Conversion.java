/*
 * Keeps conversion factors symbolic. parse turns each *-separated term into a constant's power or
 * a decimal in the fraction, multiply and divide combine two factors exactly, and only
 * getIdentifier evaluates the constants, at DECIMAL128 precision. exponents and setExponents move
 * the fifteen fields to and from an array, so loops can index them by CONSTANTS position.
 */
package app.core;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * A unit conversion factor: a fraction of two decimals times powers of the named constants
 * (ft_to_m, G, speed of light and so on), kept apart so that they can be applied exactly at the
 * end. exponent1 to exponent15 are the constants' powers, in the order of CONSTANTS.
 */
public class Conversion {

    /** The constants a rate may name, in the order of exponent1 to exponent15. */
    public static final String[] CONSTANTS = {
        "ft_to_m", "ft2_to_m2", "ft3_to_m3", "in3_to_m3", "gal_to_m3", "gal_imp_to_m3", "G",
        "gravity", "meters_per_AU", "sec_per_julian_year", "speed_of_light_meters_per_second",
        "sho_to_m3", "tsubo_to_m2", "shaku_to_m", "AMU"};

    /**
     * Both start at one, so a new Conversion is the factor 1; the fraction is never reduced.
     */
    public BigDecimal numerator = BigDecimal.ONE;
    public BigDecimal denominator = BigDecimal.ONE;
    /**
     * exponentN is the power of CONSTANTS[N-1], so exponent7 counts G and exponent8 counts
     * gravity.
     */
    public int exponent1;
    public int exponent2;
    public int exponent3;
    public int exponent4;
    public int exponent5;
    public int exponent6;
    public int exponent7;
    public int exponent8;
    public int exponent9;
    public int exponent10;
    public int exponent11;
    public int exponent12;
    public int exponent13;
    public int exponent14;
    public int exponent15;

    /** Reads a product such as "ft_to_m*12" or "1e-3*gravity^2". */
    public static Conversion parse(String rate) {
        Conversion result = new Conversion();
        // The asterisk is escaped because split takes a regex; terms are not trimmed, so a name
        // with a space around it matches no constant and fails decimal parsing.
        for (String entity : rate.split("\\*")) {
            int power = 1;
            String name = entity;
            int caret = entity.indexOf('^');
            // Text after the first caret is the power: "gravity^2" gives gravity and 2; a
            // non-integer power throws NumberFormatException.
            if (caret >= 0) {
                name = entity.substring(0, caret);
                power = Integer.parseInt(entity.substring(caret + 1));
            }
            int index = -1;
            for (int i = 0; i < CONSTANTS.length; i++) {
                if (CONSTANTS[i].equals(name)) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                int[] e = result.exponents();
                // Repeated constants add up, so "G*G^-1" leaves exponent7 at zero.
                e[index] += power;
                result.setExponents(e);
            } else {
                // An unknown name must parse as a decimal. A negative power goes to the
                // denominator, so "10^-2" multiplies it by 100, and power zero changes neither
                // side.
                BigDecimal value = new BigDecimal(name);
                if (power >= 0) {
                    result.numerator = result.numerator.multiply(value.pow(power, MathContext.DECIMAL128));
                } else {
                    result.denominator = result.denominator.multiply(value.pow(-power, MathContext.DECIMAL128));
                }
            }
        }
        return result;
    }

    /** The constants' values, in the order of CONSTANTS. */
    public static final BigDecimal[] CONSTANT_VALUES;

    static {
        // Entries follow CONSTANTS order; in3 is a cubic foot over 1728 (12 cubed), and gal_to_m3
        // is 231 of those.
        MathContext mc = MathContext.DECIMAL128;
        BigDecimal ft = new BigDecimal("0.3048");
        BigDecimal ft3 = ft.pow(3, mc);
        BigDecimal in3 = ft3.divide(BigDecimal.valueOf(1728), mc);
        CONSTANT_VALUES = new BigDecimal[]{
            ft, ft.pow(2, mc), ft3, in3, in3.multiply(BigDecimal.valueOf(231), mc), new BigDecimal("0.00454609"),
            new BigDecimal("6.67408E-11"), new BigDecimal("9.80665"), new BigDecimal("149597870700"),
            new BigDecimal("31557600"), new BigDecimal("299792458"),
            new BigDecimal("2401").divide(new BigDecimal("1331000"), mc),
            new BigDecimal("400").divide(new BigDecimal("121"), mc),
            new BigDecimal("4").divide(new BigDecimal("121"), mc), new BigDecimal("1.66053878283E-27")};
    }

    /** The factor as one decimal, the constants applied; it orders conversions by size. */
    public final BigDecimal getIdentifier() {
        // "1e-3*gravity^2" gives 0.001 × 9.80665² = 0.0961703842225. A zero denominator, as from
        // "0^-1", makes the final division throw ArithmeticException.
        MathContext mc = MathContext.DECIMAL128;
        BigDecimal num = numerator;
        BigDecimal den = denominator;
        int[] e = exponents();
        for (int i = 0; i < e.length; i++) {
            if (e[i] > 0) num = num.multiply(CONSTANT_VALUES[i].pow(e[i], mc), mc);
            else if (e[i] < 0) den = den.multiply(CONSTANT_VALUES[i].pow(-e[i], mc), mc);
        }
        return num.divide(den, mc);
    }

    /**
     * Builds a fresh array on each call, so callers may change it and store it back with
     * setExponents.
     */
    public final int[] exponents() {
        return new int[]{exponent1, exponent2, exponent3, exponent4, exponent5, exponent6, exponent7,
            exponent8, exponent9, exponent10, exponent11, exponent12, exponent13, exponent14, exponent15};
    }

    /**
     * e needs at least fifteen entries; any beyond them are ignored.
     */
    public final void setExponents(int[] e) {
        exponent1 = e[0];
        exponent2 = e[1];
        exponent3 = e[2];
        exponent4 = e[3];
        exponent5 = e[4];
        exponent6 = e[5];
        exponent7 = e[6];
        exponent8 = e[7];
        exponent9 = e[8];
        exponent10 = e[9];
        exponent11 = e[10];
        exponent12 = e[11];
        exponent13 = e[12];
        exponent14 = e[13];
        exponent15 = e[14];
    }

    /**
     * BigDecimal is immutable, so sharing the two decimals keeps the copy independent.
     */
    public final Conversion copy() {
        Conversion c = new Conversion();
        c.numerator = numerator;
        c.denominator = denominator;
        c.setExponents(exponents());
        return c;
    }

    /**
     * Products use no MathContext and stay exact; exponents add by position, so ft_to_m times
     * ft_to_m gives exponent1 of 2, not exponent2 of 1.
     */
    public final Conversion multiply(Conversion other) {
        Conversion c = new Conversion();
        c.numerator = numerator.multiply(other.numerator);
        c.denominator = denominator.multiply(other.denominator);
        int[] a = exponents();
        int[] b = other.exponents();
        for (int i = 0; i < a.length; i++) a[i] += b[i];
        c.setExponents(a);
        return c;
    }

    /**
     * Cross-multiplies the fractions and subtracts exponents; dividing by a zero factor fails only
     * later, in getIdentifier.
     */
    public final Conversion divide(Conversion other) {
        Conversion c = new Conversion();
        c.numerator = numerator.multiply(other.denominator);
        c.denominator = denominator.multiply(other.numerator);
        int[] a = exponents();
        int[] b = other.exponents();
        for (int i = 0; i < a.length; i++) a[i] -= b[i];
        c.setExponents(a);
        return c;
    }
}
