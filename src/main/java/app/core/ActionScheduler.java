/*
 * Checks whether an item use can be sent now for a pokemon move or for a stage-dependent action,
 * then either performs it at once or opens a dialog to choose how many to use. tryDispatch stops
 * early while the renderer is paused or before nextAllowed. It then works out the channel, display
 * name, move slot and missing amount, and picks an item from the active job's snapshot and a
 * matching entry in that job's table. With auto-replenish on, it performs the action and starts a
 * five-second cooldown. Otherwise it registers the choice labels under a free negative key in
 * string bucket 10 and queues a dialog whose handler finishes the use.
 */
package app.core;

import java.util.Comparator;

import java.time.Instant;
import java.util.Optional;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;

import java.util.Arrays;
public abstract class ActionScheduler {
  /**
   * Earliest time tryDispatch acts again. It starts at Instant.MIN so the first call is never held
   * back, and only the auto-replenish path moves it forward.
   */
  public static Instant nextAllowed = Instant.MIN;

  public static boolean tryDispatch(short code, PokemonInstance pokemon) {
    if (AppState.renderer.isPaused()) {
      return false;
    } else if (Instant.now().isBefore(nextAllowed)) {
      return false;
    }
    TimeSpan channel;
    String name;
    byte slot;
    int amount;
    // A null pokemon is only accepted for code 230, which maps the current stage to an action code
    // instead of a known move.
    if (pokemon == null) {
      if (code != 230)  {
        return false;
      }
      ItemRegistry3 items = ItemRegistry3.instance();
      byte level = AppState.levelInfo.phase;
      // stages 1..4 have their own code, every other stage uses the first one
      short[] actions = {71, 357, 549, 415, 216};
      // Example: phase 2 picks 549, while phase 0 or phase 7 falls back to 71.
      short id = level < 1 || level >= actions.length ? actions[0] : actions[level];
      Unit3 unit = items.findByCode(id);
      channel = TimeSpan.ZERO;
      name = unit.getName(false);
      // The missing amount is 32 minus the character level, so level 20 gives 12.
      amount = 32 - AppState.licenseState.character.level;
      // -1 marks that no move slot is involved in this use.
      slot = -1;
    } else {
      channel = (TimeSpan) pokemon.cache;
      name = pokemon.getDisplayName();
      // The slot is the position of code in the move list, narrowed to a byte. -1 means the
      // pokemon does not have this move.
      slot = (byte) BufferChecks.indexOf(code, pokemon.stats.moveIds);
      if (slot == -1) {
        AppState.licenseState.notifyGame(Strings2.get(200244));
        return false;
      }
      ItemRegistry registry = ItemRegistry.getInstance();
      // The missing amount is the nature-boosted maximum for that slot minus the slot's current
      // value.
      amount = pokemon.stats.boostByNature(registry.getById(code).pp, slot) - pokemon.stats.movePp[slot];
    }
    GameSession session = AppState.licenseState;
    // From the active job's snapshot, keeps the distinct mapped items that pass the filter and
    // takes the one with the smallest extracted key. An empty result becomes null below.
    Optional id = Arrays.stream(session.getJob(session.activeSlot).snapshot())
      .map(new ExtractorFunction(15))
      .filter(new FilterPredicate3(11))
      .distinct()
      .min(Comparator.comparingInt(new IntExtractor(13)));
    GameItem item3 = (GameItem) id.orElse(null);
    ItemEntry entry = null;
    if (item3 != null) {
      GameSession session0 = AppState.licenseState;
      SlotTable2 table = session0.getJob(session0.activeSlot);
      // The table is searched only when it reports room for one unit of this item id.
      if (table.hasCapacity((byte) -1, item3.itemId, (short) 1)) {
        // Entries are streamed while holding the entries map's lock.
        synchronized (table.entries) {
          entry = (ItemEntry) table.entries.values().stream()
            .filter(new FilterPredicate4(25, item3))
            .max(Comparator.comparing(new DispatchFunction(9)))
            .orElse(null);
        }
      }
    }
    // A missing item and a missing entry both end with the same notice and a false result.
    if (entry == null) {
      GameSession session0 = AppState.licenseState;
      session0.notifyGame(Strings2.get(200244));
      return false;
    }
    if (DateFormats.autoReplenishPpItems) {
      // The cooldown is set before the action, so calls in the next five seconds are rejected at
      // the top of the method.
      nextAllowed = Instant.now().plusSeconds(5L);
      GameSession session0 = AppState.licenseState;
      session0.performAction(entry.source.slot, entry.source.timeSpan, channel, (short) 1, slot, (byte) 1, false);
      return true;
    }
    short quantity = entry.source.level;
    // When the entry's info is locked, up to min(quantity, amount / pad2) uses are offered. For
    // example, quantity 5, amount 30 and pad2 10 give 3. Otherwise a single use is offered.
    int maxUsable = entry.info.locked
        ? Math.min(quantity, amount / item3.pad2)
        : 1;
    ArrayList list = new ArrayList();
    // Counts are added from largest to smallest. A zero or negative maximum adds no count choices,
    // so only the two labels appear.
    for (;maxUsable > 0; maxUsable--) {
      TypedByteEntry entry0 = new TypedByteEntry();
      entry0.tagInfo = item3;
      entry0.tagType = (byte) maxUsable;
      list.add(entry0);
    }
    List<String> list0 = (List<String>) list.stream()
      .map(new ExtractorFunction(16))
      .collect(Collectors.toList());
    // The two fixed labels come after all count choices.
    String label = Strings2.get(8602);
    list0.add(label);
    label = Strings2.get(MessageKeys.ITEM_PROMPT);
    list0.add(label);
    StringTable stringTable = StringTable.INSTANCE;
    StringTableEntry manager = new StringTableEntry((byte) 0, list0.toArray(new String[0]));
    MultiStore[] buckets = stringTable.buckets;
    MultiStore bucket = buckets[10];
    // look for the first free negative id in bucket 10
    for (int candidate = -128; candidate < 0; candidate++) {
      // Keys -128 through -1 are tried in order. If all 128 are taken, the loop ends and the
      // exception below is thrown.
      if (((ByteObjectMap) bucket.first).get((byte) candidate) == null) {
        manager.key = (byte) candidate;
        MultiStore.add(buckets[10], manager);
        label = Strings2.format(8600, name, Strings2.get(code + 110000));
        DialogView dialog = new DialogView((byte) 0, AppState.licenseState.character.owner, MaterialType.KIND_MINUS_2, label, null, null, (byte) 10, manager.key, (byte) 2, 0L, "");
        dialog.pendingState = AppHelper.poolDefault;
        // The handler gets the count entries, the registered table entry and the dialog, plus the
        // channel and slot it needs to finish the use.
        dialog.delegate = new StepSelectionHandler(list, manager, dialog, entry, channel, slot);
        AppState.renderer.queue.add(dialog);
        AppState.renderer.addEntity(AppState.licenseState.character.owner, dialog);
        return true;
      }
    }
    throw new RuntimeException("Unable to allocate id");
  }
}
