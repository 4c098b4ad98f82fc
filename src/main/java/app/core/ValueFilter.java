/*
 * Callback that decides, from a short id and a value, whether to accept the pair.
 */
package app.core;

public interface ValueFilter {
  boolean accept(short id, Object value);

}
