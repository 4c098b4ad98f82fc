package app.core;

/**
 * A screen whose result button stays disabled until a delayed action turns it on.
 */
public class PendingResultHolder {
    public Widget result;
}
