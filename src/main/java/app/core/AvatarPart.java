/*
 * Enumerates twelve avatar slots, each carrying a byte id, a byte layer (-1 for several slots), a
 * stackable flag and its own ShortKeyHashMap of ItemDef entries keyed by short item id. The static
 * block fills VALUES, a filtered selectable array, a fixed hairSlots order and the byId map that
 * fromId reads. The query methods look up one ItemDef by key and test a single bit of its flags,
 * while touchItem also stamps the entry with the current time.
 */
package app.core;



import java.util.Arrays;
public enum AvatarPart {
  FOREHEAD(0, -1, true),
  HAT(1, 3, true),
  HAIR(2, 0, false),
  EYES(3, 1, false),
  FACIAL_HAIR(4, 2, true),
  BACK(5, -1, true),
  TOP(6, -1, false),
  GLOVES(7, -1, true),
  FOOTWEAR(8, -1, false),
  LEGGINGS(9, -1, false),
  FISHING_ROD(10, -1, false),
  BIKE(11, -1, false);
  
  public static ItemDef[] slotCache;
  public static final ByteObjectMap byId;
  public static final AvatarPart[] VALUES;
  public static final AvatarPart[] selectable;
  
  public static final AvatarPart[] hairSlots;
  
  public final byte layer;
  
  static {
    int i = 0;
    VALUES = values();
    // Keeps only the constants accepted by PredicateByKind(29), and ArrayFactory3(6) supplies the
    // typed result array.
    selectable = (AvatarPart[])Arrays.stream(values()).filter(new PredicateByKind(29)).toArray(new ArrayFactory3(6));
    hairSlots = new AvatarPart[] {HAIR, FACIAL_HAIR, EYES, HAT};
    byId = new ByteObjectMap();
    int length = VALUES.length;
    // The ids 0 to 11 are distinct, so each put adds a new key and none overwrites another.
    for (; i < length; i++) {
      AvatarPart avatarPart = VALUES[i];
      byId.put(avatarPart.id, avatarPart);
    } 
  }
  
  public final ShortKeyHashMap items;
  
  public final boolean stackable;
  
  public final byte id;
  
  AvatarPart(int id, int layer, boolean stackable) {
    this.items = new ShortKeyHashMap();
    this.id = (byte)id;
    this.layer = (byte)layer;
    this.stackable = stackable;
  }
  
  public static AvatarPart fromId(byte paramByte) {
    AvatarPart avatarPart = (AvatarPart)byId.get(paramByte);
    // An id outside 0 to 11 finds no entry, so the null result is handed to
    // EnumChecks.requireDefined.
    EnumChecks.requireDefined(avatarPart, AvatarPart.class, paramByte);
    return avatarPart;
  }
  
  public final ShortKeyHashMap getItems() {
    return this.items;
  }
  
  /**
   * Returns true when the key has no entry or its bit 0x800 is clear; only a stored entry with
   * that bit set gives false.
   */
  public final boolean isAllowed(short paramShort) {
    ItemDef itemFlags = (ItemDef)this.items.get(paramShort);
    if (itemFlags == null || (itemFlags.flags & 0x800) == 0)
      return true; 
    return false;
  }
  
  /**
   * Unlike isAllowed, a missing entry gives false; the entry must exist and have bit 0x100 set.
   */
  public final boolean isHighlighted(short paramShort) {
    ItemDef itemFlags = (ItemDef)this.items.get(paramShort);
    if (itemFlags != null && (itemFlags.flags & 0x100) != 0)
      return true; 
    return false;
  }
  
  /**
   * Returns true for a missing entry or a clear 0x1000 bit, in the same way as isAllowed.
   */
  public final boolean isVisibleTo(short paramShort) {
    ItemDef itemFlags = (ItemDef)this.items.get(paramShort);
    if (itemFlags == null || (itemFlags.flags & 0x1000) == 0)
      return true; 
    return false;
  }
  
  /**
   * Offsets the id by 2871, so HAT (id 1) gives 2872.
   */
  public final int getCode() {
    return this.id + 2871;
  }
  
  /**
   * Writes the stamp on the stored entry itself and returns it, or returns null without change
   * when the key is absent.
   */
  public final ItemDef touchItem(short paramShort) {
    ItemDef itemFlags = (ItemDef)this.items.get(paramShort);
    if (itemFlags != null)
      itemFlags.stamp = System.currentTimeMillis(); 
    return itemFlags;
  }
}
