package app.core;

public class ParseState {
}
