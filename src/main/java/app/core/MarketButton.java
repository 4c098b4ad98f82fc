/*
 * Builds a market button labelled with the item's name, prefixed with a count such as 3x when the
 * divisor exceeds 1 or forceCount is set.
 */
package app.core;

public final class MarketButton extends ResizableButton
{  public MarketButton(ItemState entity, boolean forceCount)
   {  super("", 160, 32);
      setStyleName("market-button");
      setText2(new StringBuilder().append(entity.divisor > 1 || forceCount ? ConversionUtils.concat(new StringBuilder(), entity.divisor, "x ") : "").append(entity.getDisplayName()).toString());
      // An icon is assigned only when the entity has no source; the later offset and 48 size
      // always override the 123, 3 and 24 placement set here.
      if (entity.source == null)
      {    sizer.setRegions(TileCache.instance.resolve(entity.itemType, false));
           sizer.setOffset(123, 3);
           sizer.setSize(24, 24);
      }

      AppState.initPlatform();
      width = 500;
      height = 64;
      sizer.setOffset(3, getMinHeight() / 2 - 24);
      sizer.setSize(48, 48);
   }

   public MarketButton(String text, int prefWidth, int prefHeight)
   {  super(text, prefWidth, prefHeight);
   }
}
