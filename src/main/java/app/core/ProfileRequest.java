/*
 * Holds a single public TimeSpan key and nothing else.
 */
package app.core;

public class ProfileRequest {
    public TimeSpan key;
}
