package app.core;

public class TileLocation {
}
