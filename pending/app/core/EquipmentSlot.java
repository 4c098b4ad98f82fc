package app.core;

public class EquipmentSlot {
    public Object sortIndex;

    public int ordinal() {
        return 0;
    }

    public static EquipmentSlot HAT;

    public int id;

    public static EquipmentSlot BIKE;

    public static EquipmentSlot HAIR;

    public ItemDef touchItem(short arg0) {
        return null;
    }

    public static int slotCache;

    public static EquipmentSlot[] VALUES;

    public static EquipmentSlot BACK;

    public static EquipmentSlot TOP;

    public static EquipmentSlot LEGGINGS;

    public static EquipmentSlot GLOVES;

    public static EquipmentSlot FACIAL_HAIR;

    public static EquipmentSlot EYES;

    public static EquipmentSlot FOOTWEAR;

    public static Object hairSlots;

    public byte layer;

    public static Object selectable;

    public static EquipmentSlot FOREHEAD;

    public int getCode() {
        return 0;
    }

    public static EquipmentSlot fromId(byte arg0) {
        return null;
    }

    public static EquipmentSlot FISHING_ROD;

    public boolean stackable;

    public ShortKeyHashMap items;

    public boolean isHighlighted(short arg0) {
        return false;
    }

    public boolean isVisibleTo(short arg0) {
        return false;
    }

    public boolean isAllowed(short arg0) {
        return false;
    }
}
