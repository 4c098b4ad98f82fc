/*
 * Network message whose body is one string, written by BufferWriter3.writeString; the connection
 * argument is not used.
 */
package app.core;

import java.nio.ByteBuffer;

/** Message carrying a single string. */
public final class StringFieldWriter extends RegisteredMessage{
    
	public final String text;
    
	public StringFieldWriter(final String responseText) {
        text = responseText;
    }

    
    @Override
    public final void write(final ClientConnection2 conn, final ByteBuffer os) {
        BufferWriter3.writeString(text, os);
    }  
}
