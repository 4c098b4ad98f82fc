package app.core;

public class MapFrame extends Widget {
}
