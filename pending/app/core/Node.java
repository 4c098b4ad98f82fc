package app.core;

public abstract class Node {
}
