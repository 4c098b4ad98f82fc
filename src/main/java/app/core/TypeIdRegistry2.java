package app.core;

import java.util.HashMap;

public abstract class TypeIdRegistry2 {
	/**
	 * A raw map from decoder class to numeric ID. It is filled once when the class loads and is
	 * never cleared here.
	 */
	public static final HashMap TYPE_IDS = new HashMap();
	  
	  static {
	      TYPE_IDS.put(NoOpBufferWriter.class, Integer.valueOf(0));
	      TYPE_IDS.put(PayloadDecoder.class, Integer.valueOf(1));
	      TYPE_IDS.put(AckPacket.class, Integer.valueOf(2));
	      // The login's own messages: the code gives no opcode for them, so they stand at 0 until
	      // the login server's numbers are known (the login, the protocol version, the section
	      // chosen, the login code).
	      TYPE_IDS.put(HandshakeMessage.class, Integer.valueOf(0));
	      TYPE_IDS.put(ByteValue.class, Integer.valueOf(0));
	      TYPE_IDS.put(BytePacket.class, Integer.valueOf(0));
	      TYPE_IDS.put(StringPayload.class, Integer.valueOf(0));
	   }
}
