/*
 * Holds one shared static int, ALL, which is zero until assigned.
 */
package app.core;

public class EpisodeCatalog {
    public static int ALL;
}
