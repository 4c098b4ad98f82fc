package app.core;

public class RootLayout {
}
