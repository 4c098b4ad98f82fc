/*
 * Turns a property string into an InetSocketAddress for FieldResolver callers, and INSTANCE is a
 * shared instance; the field, key and group arguments are not used. Blank or whitespace-only text
 * yields null rather than an error.
 */
package app.core;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class SocketAddressTransformer implements FieldResolver {
   public static final SocketAddressTransformer INSTANCE = new SocketAddressTransformer();

   @Override
   public final Object resolve(String value, Field field, String key, String group) {
      InetSocketAddress address;
      if(value.trim().isEmpty()) {
         address = null;
      } else {
         // split drops trailing empty strings, so "host:" gives one part and is rejected, as is
         // "a:b:c" with three.
         String[] parts = value.split(":");
         if(parts.length != 2) {
            throw new FieldValueException("Can't transform property, must be in format \"address:port\"");
         }

         // Bad numbers, failed host lookups and out-of-range ports are all rethrown as
         // FieldValueException.
         try {
            // "*" keeps only the port, so "*:8080" gives the wildcard address with port 8080; any
            // other host goes through InetAddress.getByName, which may do a DNS lookup.
            if("*".equals(parts[0])) {
               address = new InetSocketAddress(Integer.parseInt(parts[1]));
            } else {
               InetAddress host = InetAddress.getByName(parts[0]);
               int port = Integer.parseInt(parts[1]);
               address = new InetSocketAddress(host, port);
            }
         } catch (Exception e) {
            throw new FieldValueException(e);
         }
      }

      return address;
   }
}
