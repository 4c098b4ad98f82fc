/*
 * Declares one method through which an implementor reports an integer size.
 */
package app.core;

public interface Measurable {
   int getSize();
}
