/*
 * Holds parser state built around a shared configuration; the constructor either clones the given
 * SharedRefClone or builds a new one.
 */
package app.core;

import java.util.concurrent.atomic.AtomicInteger;

public final class ParserContext {
   public final SharedRefClone config;
   public CharClass reader;
   public ResourceBundleBase rootNode;
   public CollationData primaryStyle;
   public CollationData secondaryStyle;
   public Keys mode = Keys.DEFAULT;
   public int depth = 0;

   public ParserContext(SharedRefClone base) {
      if (base != null) {
         this.config = base.clone();
      } else {
         // Without a base, a new CharFlags with a 384-char buffer and empty codes is wrapped, and
         // its reference counter goes from 0 to 1 for this single holder.
         CharFlags obj = new CharFlags();
         AtomicInteger sharedRef = new AtomicInteger();
         obj.refCount = sharedRef;
         obj.flags = 8208;
         obj.codes = CharFlags.EMPTY_INTS;
         obj.pad = -1;
         obj.chars = new char[384];
         SharedRefClone newRef = new SharedRefClone();
         newRef.refHolder = obj;
         sharedRef.incrementAndGet();
         this.config = newRef;
      }
   }
}
