package app.core;

public class ShapeBatch {
}
