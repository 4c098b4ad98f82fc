package app.core;

/**
 * A pooled record of a layout's measurements; the pool makes a fresh one when it has none free.
 */
public class LayoutMetrics {
}
