/*
 * Declares no elements and no retention, so it defaults to class-file retention.
 */
package app.core;

public @interface Keep {
}
