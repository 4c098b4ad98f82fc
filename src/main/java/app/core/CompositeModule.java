/*
 * Groups several child modules, keyed by each child's kind byte, and makes them act as one module.
 * Most calls loop over the children and forward to each one. A few calls read only the child under
 * key 0, and some pass each child a position chosen from its weight. The child map is fixed when
 * the object is built, but setRange can swap two children's weights later. setPosition rebuilds
 * the shared collected list, which getChildren then returns.
 */
package app.core;


import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java.util.Arrays;
import java.util.Collections;
public class CompositeModule extends Module {
   /**
    * Holds the child lists gathered by the last setPosition call, so it stays null until
    * setPosition first runs.
    */
   public ArrayList collected;
   public final ActionType owner;
   /**
    * Keyed by each child's kind and read-only after construction. If two children share a kind,
    * the later one replaces the earlier one when the map is built.
    */
   public final Map childrenByKey;
   /**
    * Built once from the children as a single flattened array of Session3 entries; getSlots
    * returns this same array each time.
    */
   public final Session3[] subTargets;

   public CompositeModule(byte type, ActionType owner, TaggedByte[] children, byte subType) {
      super(type, subType);
      this.owner = owner;
      HashMap byKey = new HashMap<>();

      for (TaggedByte child : children) {
         byKey.put(child.kind, child);
      }

      this.childrenByKey = Collections.unmodifiableMap(byKey);
      // Each child is mapped and then flat-mapped, so every child can add zero or more entries to
      // the one array.
      this.subTargets = (Session3[])ViewUtils3.toArrayOf(21, Arrays.stream(children).map(new ProjectionFunction(26)).flatMap(new ProjectionFunction(27)));
   }

   @Override
   public final ActionType getTable() {
      return this.owner;
   }

   @Override
   public final String getDescription() {
      // Only the child under key 0 answers. If no child has kind 0, the get returns null and the
      // chained call fails.
      Byte key = 0;
      return ((TaggedByte)this.childrenByKey.get(key)).owner.getDescription();
   }

   @Override
   public final void reset() {
      for (TaggedByte child : (Collection<TaggedByte>)this.childrenByKey.values()) {
         child.owner.reset();
      }
   }

   /**
    * The value passed on comes from the slot and the child count, not from level. With two
    * children, slot 0 gets -0.96 and any other slot gets -0.2. Otherwise the value is -1.52 + slot
    * * 0.76, so with three children slots 0, 1 and 2 get -1.52, -0.76 and 0.0.
    */
   @Override
   public final void setLevel(float level, byte slot) {
      Map children = this.childrenByKey;
      float value;
      if (children.size() == 2) {
         if (slot < 1) {
            value = -0.96F;
         } else {
            value = -0.2F;
         }
      } else {
         value = -1.52F + (float)slot * 0.76F;
      }

      ((TaggedByte)children.get(slot)).owner.setLevel(value, slot);
   }

   @Override
   public final byte getRank() {
      // The rank is the number of distinct kinds, so selectSlots uses it to choose the message for
      // one child or for several.
      return (byte)this.childrenByKey.size();
   }

   /**
    * A single child receives x and y unchanged. With more than one child, a child with weight
    * below 1 gets (-24, -12) and every other child gets (24, 12), so three children with weights
    * 0, 1 and 2 share two sizes.
    */
   @Override
   public final void setSize(int x, int y) {
      Map children = this.childrenByKey;
      boolean multiple = children.size() > 1;

      for (TaggedByte child : (Collection<TaggedByte>)children.values()) {
         Module module = child.owner;
         byte weight = child.weight;
         if (multiple) {
            if (weight < 1) {
               x = -24;
            } else {
               x = 24;
            }

            if (weight < 1) {
               y = -12;
            } else {
               y = 12;
            }
         }

         module.setSize(x, y);
      }
   }

   @Override
   public final String getTypeName() {
      // Joins the mapped names of all children in map iteration order into one formatted text.
      String[] names = (String[])ViewUtils3.toArrayOf(23, this.childrenByKey.values().stream().map(new ProjectionFunction(29)));
      return Strings2.romText((byte)2, TextStyle2.NORMAL, 15, 10, names);
   }

   /**
    * Searches by weight, not by map key; after setRange these two can differ. Returns null when no
    * child has that weight.
    */
   @Override
   public final Module getSlot(byte weight) {
      for (TaggedByte child : (Collection<TaggedByte>)this.childrenByKey.values()) {
         if (child.weight == weight) {
            return child.owner;
         }
      }

      return null;
   }

