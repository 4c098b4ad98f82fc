/*
 * Seven constants: generic, standard and daylight, each in long and short forms, followed by
 * EXEMPLAR_LOCATION.
 */
package app.core;

public enum TimeNameStyle {
   LONG_GENERIC,
   LONG_STANDARD,
   LONG_DAYLIGHT,
   SHORT_GENERIC,
   SHORT_STANDARD,
   SHORT_DAYLIGHT,
   EXEMPLAR_LOCATION;
}
