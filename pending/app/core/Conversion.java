package app.core;

public class Conversion {
}
