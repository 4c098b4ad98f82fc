/*
 * Decodes a named list of flag sets and hands it to the active game controller as an action. Reads
 * follow wire order: name, id, version, then a count of sets, each with a name, a short and a
 * counted run of nodes.
 */
package app.core;

import java.util.ArrayList;

public final class PlayerListPacket extends ValueDecoder2 {
  public ArrayList entries;
  public TimeSpan name;
  public byte version;
  public short id;

  @Override
  public final void readFields() {
    this.name = this.readTimeSpan();
    this.id = buffer.getShort();
    this.version = buffer.get();
    this.entries = new ArrayList();

    int count = this.readInt();
    for(int i = 0; i < count; ++i) {
      FlagSet set = new FlagSet(this.readTimeSpan(), buffer.getShort());

      int nodeCount = this.readInt();
      for(int j = 0; j < nodeCount; ++j) {
        FlaggedNode node = this.decode();
        // Nodes that decode to null are dropped, so a set may hold fewer than nodeCount.
        if (node != null) {
          set.listeners.add(node);
        }
      }

      this.entries.add(set);
    }

  }

  @Override
  public final void apply() {
    TileGameState controller = AppState.activeController;
    if (controller != null) {
      BattleAction action;
      // A FOUR-type controller gets an AttackTask without the version; any other type gets
      // Constants with it.
      if (controller.type == TileKind.FOUR) {
        controller = AppState.activeController;
        action = new AttackTask(this.name, this.id, this.entries);
      } else {
        controller = AppState.activeController;
        action = new Constants(this.name, this.id, this.version, this.entries);
      }

      controller.addAction(action);
    }

  }
}
