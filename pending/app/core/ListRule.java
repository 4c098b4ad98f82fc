package app.core;

public class ListRule {
}
