package app.core;

public class SlotMap {
    public boolean hasKey(EquipmentSlot arg0) {
        return false;
    }

    public void remove(EquipmentSlot arg0) {
    }

    public void put(EquipmentSlot arg0, ItemDef arg1) {
    }
}
