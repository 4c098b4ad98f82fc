/*
 * Reads count pairs of short and TimeSpan from the buffer. apply then rewrites the ULTRA channel
 * bank: it clears every slot, fills the first count slots, and sets the secondary class according
 * to whether any pairs arrived.
 */
package app.core;

public final class ShortValueTable extends Message2
{
 public short[] shortValues;
 public TimeSpan[] objectValues;

 @Override public final void readFields()
 {
  byte count = buffer.get();
  shortValues = new short[count];
  objectValues = new TimeSpan[count];
  for (int i = 0; i < count; i++)
  {
   shortValues[i] = buffer.getShort();
   objectValues[i] = readTimeSpan();
  }
 }

 @Override public final void apply()
 {
  ChannelBank slots = GameSession.lookupClass(StorageTier.ULTRA);
  // A bank shorter than the count is rejected.
  if (shortValues.length != objectValues.length)
   throw new IllegalArgumentException();
  Slot4[] entries = slots.channels;
  if (shortValues.length > entries.length)
   throw new IllegalArgumentException("length");
  // The length checks run before anything is cleared. Entries past the new count are left with
  // level 0 and TimeSpan.ZERO.
  for (Slot4 entry : entries)
  {
   entry.level = 0;
   entry.status = TimeSpan.ZERO;
  }
  slots.notifyChanged();
  for (int i = 0; i < shortValues.length; i++)
   entries[i].assign(objectValues[i], shortValues[i]);

  // An empty table clears secondaryClass, and otherwise it becomes ULTRA. The hotkey refresh is
  // skipped when there is no HUD or no hotkey bar.
  if (shortValues.length == 0)
  {
   getSession().secondaryClass = null;
   MainHud hud = MainHud.instance;
   if (hud == null || hud.hotkeyBar == null) return;
   hud.hotkeyBar.refreshOrder();
  }
  else
  {
   getSession().secondaryClass = StorageTier.ULTRA;
   MainHud hud = MainHud.instance;
   if (hud == null || hud.hotkeyBar == null) return;
   hud.hotkeyBar.refreshOrder();
  }
 }
}
