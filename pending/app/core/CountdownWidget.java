package app.core;

public class CountdownWidget {
}
