/*
 * Loads parallel name and value arrays from a trie resource: every entry up to the first failed
 * copyValue, except the one keyed kilogram, that has a target child adds its key to names and the
 * SpellType.BY_NAME code of that target to values.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;

public final class UnitConverter extends ResourceSink {
   public String[] names;
   public int[] values;

   @Override
   public final void load(CStringView text, ReaderValue reader, boolean flag) {
      TextTrie trie = reader.getTrie();
      ArrayList nameList = new ArrayList();
      ArrayList valueList = new ArrayList();

      int i;
      for(i = 0; trie.copyValue(i, text, reader); ++i) {
         if (!text.toString().equals("kilogram") && reader.getTrie().matchAt("target", reader)) {
            String key = reader.readString();
            nameList.add(text.toString());
            valueList.add((Integer)SpellType.BY_NAME.get(key));
         }
      }

      this.names = (String[])nameList.toArray(new String[0]);
      this.values = new int[valueList.size()];
      Iterator iterator = valueList.iterator();

      for(i = 0; i < this.values.length; ++i) {
         // Unboxing requires every target to be a BY_NAME key; names[i] pairs with values[i].
         this.values[i] = (Integer)iterator.next();
      }

   }
}
