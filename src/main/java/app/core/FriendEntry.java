/*
 * Holds one untyped profile reference, which is null until assigned.
 */
package app.core;

public class FriendEntry {
    public Object profile;
}
