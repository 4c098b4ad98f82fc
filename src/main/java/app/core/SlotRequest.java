package app.core;

public class SlotRequest {
}
