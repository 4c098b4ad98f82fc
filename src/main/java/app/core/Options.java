/*
 * Declares nothing beyond what every Java class inherits from Object.
 */
package app.core;

public class Options {
}
