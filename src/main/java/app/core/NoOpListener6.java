/*
 * A final class implementing Marker52 without adding any members.
 */
package app.core;

public final class NoOpListener6 implements Marker52 {
}
