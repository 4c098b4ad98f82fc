/*
 * Holds one untyped byKey reference, which is null until assigned.
 */
package app.core;

public class FriendList {
    public Object byKey;
}
