package app.core;

public class AuxWindow {
}
