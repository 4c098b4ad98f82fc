package app.core;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A cache of formats' settings by key (such as a locale's digit set), shared by the formats of
 * one kind.
 */
public class FormatCache extends ConcurrentHashMap {
    private static final long serialVersionUID = 1L;
}
