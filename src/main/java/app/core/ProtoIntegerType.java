/*
 * Lists three constants, DEFAULT, SIGNED and FIXED, with no fields or behaviour of their own.
 */
package app.core;

public enum ProtoIntegerType {
   DEFAULT,
   SIGNED,
   FIXED;
}
