package app.core;

public class SlotClickTask {
    public SlotClickTask() {
    }

    public SlotClickTask(SeedPlantDialog3 arg0, ItemSlot5 arg1, int arg2, int arg3) {
    }
}
