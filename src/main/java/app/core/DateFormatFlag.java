/*
 * Enum of two constants with no fields or methods; only names and ordinals.
 */
package app.core;

public enum DateFormatFlag {
    FIX_FRACTIONAL_SECONDS, 
    SKELETON_USES_CAP_J;
}
