/*
 * A class with no fields or methods; its instances carry only their own identity.
 */
package app.core;

public class ChannelRef {
}
