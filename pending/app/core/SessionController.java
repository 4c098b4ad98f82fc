package app.core;

public class SessionController {
}
