package app.core;

public class ItemSlotHost {
}
