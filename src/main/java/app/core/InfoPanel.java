package app.core;

public class InfoPanel extends Widget {
}
