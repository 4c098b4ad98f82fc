/*
 * Declares a concrete LoadedCallbackHolder subtype that adds no members or behaviour.
 */
package app.core;

public final class EmptyPanel extends LoadedCallbackHolder { }
