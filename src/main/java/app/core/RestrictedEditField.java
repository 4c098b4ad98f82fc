package app.core;

public class RestrictedEditField {
}
