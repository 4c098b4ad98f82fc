package app.core;

public class LeapTable {
}
