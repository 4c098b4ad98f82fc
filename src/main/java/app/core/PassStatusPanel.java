package app.core;

public class PassStatusPanel {
}
