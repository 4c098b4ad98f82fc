package app.core;

public class FixedOffsetZone {
}
