package app.core;

/**
 * An order units are sorted in; UnitOrder.DEFAULT is the one Mapper's kinds 9 and 10 use.
 */
public class OrderKey {
}
