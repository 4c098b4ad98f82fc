package app.core;

public class MenuButton {
}
