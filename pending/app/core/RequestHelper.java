package app.core;

public class RequestHelper {
}
