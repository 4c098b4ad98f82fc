/*
 * Holds one untyped friendList reference; the class declares no methods.
 */
package app.core;

public class StaffManager {
    public Object friendList;
}