   @Override
   public final short getPitch() {
      Byte key = 0;
      return ((TaggedByte)this.childrenByKey.get(key)).owner.getPitch();
   }

   /**
    * Returns the map key of the child that is this exact module instance, or -1 if it is not a
    * child.
    */
   @Override
   public final byte getPriority(Module module) {
      for (Map.Entry entry : (Set<Map.Entry>)this.childrenByKey.entrySet()) {
         if (((TaggedByte)entry.getValue()).owner == module) {
            return (Byte)entry.getKey();
         }
      }

      return -1;
   }

   @Override
   public final void setPosition(float x, float y) {
      // A new list is made on each call, so lists from earlier calls are dropped and not merged.
      this.collected = new ArrayList();
      Map children = this.childrenByKey;
      boolean multiple = children.size() > 1;

      for (TaggedByte child : (Collection<TaggedByte>)children.values()) {
         Module module = child.owner;
         byte weight = child.weight;
         // With more than one child, a child with weight below 1 is placed at (-0.46, -0.46) and
         // every other child at (0.46, 0.46). A single child keeps the given x and y.
         if (multiple) {
            y = 0.46F;
            if (weight < 1) {
               x = -0.46F;
            } else {
               x = 0.46F;
            }

            if (weight < 1) {
               y = -0.46F;
            }
         }

         module.setPosition(x, y);
         // Only children with a non-null child list add to the collected list.
         if (module.getChildren() != null) {
            this.collected.addAll(module.getChildren());
         }
      }
   }

   @Override
   public final void tick() {
      for (TaggedByte child : (Collection<TaggedByte>)this.childrenByKey.values()) {
         child.owner.tick();
      }
   }

   @Override
   public final void setListener(FlippedSpriteBatch batch) {
      for (TaggedByte child : (Collection<TaggedByte>)this.childrenByKey.values()) {
         child.owner.setListener(batch);
      }
   }

   /**
    * Returns the key of the first child that is a ListItemRow whose kind equals span, or -1 if
    * there is none. Which child is first follows HashMap order when several match.
    */
   @Override
   public final byte getCost(TimeSpan span) {
      for (Map.Entry entry : (Set<Map.Entry>)this.childrenByKey.entrySet()) {
         Module module = ((TaggedByte)entry.getValue()).owner;
         if (module instanceof ListItemRow && ((ListItemRow)module).kind.equals(span)) {
            return (Byte)entry.getKey();
         }
      }

      return -1;
   }

   /**
    * The offset argument is ignored. With two children the values are -24 for weight below 1 and
    * 24 otherwise. Otherwise the value is weight * -24 + count * 12: with three children, weights
    * 0, 1 and 2 get 36, 12 and -12, and a lone child with weight 0 gets 12.
    */
   @Override
   public final void setActive(int offset, boolean active) {
      Map children = this.childrenByKey;

      for (TaggedByte child : (Collection<TaggedByte>)children.values()) {
         Module module = child.owner;
         byte weight = child.weight;
         int value;
         if (children.size() == 2) {
            if (weight < 1) {
               value = -24;
            } else {
               value = 24;
            }
         } else {
            value = weight * -24 + children.size() * 12;
         }

         module.setActive(value, active);
      }
   }

   @Override
   public final Module getSlotAt(byte slot) {
      // A missing key ends in a NullPointerException from the throw of null, so callers should
      // check the slot exists first.
      Byte key = slot;
      Map children = this.childrenByKey;
      if (children.containsKey(key)) {
         return ((TaggedByte)children.get(slot)).owner;
      } else {
         throw null;
      }
   }

   @Override
   public final Session3[] getSlots() {
      return this.subTargets;
   }

   @Override
   public final String getTitle() {
      Map children = this.childrenByKey;
      int size = children.size();
      if (size != 0) {
         // With more than one child, passes the child count plus a fixed offset as the first
         // format argument, along with every child's title. One child returns its own title, and
         // no children returns an empty string.
         return size != 1
            ? Strings2.format(children.size() - -200456, (String[])ViewUtils3.toArrayOf(22, children.values().stream().map(new ProjectionFunction(28))))
            : ((TaggedByte)children.get((byte)0)).owner.getTitle();
      } else {
         return "";
      }
   }

