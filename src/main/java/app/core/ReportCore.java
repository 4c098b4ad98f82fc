/*
 * A plain class with no state and no behavior of its own.
 */
package app.core;

public class ReportCore {
}
