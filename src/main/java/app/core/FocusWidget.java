package app.core;

public class FocusWidget {
}
