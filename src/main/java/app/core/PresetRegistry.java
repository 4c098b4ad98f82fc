/*
 * Holds one shared list of DevCommand objects, which the static initializer builds once.
 */
package app.core;

import java.util.ArrayList;

public final class PresetRegistry {

  /**
   * Singleton instance of this registry.
   */
  public static final PresetRegistry INSTANCE;

  static {
    // presets must be assigned before populatePresets runs, because that method appends to it.
    // INSTANCE is published only after the list is full.
    final PresetRegistry instance = new PresetRegistry();
    instance.presets = new ArrayList();
    instance.populatePresets();
    INSTANCE = instance;
  }

  public ArrayList presets;

  /**
   * The price of founding a guild, which the founding dialog (GuildFoundDialog) states; 0 until the
   * server's data gives it.
   */
  public static int thresholdB;

  /**
   * Appends 21 commands, one for each code from 0 to 20, in this exact non-numeric order. A second
   * call would add every code again.
   */
  public final void populatePresets() {
    presets.add(new DevCommand(0));
    presets.add(new DevCommand(3));
    presets.add(new DevCommand(4));
    presets.add(new DevCommand(2));
    presets.add(new DevCommand(5));
    presets.add(new DevCommand(7));
    presets.add(new DevCommand(6));
    presets.add(new DevCommand(9));
    presets.add(new DevCommand(12));
    presets.add(new DevCommand(14));
    presets.add(new DevCommand(15));
    presets.add(new DevCommand(8));
    presets.add(new DevCommand(13));
    presets.add(new DevCommand(18));
    presets.add(new DevCommand(19));
    presets.add(new DevCommand(20));
    presets.add(new DevCommand(1));
    presets.add(new DevCommand(10));
    presets.add(new DevCommand(17));
    presets.add(new DevCommand(16));
    presets.add(new DevCommand(11));
  }

}
