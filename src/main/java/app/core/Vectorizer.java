/*
 * Turns a range of a CharacterIterator into two parallel lists, one of start offsets and one of
 * integer token ids. The mode fixed at construction decides both how the text is split and which
 * tween createItem returns. Mode 0 makes each character a token, while any other mode splits at
 * word boundaries found by TextBoundaryIterator. Ids come from the inherited pending map, and a
 * token missing from it gets the map's current size, so all unknown tokens share one id.
 */
package app.core;

import java.text.CharacterIterator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class Vectorizer extends ReceiverHolder {
   public final int mode;

   public Vectorizer(int id, ValueListener listener, int mode) {
      super(id, listener);
      this.mode = mode;
   }

   @Override
   public BaseTween createItem() {
      switch (this.mode) {
         case 0:
            return new SceneBuilder21(SceneBuilder21.SEQUENCE);
         default:
            return new ListenerFactory();
      }
   }

   public void segment(CharacterIterator text, int start, int end, ArrayList offsets, ArrayList tokens) {
      switch (this.mode) {
         case 0:
            text.setIndex(start);

            for (char current = text.current(); current != '\uffff'; current = text.next()) {
               if (text.getIndex() >= end) {
                  break;
               }

               offsets.add(text.getIndex());
               String key = String.valueOf(current);
               Integer id = (Integer)((Map)this.pending).get(key);
               tokens.add(id == null ? ((Map)this.pending).size() : id.intValue());
            }
            break;
         default:
            boolean debug = TextBoundaryIterator.DEBUG;
            TextBoundaryIterator boundaries = TextBoundaryIterator.getInstance(0, Keys.getDefault());
            boundaries.setIterator(text);
            // The first word starts at start itself and ends at the boundary after start.
            int wordStart = start;

            // following(start) gives the first boundary after start, and -1 ends the loop. A word
            // whose boundary lies past end is dropped along with everything after it.
            for (int wordEnd = boundaries.following(start); wordEnd != -1; wordEnd = boundaries.next()) {
               if (wordEnd > end) {
                  break;
               }

               offsets.add(wordStart);
               // The boundary iterator reads this same text object, so its position is saved
               // before the word's characters are read and restored afterwards.
               int saved = text.getIndex();
               text.setIndex(wordStart);
               StringBuilder builder = new StringBuilder();

               for (char current = text.current(); current != '\uffff'; current = text.next()) {
                  if (text.getIndex() >= wordEnd) {
                     break;
                  }

                  builder.append(current);
               }

               text.setIndex(saved);
               String word = builder.toString();
               Integer id = (Integer)((Map)this.pending).get(word);
               tokens.add(id == null ? ((Map)this.pending).size() : id.intValue());
               wordStart = wordEnd;
            }
      }
   }

   /**
    * Builds a holder from a source object and a map instead of an id and listener; mode has the
    * same meaning as in the other constructor.
    */
   public Vectorizer(Object source, HashMap map, int mode) {
      super(source, map);
      this.mode = mode;
   }
}
