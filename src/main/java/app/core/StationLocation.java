package app.core;

public class StationLocation {
}
