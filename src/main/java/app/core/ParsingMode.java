/*
 * Three parsing strictness modes: lenient, strict and Java compatibility.
 */
package app.core;

public enum ParsingMode
{
    LENIENT,
    STRICT,
    JAVA_COMPATIBILITY;
}
