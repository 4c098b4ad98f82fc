package app.core;

public class ClassTable {
}
