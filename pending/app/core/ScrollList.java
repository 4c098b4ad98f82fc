package app.core;

public class ScrollList {
}
