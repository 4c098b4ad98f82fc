package app.core;

/** A request for a style by name; its label names the requester in the missing-style warning. */
public class StyleRequest {
    public final String label;

    public StyleRequest(String label) {
        this.label = label;
    }
}
