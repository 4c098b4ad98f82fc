/*
 * Builds an ordered list of socket addresses for a server and blocks until one connection attempt
 * succeeds. Addresses come first from the given entries in weighted random order, then from a DNS
 * lookup of the hostname in shuffled order, and only when both give nothing from the raw IPv4
 * bytes. Within each source, IPv6 is added only when the device has a non-loopback, non-link-local
 * IPv6 address, and it comes before or after IPv4 according to java.net.preferIPv6Addresses. A
 * separate entry point starts the discovery service held in AppState.
 */
package app.core;


import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Random;

public abstract class NetworkConnector {
   public static final Logger3 log = LoggerFactory.getLogger(NetworkConnector.class);

   public static SecureChannel resolveAndConnect(
      int port, String hostname, byte[] rawIpv4, AddressEntry[] entries, ConnectionContext listener, GameSession state, boolean secureMode
   ) throws UnknownHostException {
      boolean hasIpv6Interface = false;
      // Interfaces are scanned only when IPv6 is enabled in settings; otherwise IPv6 addresses are
      // never added.
      if (DateFormats.ipv6Enabled) {
         try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();

            search:
            while (interfaces.hasMoreElements()) {
               for (InterfaceAddress addr : interfaces.nextElement().getInterfaceAddresses()) {
                  InetAddress inetAddr = addr.getAddress();
                  // Any address that is not IPv4, not loopback and not link-local counts as usable
                  // IPv6, and the first one found ends the scan.
                  if (!inetAddr.isLoopbackAddress() && !inetAddr.isLinkLocalAddress() && !(inetAddr instanceof Inet4Address)) {
                     hasIpv6Interface = true;
                     break search;
                  }
               }
            }
         } catch (SocketException e) {
            // Interfaces could not be listed; IPv6 is assumed to be available.
            hasIpv6Interface = true;
         }
      }

      // The JVM flag decides whether IPv6 goes before or after IPv4 for every source below.
      boolean prefersIPv6 = Boolean.getBoolean("java.net.preferIPv6Addresses");
      ArrayList<SocketAddress> addresses = new ArrayList<>();
      if (entries != null && entries.length > 0) {
         ArrayList<AddressEntry> sortedEntries = new ArrayList<>();
         List<AddressEntry> arrList = Arrays.asList(entries);
         ArrayList<AddressEntry> arrayList = new ArrayList<>(arrList);
         int size = arrayList.size();

         // Weighted random ordering of the entries.
         while (sortedEntries.size() < size) {
            // Each pass picks one remaining entry with probability proportional to its weight.
            // Example: weights 3 and 1 give a total of 4; a draw of 2 picks the first entry since
            // 2<3, and a draw of 3 picks the second since 3<4.
            int totalWeight = 0;

            for (AddressEntry entry : arrayList) {
               totalWeight += entry.weight;
            }

            int rand = RandomUtil.nextBelow(totalWeight);
            int runningWeight = 0;

            for (AddressEntry candidate : arrayList) {
               runningWeight += candidate.weight;
               if (rand < runningWeight) {
                  sortedEntries.add(candidate);
                  // The break right after remove ends the loop, so the list is not iterated again
                  // after being changed.
                  arrayList.remove(candidate);
                  break;
               }
            }
         }

         for (AddressEntry entry : sortedEntries) {
            // Each entry adds at most three addresses in a fixed order, and any address whose
            // isConnected() reports true is skipped.
            if (hasIpv6Interface && prefersIPv6 && !entry.ipv6Address.isConnected()) {
               addresses.add(new InetSocketAddress(entry.ipv6Address.getAddress(), entry.port));
            }

            if (!entry.ipv4Address.isConnected()) {
               addresses.add(new InetSocketAddress(entry.ipv4Address.getAddress(), entry.port));
            }

            if (hasIpv6Interface && !prefersIPv6 && !entry.ipv6Address.isConnected()) {
               addresses.add(new InetSocketAddress(entry.ipv6Address.getAddress(), entry.port));
            }
         }
      }

      if (hostname != null && !hostname.isEmpty()) {
         try {
            InetAddress[] inetArray = InetAddress.getAllByName(hostname);
            Random random = (Random)RandomUtil.primaryRandom.value;
            if (inetArray != null) {
               int idx = inetArray.length;

               // Fisher–Yates shuffle that spreads load across the resolved addresses; arrays of
               // length 0 or 1 are left as they are.
               while (idx > 1) {
                  int index = random.nextInt(idx);
                  idx--;
                  InetAddress temp = inetArray[idx];
                  inetArray[idx] = inetArray[index];
                  inetArray[index] = temp;
               }
            }

            if (hasIpv6Interface && prefersIPv6) {
               for (InetAddress addr : inetArray) {
                  if (addr instanceof Inet6Address) {
                     addresses.add(new InetSocketAddress(addr, port));
                  }
               }
            }

            for (InetAddress addr : inetArray) {
               if (addr instanceof Inet4Address) {
                  addresses.add(new InetSocketAddress(addr, port));
               }
            }

            if (hasIpv6Interface && !prefersIPv6) {
               for (InetAddress addr : inetArray) {
                  if (addr instanceof Inet6Address) {
                     addresses.add(new InetSocketAddress(addr, port));
                  }
               }
            }
         } catch (UnknownHostException e) {
         }
      }

      // The raw bytes are used only when no other source gave an address; getByAddress rejects
      // arrays that are not 4 or 16 bytes long.
      if (addresses.isEmpty() && rawIpv4 != null) {
         InetAddress fallbackAddress = InetAddress.getByAddress(rawIpv4);
         addresses.add(new InetSocketAddress(fallbackAddress, port));
      }

      if (addresses.isEmpty()) {
         // A null return tells the caller there was nothing to try.
         return null;
      } else {
         SocketAddress[] socketAddresses = addresses.toArray(new SocketAddress[0]);
         ConnectionAttempt connector = new ConnectionAttempt();
         connector.attempts = 0;
         connector.transport = null;
         connector.connectStartTime = 0L;
         connector.reconnectScheduled = false;
         connector.addresses = socketAddresses;
         connector.listener = listener;
         connector.state = state;
         connector.secure = secureMode;

         // Retries every 100 ms until tryConnect reports success; an interrupt does not stop the
         // loop.
         while (!connector.tryConnect()) {
            try {
               Thread.sleep(100L);
            } catch (InterruptedException e) {
            }
         }

         return connector.transport;
      }
   }

   /**
    * Starts a DiscoveryService only when there is none or it is not running. Returns false only if
    * creating or starting it throws an Error, and leaves AppState.userInfo null in that case.
    */
   public static boolean initNetwork() {
      if (AppState.userInfo == null || !AppState.userInfo.running) {
         try {
            AppState.userInfo = new DiscoveryService(Loaders.taskLoader);
            AppState.userInfo.start();
         } catch (Error e) {
            AppState.userInfo = null;
            return false;
         }
      }

      return true;
   }
}
