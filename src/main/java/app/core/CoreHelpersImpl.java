package app.core;

/**
 * The helpers CoreHelpers looks for when it starts; it keeps CoreHelpers' answers (no entries,
 * the default version).
 */
public class CoreHelpersImpl extends CoreHelpers {
}
