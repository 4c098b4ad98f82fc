package app.core;

public class RegionDefaults {
}
