package app.core;

public class DialogBox extends Widget {
}
