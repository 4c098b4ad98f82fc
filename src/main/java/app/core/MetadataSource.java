/*
 * Adds nothing to ResourceHandle3; it only gives that contract a separate type name.
 */
package app.core;

public interface MetadataSource extends ResourceHandle3 {
}
