package app.core;

public class ChoiceResult {
}