   @Override
   public final String describe(Module module) {
      TaggedByte match = null;

      for (TaggedByte child : (Collection<TaggedByte>)this.childrenByKey.values()) {
         if (child.owner == module) {
            match = child;
            break;
         }
      }

      // Uses the matching child's own description. This needs module to be one of the children.
      return match.owner.describeSelf();
   }

   @Override
   public final void dispose() {
      for (TaggedByte child : (Collection<TaggedByte>)this.childrenByKey.values()) {
         child.owner.dispose();
      }
   }

   @Override
   public final String describeSelf() {
      // The composite has no text of its own, so callers use describe(module) to reach a child.
      throw new UnsupportedOperationException();
   }

   @Override
   public final Session3[] getSlotArray(Module module) {
      TaggedByte match = null;

      for (TaggedByte child : (Collection<TaggedByte>)this.childrenByKey.values()) {
         if (child.owner == module) {
            match = child;
            break;
         }
      }

      // A module that is not a child gets an empty array rather than null.
      return match == null ? new Session3[0] : match.owner.getSlots();
   }

   @Override
   public final byte getMode() {
      Byte key = 0;
      return ((TaggedByte)this.childrenByKey.get(key)).owner.getMode();
   }

   @Override
   public final void setBoard(TileGameState state) {
      for (TaggedByte child : (Collection<TaggedByte>)this.childrenByKey.values()) {
         child.owner.setBoard(state);
      }

      // The children get the board before this module stores it.
      super.board = state;
   }

   @Override
   public final List getChildren() {
      return this.collected;
   }

   @Override
   public final boolean isMovable() {
      // True only when every child is movable, so an empty composite counts as movable.
      for (TaggedByte child : (Collection<TaggedByte>)this.childrenByKey.values()) {
         if (!child.owner.isMovable()) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final boolean selectSlots(BattleScreen2 screen, boolean silent, String name, AbstractModData[] events, int amount) {
      byte playerIndex = screen.battle.getPlayerIndex();
      boolean handled = false;
      byte slotType = super.slotType;
      // When the slot type is not the player's side, every non-fainted unit on that side whose
      // model translation x is above 0 gets a marker event.
      if (slotType != playerIndex) {
         for (byte index = 0; index < screen.battle.getTileCount(slotType); index++) {
            BattleUnit unit = screen.battle.getTile(slotType, index);
            if (unit != null && !unit.unitState.isFainted() && unit.modelPool.modelInstance.translation.x > 0.0F) {
               MarkerScene marker = new MarkerScene(unit);
               marker.needsMarker = false;
               screen.queueEvent(marker);
            }
         }
      }

      // Each child gets a DelayedStart for its weight. The event at index weight is processed only
      // if that index exists, and handled becomes true if any processed event returns true.
      for (TaggedByte child : (Collection<TaggedByte>)this.childrenByKey.values()) {
         byte weight = child.weight;
         screen.enqueue(new DelayedStart(this, weight));
         if (events != null && events.length > weight) {
            handled |= screen.processEvent(events[weight]);
         }
      }

      // A named, non-silent call always shows a notice and counts as handled. The message id
      // depends on whether there is one child or several.
      if (!silent && !name.isEmpty()) {
         int messageId;
         if (this.getRank() > 1) {
            messageId = 5018;
         } else {
            messageId = 5017;
         }

         screen.showNotice(Strings2.format(messageId, name, this.getTitle()));
         handled = true;
      }

      // A positive amount shows a second notice and returns true whatever happened before.
      if (!silent && amount > 0) {
         screen.showNotice(
            Strings2.romText(
               (byte)2,
               TextStyle2.NORMAL,
               15,
               58,
               name,
               KeyFactory.concatIntString(amount, "")
            )
         );
         return true;
      } else {
         return handled;
      }
   }

   @Override
   public final AnimationController getOutput() {
      Byte key = 0;
      return ((TaggedByte)this.childrenByKey.get(key)).owner.getOutput();
   }

   /**
    * Swaps the weights of the child with weight from and the child with weight to. The map keys
    * stay as they are. If only one of them exists, it just takes the other weight.
    */
   @Override
   public final void setRange(byte from, byte to) {
      TaggedByte fromChild = null;
      TaggedByte toChild = null;

      for (TaggedByte child : (Collection<TaggedByte>)this.childrenByKey.values()) {
         byte weight = child.weight;
         if (weight == from) {
            fromChild = child;
         } else if (weight == to) {
            toChild = child;
         }
      }

      if (fromChild != null) {
         fromChild.weight = to;
      }

      if (toChild != null) {
         toChild.weight = from;
      }
   }
}
