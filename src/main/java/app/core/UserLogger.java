/*
 * Chooses where user log output goes: a shared no-op sink by default, or a FileLogSink on the
 * session's "userlog" file when a name is given.
 */
package app.core;

import java.io.File;

public final class UserLogger {
   public final CrashFileStore fileStore;
   public UserLogStore sink;
   public static final AppHelper NO_OP_SINK = new AppHelper();

   public UserLogger(CrashFileStore fileStore) {
      this.fileStore = fileStore;
      this.sink = NO_OP_SINK;
   }

   public UserLogger(CrashFileStore fileStore, String name) {
      this(fileStore);
      UserLogStore noOpSink = NO_OP_SINK;
      // The shared no-op sink is reset on every named construction, even when a file sink replaces
      // it just after.
      noOpSink.reset();
      this.sink = noOpSink;
      // A null name keeps the no-op sink.
      if(name != null) {
         File logFile = fileStore.getSessionFile(name, "userlog");
         this.sink = new FileLogSink(logFile);
      }

   }
}
