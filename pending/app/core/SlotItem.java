package app.core;

public class SlotItem {
}
