package app.core;

public class Context6 {
}
