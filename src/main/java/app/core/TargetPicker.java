package app.core;

public class TargetPicker {
}
