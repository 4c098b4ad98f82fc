/*
 * Enum of three visibility states: enabled, disabled and childrenOnly.
 */
package app.core;

public enum VisibilityMode {
   enabled,
   disabled,
   childrenOnly;
}
