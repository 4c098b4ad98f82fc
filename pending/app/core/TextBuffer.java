package app.core;

public class TextBuffer {
}
