package app.core;

public class Compositor {
}
