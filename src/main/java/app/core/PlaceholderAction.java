/*
 * Declares an empty final subclass that adds nothing to SavedStateBase.
 */
package app.core;

public final class PlaceholderAction extends SavedStateBase {}
