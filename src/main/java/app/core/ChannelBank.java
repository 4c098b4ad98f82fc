/*
 * Keeps one Slot4 per unit of the tier's weight and lets callers find, retag or set channels by
 * level. Any change that is applied triggers notifyChanged, which posts a command task while a HUD
 * exists and also refreshes the inventory panel for the active tier.
 */
package app.core;

public final class ChannelBank {
  public final StorageTier context;

  public final Slot4[] channels;

  public ChannelBank(StorageTier ctx) {
    this.context = ctx;
    // The number of channels equals ctx.weight, and each slot gets its own index as a short.
    this.channels = new Slot4[ctx.weight];
    for (short index = 0; index < this.channels.length; index = (short) (index + 1)) {
      this.channels[index] = new Slot4(ctx, index);
    }

  }

  public final boolean hasChannel(short value) {
    byte index;
    // A linear scan that stops at the first slot whose level equals the value.
    for (index = 0; index < this.channels.length && this.channels[index].level != value; index = (byte) (index + 1))
      ;

    // Running off the end means no channel holds the value
    return index < this.channels.length && index >= 0;
  }

  public final boolean setChannelValue(short current, short requested) {
    // Identical levels count as no change: no slot is touched and no notification is sent.
    if (current == requested) {
      return false;
    } else {
      boolean applied = false;
      Slot4[] slots = this.channels;

      // Every slot at the current level is retagged with a zero duration, not just the first, and
      // one notification covers them all.
      for (Slot4 e : slots) {
        if (e.level == current) {
          e.assign(TimeSpan.ZERO, requested);
          applied = true;
        }
      }

      if (applied) {
        this.notifyChanged();
      }

      return applied;
    }
  }

  public final void notifyChanged() {
    // Without a HUD instance nothing is posted or refreshed.
    if (MainHud.instance != null) {
      ServiceRegistry2.soundPool.post(new CommandTask2(25));
      if (TierRules.matches(this.context, StorageTier.ACTIVE)) {
        InventoryPanel.refresh();
      }
    }
  }

  public final boolean applyChannel(int channel, TimeSpan duration, short value) {
    // channel must be a valid slot index from 0 to length - 1.
    boolean applied = this.channels[channel].assign(duration, value);
    if (applied) {
      this.notifyChanged();
    }

    return applied;
  }
}
