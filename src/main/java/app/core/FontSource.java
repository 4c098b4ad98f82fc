/*
 * Declares one lookup that maps a style name to an AssetKey; each implementer defines the mapping.
 */
package app.core;

public interface FontSource
{
	AssetKey findStyle(String name);
}
