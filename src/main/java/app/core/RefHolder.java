/*
 * Mutable holder for one ShortShortMap reference, ref; it has no methods.
 */
package app.core;

public final class RefHolder {
   public ShortShortMap ref;
}
