/*
 * Plain holder of a name, a byte array and a compressed flag.
 */
package app.core;

public final class Payload {
   public boolean compressed;
   public String name;
   public byte[] data;
}
