package app.core;

public class EmptyRequest {
}
