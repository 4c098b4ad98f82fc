package app.core;

/** The argument type that picks FileHandles' kind 11; the handles read nothing from it. */
public class KeyTable {
}
