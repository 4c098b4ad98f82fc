package app.core;

public class KeyBindingWidget {
}
