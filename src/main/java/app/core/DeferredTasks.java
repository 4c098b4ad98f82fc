/*
 * Runs tasks once XML data is present. Until xmlNodes is set, postWhenReady queues each task in
 * pending and schedules a LoaderTask; after that it passes tasks straight to
 * ServiceRegistry2.soundPool. The pending list is also the lock that guards the null check, the
 * queue and the scheduled flag.
 */
package app.core;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public abstract class DeferredTasks {
   public static final Logger2 logger = LoggerFactory.getLogger(DeferredTasks.class);
   public static NodeList xmlNodes;
   public static boolean scheduled;
   public static final ArrayList pending;
   public static Element xmlRoot;

   static {
      xmlNodes = null;
      scheduled = false;
      pending = new ArrayList();
   }

   public static void postWhenReady(Runnable task) {
      ArrayList lock = pending;
      synchronized(lock) {
         if (xmlNodes == null) {
            pending.add(task);
            // The flag is set by the first task queued while xmlNodes is null, so later queued
            // tasks do not schedule another LoaderTask.
            if (!scheduled) {
               scheduled = true;
               TaskScheduler.INSTANCE.execute(new LoaderTask(1));
            }
         } else {
            ServiceRegistry2.soundPool.post(task);
         }

      }
   }
}
