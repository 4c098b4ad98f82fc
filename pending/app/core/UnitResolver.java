package app.core;

public class UnitResolver {
}
