package app.core;

/**
 * The second value a ResourcePair holds beside its cubemap data; nothing reads a member of it.
 */
public final class LocaleRecord {
}
