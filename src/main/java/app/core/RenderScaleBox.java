package app.core;

public class RenderScaleBox {
}
