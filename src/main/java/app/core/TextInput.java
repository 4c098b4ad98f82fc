/*
 * Pairs a ShortShortMap context with a PartyScreen view; both start null.
 */
package app.core;

public class TextInput {
    public ShortShortMap context;

    public PartyScreen view;
}
