package app.core;

public class TypeOrder {
}
