package app.core;

public class CurrencySpacing {
}
