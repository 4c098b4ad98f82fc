package app.core;

public class Reader2 {
}
