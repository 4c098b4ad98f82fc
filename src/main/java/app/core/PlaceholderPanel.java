/*
 * Adds nothing to TaskScheduler2; it only gives that behaviour its own final type.
 */
package app.core;

public final class PlaceholderPanel extends TaskScheduler2 {
}
