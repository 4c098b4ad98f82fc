/*
 * Looks up localized values in a TextTrie table, using the decoder that CurrentBundleReader holds
 * for every step. A key maps to an index in the trie and that index to a code; the code names
 * either one string or an array of codes that each name a string. Lookups that cannot be resolved
 * this way fall back to the base class's generic resolution.
 */
package app.core;

import java.util.HashMap;
import java.util.Set;
import java.util.TreeSet;

/**
 * Resource bundle backed by a TextTrie table. Keys and values are decoded through the shared
 * formatter held by CurrentBundleReader.
 */
public final class LocalizedBundle extends TextNode {
   @Override
   public final ResourceBundleBase findResource(String key, HashMap targetHolder, ResourceBundleBase caller) {
      int idx = ((TextTrie) this.data).findIndex((BundleNameFormatter) CurrentBundleReader.formatter, key);
      // A negative index means the key is absent, and null is returned without creating a
      // resource.
      return idx < 0 ? null : this.createResource(this.data.codeAt((BundleNameFormatter) CurrentBundleReader.formatter, idx), caller, key, targetHolder);
   }

   @Override
   public final ResourceBundleBase findResourceByIndex(int index, ResourceBundleBase caller) {
      String key = ((TextTrie) this.data).keyAt((BundleNameFormatter) CurrentBundleReader.formatter, index);
      // A null key means the index lies outside the table, which is reported as
      // IndexOutOfBoundsException.
      if (key == null) {
         throw new IndexOutOfBoundsException();
      } else {
         return this.createResource(this.data.codeAt((BundleNameFormatter) CurrentBundleReader.formatter, index), caller, key, null);
      }
   }

   @Override
   public final int getType() {
      // Type 2 identifies this node kind to callers that branch on getType().
      return 2;
   }

   @Override
   public final Object handleGetObject(String key) {
      BundleNameFormatter decoder = (BundleNameFormatter) CurrentBundleReader.formatter;
      int idx = ((TextTrie) this.data).findIndex(decoder, key);
      if (idx >= 0) {
         int code = this.data.codeAt(decoder, idx);
         // A single string is tried first, and the code is read as an array only when it names no
         // string.
         String s = decoder.lookupName(code);
         if (s != null) {
            return s;
         }

         TextCursor textSlice = decoder.findArray(code);
         if (textSlice != null) {
            int len = textSlice.length;
            String[] values = new String[len];

            int i = 0;
            while (true) {
               if (i == len) {
                  // The array is returned only when every element resolved to a string; one
                  // missing element discards the partial array.
                  return values;
               }

               String val = decoder.lookupName(textSlice.codeAt(decoder, i));
               // A missing element falls back to the generic lookup below.
               if (val == null) {
                  break;
               }

               values[i] = val;
               i++;
            }
         }
      }

      return super.resolveObject(this, key);
   }

   @Override
   public final Set handleKeySet() {
      BundleNameFormatter decoder = (BundleNameFormatter) CurrentBundleReader.formatter;
      // A TreeSet returns the keys in sorted order and collapses duplicates.
      TreeSet result = new TreeSet();
      TextTrie data = (TextTrie) this.data;

      for (int i = 0; i < data.length; i++) {
         result.add(data.keyAt(decoder, i));
      }

      return result;
   }

   public LocalizedBundle() {
   }

   public LocalizedBundle(DataResourceBundle loader, String name, int flags) {
      super(loader, name, flags);
   }
}
