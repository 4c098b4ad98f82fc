package app.core;

/** A request to the installations service could not be made. */
public class RegistrationException extends Exception {

    public RegistrationException(String message) {
        super(message);
    }
}
