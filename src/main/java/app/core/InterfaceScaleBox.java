package app.core;

public class InterfaceScaleBox {
}
