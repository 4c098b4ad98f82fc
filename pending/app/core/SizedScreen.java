package app.core;

public class SizedScreen {
}
