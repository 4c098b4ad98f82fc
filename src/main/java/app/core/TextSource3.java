/*
 * Abstract factory for decoders, sharing a UTF-8 Charset constant with its subclasses.
 */
package app.core;

import java.nio.charset.Charset;

public abstract class TextSource3 {
   public static final Charset UTF8 = Charset.forName("UTF-8");

   public abstract SessionInfoBuilder createDecoder();
}
