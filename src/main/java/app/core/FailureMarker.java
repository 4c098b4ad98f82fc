/*
 * A marker object whose only behavior is to print as "Failed".
 */
package app.core;

public class FailureMarker {
  @Override
  public String toString() {
    return "Failed";
  }
}
