/*
 * Marks a date-pattern letter as numeric; for example, 'M' counts as numeric at count 2 but not at
 * 3.
 */
package app.core;

public final class DatePatternField {
   public final char symbol;
   public final int count;
   public final boolean numeric;

   public DatePatternField(char symbol, int count) {
      this.symbol = symbol;
      this.count = count;
      this.numeric = "ADdFgHhKkmrSsuWwYy".indexOf(symbol) >= 0 || count <= 2 && "ceLMQq".indexOf(symbol) >= 0;
   }
}
