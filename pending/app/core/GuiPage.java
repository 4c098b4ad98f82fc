package app.core;

public class GuiPage {
}
