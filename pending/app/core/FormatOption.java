package app.core;

public class FormatOption {
}
