package app.core;

public class LabelTable {
}
