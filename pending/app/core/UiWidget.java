package app.core;

public class UiWidget extends Widget {
}
