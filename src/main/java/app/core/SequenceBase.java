package app.core;

import java.util.Iterator;

public abstract class SequenceBase extends ByteStringUtil {
   /**
    * A fixed id keeps serialized instances readable across builds of this class.
    */
   private static final long serialVersionUID = 1L;

   @Override
   public final Iterator iterator() {
      // Each call creates a fresh ByteStringIterator over this sequence.
      return new ByteStringIterator(this);
   }
}
