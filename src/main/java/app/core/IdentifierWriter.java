/*
 * Encodes a UserId by writing its identifier string under the field descriptor named "identifier".
 * accept casts its first argument through BaseMarker to UserId and its second to StreamWriter, so
 * other types fail with ClassCastException.
 */
package app.core;


import java.io.IOException;

public final class IdentifierWriter implements Settings2
{
    public static final IdentifierWriter INSTANCE;
    public static final FieldDescriptor IDENTIFIER_KEY;
    
    @Override
    public final void accept(final Object o, final Object o2) throws IOException {
        final BaseMarker codecKey = (BaseMarker)o;
        final StreamWriter writer = (StreamWriter)o2;
        final String identifier = ((UserId)codecKey).identifier;
        writer.writeObject(IdentifierWriter.IDENTIFIER_KEY, identifier);
    }
    
    static {
        INSTANCE = new IdentifierWriter();
        IDENTIFIER_KEY = FieldDescriptor.of("identifier");
    }
}
