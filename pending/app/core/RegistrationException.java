package app.core;

public class RegistrationException {
}
