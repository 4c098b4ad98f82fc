/*
 * Static table, filled once when the class loads, that maps the NoOpLoader, PayloadDecoder and
 * AckPacket classes to the ids 0, 1 and 2.
 */
package app.core;

import java.util.HashMap;

public abstract class TypeIdRegistry2 {
	public static final HashMap TYPE_IDS = new HashMap();
	  
	  static {
	      TYPE_IDS.put(NoOpLoader.class, Integer.valueOf(0));
	      TYPE_IDS.put(PayloadDecoder.class, Integer.valueOf(1));
	      TYPE_IDS.put(AckPacket.class, Integer.valueOf(2));
	   }
}
