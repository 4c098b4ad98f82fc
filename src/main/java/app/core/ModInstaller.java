/*
 * Runnable that carries one of three deferred jobs, picked by taskId, with inputs held in target
 * and four untyped argument fields whose types depend on the job. Job 0 validates a mod archive's
 * info.xml and then copies the mod file, reporting start, progress and outcome to the ModLibrary
 * through tasks posted to ServiceRegistry2.soundPool. Job 1 creates or updates a chat tab from an
 * edit field and a row of toggles, and any other id refreshes battle info on a screen. Constructor
 * arguments must match the casts in run for the chosen job, or run throws ClassCastException.
 */
package app.core;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ModInstaller implements Runnable {
   public static final Logger2 LOG = LoggerFactory.getLogger(ModInstaller.class);
   public final int taskId;
   public final Object target;
   public final Object arg1;
   public final Object arg2;
   public final Object arg3;
   public final Object arg4;

   public ModInstaller(Object target, Object arg1, Object arg2, Object arg3, Object arg4, int taskId) {
      this.taskId = taskId;
      this.target = target;
      this.arg1 = arg1;
      this.arg2 = arg2;
      this.arg3 = arg3;
      this.arg4 = arg4;
   }

   /** Runs one of three deferred tasks, selected by {@link #taskId}. */
   @Override
   public final void run() {
      switch(this.taskId) {
      case 0: {
         ModLibrary list = (ModLibrary)this.target;
         ModRecord record = (ModRecord)this.arg1;
         AssetKey destination = (AssetKey)this.arg2;
         AssetKey source = (AssetKey)this.arg3;
         AssetKey marker = (AssetKey)this.arg4;
         AssetKey file = record.asset;

         install: {
            // Validate the mod's info.xml before copying anything.
            ZipInputStream zip = null;
            try {
               BufferedInputStream buffered = new BufferedInputStream(file.read(), 2048);
               zip = new ZipInputStream(buffered);
               boolean validInfo;
               while(true) {
                  ZipEntry entry = zip.getNextEntry();
                  if(entry == null) {
                     validInfo = false;
                     break;
                  }

                  if(!entry.getName().equals("info.xml")) {
                     continue;
                  }

                  // Sizes the buffer from the entry's declared size, using 0 when the size is
                  // unknown (-1).
                  ByteArrayOutputStream content = new ByteArrayOutputStream(Math.max(0, (int)entry.getSize()));
                  byte[] chunk = new byte[4096];
                  while(true) {
                     int read = zip.read(chunk);
                     if(read == -1) {
                        break;
                     }

                     content.write(chunk, 0, read);
                  }

                  validInfo = record.validateInfo(new ByteArrayInputStream(content.toByteArray()));
                  break;
               }

               zip.close();
               // A valid info.xml marks the record validated only when strict is set; otherwise
               // the earlier validated value decides whether to continue.
               if(validInfo && record.strict) {
                  record.validated = true;
               }

               if(!record.validated) {
                  break install;
               }
            } catch (IOException | IllegalArgumentException e) {
               LOG.error("Error validating mod {}", file.getName(), e);
               ModLibrary.LOGGER.error("Error validating mod {}", file.getName(), e);
               StreamUtil.closeQuietly(zip);
               break install;
            }

            // Action 3 is posted before copying begins; the destination folder is created even
            // when the source does not exist, in which case the job returns without posting
            // anything more.
            ServiceRegistry2.soundPool.post(new GameActionTask(list, 3));
            destination.parent().mkdirs();
            if(!source.exists()) {
               return;
            }

            InputStream input = null;
            OutputStream output = null;
            try {
               try {
                  // An empty marker file is written before the copy and deleted on success or
                  // failure, so it exists only while a copy is under way or if the process stops
                  // mid-copy.
                  marker.write(new byte[0]);
                  input = source.read();
                  output = destination.write(false);
                  long size = source.getSize();
                  byte[] chunk = new byte[1024];
                  long copied = 0L;
                  while(true) {
                     int read = input.read(chunk);
                     if(read == -1) {
                        break;
                     }

                     copied += (long)read;
                     // Progress is the fraction copied so far; for a 4096-byte file after two
                     // 1024-byte chunks it is 2048 / 4096 = 0.5.
                     list.progress = (float)copied / size;
                     output.write(chunk, 0, read);
                  }

                  input.close();
                  output.close();
                  marker.delete();
               } catch (Exception e) {
                  ModLibrary.LOGGER.error("", e);
                  destination.delete();
                  marker.delete();
                  ServiceRegistry2.soundPool.post(new ClickAction(2));
                  return;
               }
            } finally {
               StreamUtil.closeQuietly(input);
               StreamUtil.closeQuietly(output);
            }

            // Success hands the copied destination to the library with action 6.
            ServiceRegistry2.soundPool.post(new DispatchTask20(list, 6, destination));
            return;
         }

         ServiceRegistry2.soundPool.post(new GameActionTask(list, 4));
         return;
      }
      case 1: {
         GroupEditor editor = (GroupEditor)this.target;
         EditField field = (EditField)this.arg1;
         MessageType[] types = (MessageType[])this.arg2;
         ToggleButtonWidget[] toggles = (ToggleButtonWidget[])this.arg3;
         ChatTab filter = (ChatTab)this.arg4;
         TextEditRenderer input = field.model;
         // A blank name or one containing a semicolon is refused with a toast.
         if(input.cachedText.isEmpty() || input.cachedText.contains(";")) {
            App.instance.showToast(Strings2.get(1539));
            return;
         }

         HashSet excluded = new HashSet();

         // toggles is read in parallel with types, so it needs at least as many entries; a type
         // whose toggle reports no pending work is excluded.
         for(int i = 0; i < types.length; ++i) {
            if(!toggles[i].state.hasPendingWork()) {
               excluded.add(types[i]);
            }
         }

         // Compares against every message type, so a tab that would hide all of them is dropped
         // without notice.
         if(excluded.size() == MessageType.ALL.length) {
            return;
         }

         // A null filter means a new tab, added to pending with notifyChanged(true); otherwise the
         // existing tab is renamed and its hidden set replaced in place, with
         // notifyChanged(false).
         if(filter == null) {
            ChatTab created = new ChatTab(input.cachedText, excluded);
            editor.pending.add(created);
            editor.notifyChanged(true);
         } else {
            filter.id = input.cachedText;
            Set filterTypes = filter.hiddenTypes;
            filterTypes.clear();
            filterTypes.addAll(excluded);
            editor.notifyChanged(false);
         }

         editor.rebuild();
         return;
      }
      default: {
         InfoAction action = (InfoAction)this.target;
         BattleScreen2 screen = (BattleScreen2)this.arg1;
         List first = (List)this.arg2;
         List second = (List)this.arg3;
         BattleUnit[] units = (BattleUnit[])this.arg4;
         byte playerIndex = screen.battle.getPlayerIndex();
         // The build is marked as the player's own when the action's infoType equals the player
         // index.
         boolean own = action.infoType == playerIndex;
         DualListBuild build = new DualListBuild(own, first, second);
         screen.enqueue(new TransitionOp((byte)0, build));

         // Each listed unit's slot has its stats rebuilt after the transition is queued.
         for(int i = 0; i < units.length; ++i) {
            screen.getSlot(units[i]).rebuildStats();
         }

         return;
      }
      }
   }
}
