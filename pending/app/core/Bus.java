package app.core;

public class Bus {
}
