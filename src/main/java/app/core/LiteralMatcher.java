/*
 * A callback that matches a span of text against a fixed literal and also renders that literal in
 * forms chosen by size. match stops the scan on an exact match and marks the passed CoverageTable.
 * toString either expands the text as a template or wraps it in angle brackets.
 */
package app.core;

import android.text.TextUtils;

public final class LiteralMatcher implements EmojiProcessCallback
{
   public String text;

   public LiteralMatcher(String text, int size)
   {
      this.size = size;
      this.text = text;
   }

   @Override
   public boolean match(CharSequence input, int start, int end, CoverageTable ct)
   {
      // Returns false on an exact match to end processing, and true to keep going.
      if (TextUtils.equals(input.subSequence(start, end), text))
      {
         // keep the two low bits and mark the match
         ct.cachedHash = ct.cachedHash & 3 | 4;

         return false;
      }

      return true;
   }

   /**
    * @return this matcher
    */
   @Override
   public Object getResult()
   {
      return this;
   }

   @Override
   public String toString()
   {
      // Size 4 treats the code of the first character as a placeholder count. A first char with
      // code 2 builds the arguments "{0}" and "{1}" and expands text with them.
      switch (size)
      {
         case 4:
            char     c    = text.charAt(0);
            String[] args = new String[c];

            for (int i = 0; i < c; i++)
            {
               args[i] = "{" + i + "}";
            }

            StringBuilder sb = new StringBuilder();

            Templates.expand(text, sb, args);

            return sb.toString();
         // Size 7 renders the literal in angle brackets, for example "<abc>".
         case 7:
            return "<" + text + ">";
         default:
            return super.toString();
      }
   }

   public final int size;

   /**
    * Leaves text null, so only the default toString branch works without text.
    */
   public LiteralMatcher(int size)
   {
      this.size = size;
   }

   public LiteralMatcher(int size, int unused)
   {
      this.size = size;
      this.text = "";
   }
}
