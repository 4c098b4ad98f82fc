/*
 * Declares the AppData type in app.core; it has no members.
 */
package app.core;

public class AppData {
}
