package app.core;

/**
 * An IP address as a value: ConversionUtils.toIpAddressValue makes one from an InetAddress.
 */
public abstract class IpAddressKey {
}
