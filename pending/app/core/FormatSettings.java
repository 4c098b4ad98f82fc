package app.core;

public class FormatSettings {
}
