package app.core;

public class ColumnField {
}
