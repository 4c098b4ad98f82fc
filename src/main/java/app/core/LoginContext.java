/*
 * Holds one public object slot that login code may fill.
 */
package app.core;

public class LoginContext {
    public Object slot;
}
