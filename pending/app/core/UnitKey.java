package app.core;

public class UnitKey {
}
