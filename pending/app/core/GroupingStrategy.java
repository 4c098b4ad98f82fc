package app.core;

public class GroupingStrategy {
}
