/*
 * A FontParser that adds only a public parentLayout header reference.
 */
package app.core;

public final class StyleGroup extends FontParser {

  public ResourceFileHeader parentLayout;

}
