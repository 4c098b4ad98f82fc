/*
 * Single shared instance of an empty BufferChecks subclass.
 */
package app.core;

public final class EmptyValue extends BufferChecks {
   public static final EmptyValue INSTANCE = new EmptyValue();
}
