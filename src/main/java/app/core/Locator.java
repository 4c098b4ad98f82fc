package app.core;

/**
 * Where something is found; Mapper's kind 5 turns it into its text with toString.
 */
public class Locator {
}
