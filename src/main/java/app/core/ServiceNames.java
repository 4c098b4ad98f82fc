package app.core;

public class ServiceNames {
    public static Object byClass;
}
