package app.core;

public class SlotOwner {
}
