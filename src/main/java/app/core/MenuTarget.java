package app.core;

public class MenuTarget {
}
