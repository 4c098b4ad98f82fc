package app.core;

public class PreviewHolder {
    public Previewer previewer;
}
