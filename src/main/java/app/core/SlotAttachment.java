package app.core;

public class SlotAttachment {
}
