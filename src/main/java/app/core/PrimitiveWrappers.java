/*
 * Builds at class load a static map from each of the eight primitive class objects to its boxed
 * wrapper, such as Integer.TYPE to Integer.class; void is not included.
 */
package app.core;

import java.util.HashMap;

public abstract class PrimitiveWrappers {

   public static final HashMap wrapperTypes;


   static {
      HashMap map = new HashMap();
      wrapperTypes = map;
      map.put(Boolean.TYPE, Boolean.class);
      wrapperTypes.put(Byte.TYPE, Byte.class);
      wrapperTypes.put(Short.TYPE, Short.class);
      wrapperTypes.put(Character.TYPE, Character.class);
      wrapperTypes.put(Integer.TYPE, Integer.class);
      wrapperTypes.put(Long.TYPE, Long.class);
      wrapperTypes.put(Float.TYPE, Float.class);
      wrapperTypes.put(Double.TYPE, Double.class);
   }
}
