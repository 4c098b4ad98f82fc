/*
 * An empty public class with no fields, methods or supertype.
 */
package app.core;

public class MailStatusFrame {
}
