package app.core;

public class RowListener {
}
