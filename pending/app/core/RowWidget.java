package app.core;

public class RowWidget {
}
