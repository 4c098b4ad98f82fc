package app.core;

/** Where a base name's bundles come from: not found, ICU data files, or Java resource bundles. */
public enum RootType {
    MISSING,
    ICU,
    JAVA
}
