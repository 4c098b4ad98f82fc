package app.core;

import java.util.List;

/**
 * List that holds the values of a repeated message field.
 */
public interface ListTarget extends List {
}
