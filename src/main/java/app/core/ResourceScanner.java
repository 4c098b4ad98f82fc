/*
 * Runs as a `PrivilegedAction` that lists every resource with one name visible to a class loader.
 * Each URL gets a `ResourceHandler` chosen from it, and that handler visits a single callback
 * built over this scanner. The results set is supplied by the caller, and `run` always returns
 * null, so its return value carries nothing.
 */
package app.core;

import java.io.IOException;
import java.net.URL;
import java.security.PrivilegedAction;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

public final class ResourceScanner implements PrivilegedAction {
   public final Set results;
   public final String resourceName;
   public final ClassLoader loader;


   public ResourceScanner(ClassLoader loader, String resourceName, HashSet results) {
      this.loader = loader;
      this.resourceName = resourceName;
      this.results = results;
   }

   public final Object run() {
      try {
         Enumeration<URL> resources = this.loader.getResources(this.resourceName);
         if(resources != null) {
            // The callback is created only when the enumeration is non-null, and all handlers
            // share it.
            IndexedCallback callback = new IndexedCallback(22, this);
            while(resources.hasMoreElements()) {
               URL url = resources.nextElement();
               ResourceHandler handler = ResourceHandler.forUrl(url);
               if(handler != null) {
                  handler.visit(callback);
                  continue;
               }

               // A URL without a handler is skipped; it is reported only when the "resources"
               // debug flag is enabled.
               if(DebugFlags.isEnabled("resources")) {
                  System.out.println("handler for " + url + " is null");
               }
            }
         }
      } catch (IOException e) {
         if(DebugFlags.isEnabled("resources")) {
            System.out.println("ouch: " + e.getMessage());
         }
      }

      return null;
   }
}
