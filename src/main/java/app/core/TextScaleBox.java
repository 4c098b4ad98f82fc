package app.core;

public class TextScaleBox {
}
