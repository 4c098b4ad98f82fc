/*
 * Marker interface with no methods; types implement it only to be tagged.
 */
package app.core;

public interface Marker2 {
}
