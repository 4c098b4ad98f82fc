/*
 * Holds a local file system, settings, the default color mode and the shared path mapper, plus a
 * Lazy built from a PathStorageTask that refers back to this instance. The two static collections
 * are shared by every instance.
 */
package app.core;

import java.util.LinkedHashSet;

public final class OkioStorage implements Tag8 {

   public final BaseFileSystem fileSystem;
   public final Lazy sourceBuffer;
   public final Resettable2 settings;
   public final ColorMode clock;
   public final Combiner scheduler;
   public static final LinkedHashSet seenPaths = new LinkedHashSet<>();
   public static final AppHelper sharedPool = new AppHelper();

   public OkioStorage(LocalFileSystem fileSystem, Resettable2 settings) {
      ColorMode defaultMode = ColorMode.DEFAULT;
      PathMapper mapper = PathMapper.INSTANCE;
      this.fileSystem = fileSystem;
      this.clock = defaultMode;
      this.scheduler = mapper;
      this.settings = settings;
      // Every other final field is already assigned by the time this instance is handed to the
      // task.
      PathStorageTask task = new PathStorageTask(this, 0);
      this.sourceBuffer = new Lazy(task);
   }
}
