package app.core;

public class TestPanelHost {
}
