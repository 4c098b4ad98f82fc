package app.core;

public class OpacityBox {
}
