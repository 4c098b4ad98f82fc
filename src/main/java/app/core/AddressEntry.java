package app.core;

public final class AddressEntry {
   public NetworkInfo2 ipv4Address;
   public NetworkInfo2 ipv6Address;
   public short port;
   /**
    * Relative weight in NetworkConnector's random ordering; a larger value is tried earlier more
    * often.
    */
   public byte weight;
}
