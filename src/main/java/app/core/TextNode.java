/*
 * Bundle node whose strings come from a TextCursor. Each index is turned into a code through the
 * shared name table, then into text.
 */
package app.core;

public abstract class TextNode extends DataResourceBundle {
   public TextCursor data;

   @Override
   public final int getCount() {
      // The count is the cursor's length, and data must be set first because neither constructor
      // sets it.
      return this.data.length;
   }

   @Override
   public final String getString(int index) {
      int code = this.data.codeAt((BundleNameFormatter)CurrentBundleReader.nameTable, index);
      // A code of -1 from codeAt is reported as IndexOutOfBoundsException; a code with no name
      // falls back to the superclass lookup.
      if(code == -1) {
         throw new IndexOutOfBoundsException();
      } else {
         String value = ((BundleNameFormatter)CurrentBundleReader.nameTable).lookupName(code);
         return value != null?value:super.getString(index);
      }
   }

   public TextNode() {
   }

   public TextNode(DataResourceBundle parent, String key, int id) {
      super(parent, key, id);
   }
}
