package app.core;

public class BuyPanel2 {
}
