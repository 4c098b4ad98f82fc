/*
 * Holds one endpoint's IPv4 and IPv6 addresses, port and selection weight.
 */
package app.core;

public final class AddressEntry {
   public IpAddress ipv4Address;
   public IpAddress ipv6Address;
   public short port;
   public byte weight;
}
