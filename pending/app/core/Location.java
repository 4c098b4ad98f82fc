package app.core;

public class Location {
}
