/*
 * Names five file location kinds: Classpath, Internal, External, Absolute and Local.
 */
package app.core;

public enum FileLocation {
    Classpath,

    Internal,

    External,

    Absolute,

    Local
}
