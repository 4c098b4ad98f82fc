package app.core;

public class PlayerBinding {
}
