/*
 * Declares an empty public class that holds no fields, state or behaviour.
 */
package app.core;

public class ScaleConfig {
}
