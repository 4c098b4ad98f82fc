/*
 * Connects crash reporting for a session to the files a CrashFileStore keeps. reportEvent records
 * the session id and builds a Crashlytics NDK SignalHandlerInstaller, calling installHandler on it
 * only when autoFlush is set. isOpen then checks the recorded session through hasChannel, which
 * looks for an existing file or a non-null extra entry. getChannel wraps the session's files in a
 * new report object.
 */
package app.core;

import java.io.File;

public final class NativeCrashReporter implements ServerLink {
   public String sessionId;
   public final CrashFileStore fileStore;
   public final boolean autoFlush;

   public NativeCrashReporter(CrashFileStore fileStore, boolean autoFlush) {
      this.fileStore = fileStore;
      this.autoFlush = autoFlush;
   }

   @Override
   public final boolean isOpen() {
      String sessionId = this.sessionId;
      return sessionId != null && this.hasChannel(sessionId);
   }

   @Override
   public final synchronized void reportEvent(String sessionId, String generator, long startedAt, StaticSessionData sessionData) {
      this.sessionId = sessionId;
      com.google.firebase.crashlytics.ndk.SignalHandlerInstaller initializer = new com.google.firebase.crashlytics.ndk.SignalHandlerInstaller(this, sessionId, generator, startedAt, sessionData);
      if (this.autoFlush) {
         initializer.installHandler();
      }
   }

   @Override
   public final boolean hasChannel(String sessionId) {
      FileStore entry = this.fileStore.getSessionFiles(sessionId).entry;
      if (entry != null) {
         File file = (File) entry.value;
         if (file != null && file.exists() || (AbstractEntry) entry.extra != null) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final CrashFileReport getChannel(String sessionId) {
      return new DataHub(19, this.fileStore.getSessionFiles(sessionId));
   }
}
