/*
 * Holds a header and a payload as public fields on top of FontParser.
 */
package app.core;

public final class ResourceRecord extends FontParser {
    public ArrayBase header;
    public ResourceFileHeader payload;
}
