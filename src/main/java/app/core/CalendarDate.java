/*
 * A public class in app.core with no fields, methods or constructors of its own.
 */
package app.core;

public class CalendarDate {
}
