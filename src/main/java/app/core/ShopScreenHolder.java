package app.core;

public class ShopScreenHolder {
    public ShopScreen screen;
}
