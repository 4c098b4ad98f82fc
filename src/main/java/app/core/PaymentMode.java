/*
 * Declares the two payment modes, STANDARD and CASH.
 */
package app.core;

public enum PaymentMode {
   STANDARD,
   CASH;
}
