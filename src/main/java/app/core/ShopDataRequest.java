package app.core;

public class ShopDataRequest {
}
