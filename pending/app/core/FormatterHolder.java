package app.core;

public class FormatterHolder {
}
