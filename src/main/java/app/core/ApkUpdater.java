/*
 * Downloads, verifies and installs a newer APK of the running app, choosing between a full APK and
 * two kinds of patch that rebuild it from the installed APK. startUpdate checks the config,
 * install permission and free storage, then either installs a cached APK or hands the chosen
 * UpdateFile to downloadUpdate. downloadUpdate queues each mirror URL with the system
 * DownloadManager, polls its status, checks SHA-256 hashes, applies a patch when needed and starts
 * the system installer through installApk. Each failed mirror leads to a recursive call with the
 * next index, and a patch that fails goes back to the full update. verifyDeflaterHashes decides
 * whether the deflate patch may be used, and clearUpdateCache prunes old APKs and may set
 * cachedApk for startUpdate.
 */
package app.core;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.StatFs;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import eu.garrivo.client.AndroidLauncher;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;

public final class ApkUpdater extends ReflectionRegistrar {
   public static final Logger2 log = LoggerFactory.getLogger(ApkUpdater.class);
   /**
    * Activity used for the package manager, the content resolver, posting dialogs on the UI thread
    * and starting the installer; it must be set before any method here runs.
    */
   public AndroidLauncher activity;
   /**
    * APK already on disk whose SHA-256 matches the full update; in this class only
    * clearUpdateCache sets it, and startUpdate installs it instead of downloading.
    */
   public AssetKey cachedApk;

   // Checks that this device's Deflater output for every nowrap/strategy/level combination
   // matches the expected SHA-256 table.
   public final boolean verifyDeflaterHashes() {
      // One digest instance is reused for every combination, so it is reset before each use.
      MessageDigest digest;
      try {
         digest = MessageDigest.getInstance("SHA-256");
      } catch (NoSuchAlgorithmException e) {
         throw new RuntimeException("System doesn't support SHA-256", e);
      }

      // hashMap collects only the combinations whose hash differs from the expected table, while
      // hashMap2 holds the hash measured for every combination tried.
      Map<CacheKeys, String> hashMap = new HashMap<>();
      Map<CacheKeys, String> hashMap2 = new HashMap<>();
      
      // The grid gives 9 levels for strategies 0 and 1 and a single level for strategy 2, so 19
      // combinations per nowrap value and 38 in all.
      boolean[] b = {true, false};
      int[] strategies = {0, 1, 2};
      int[] levels = {1, 2, 3, 4, 5, 6, 7, 8, 9};
      // These track what was last applied to the shared Deflater, so setters and reset run only
      // when a value changes.
      int compressionLevel = -1;
      int compressionStrategy = 0;
      boolean nowrap = true;
      Deflater deflater = null;

      for(boolean z : b) {
         // nowrap can only be given to the Deflater constructor, so a change ends the old instance
         // and a new one is built below with the current level and strategy.
         if (z != nowrap) {
            if (deflater != null) {
               deflater.end();
               deflater = null;
            }

            nowrap = z;
         }

         for(int strategy : strategies) {
            // A reset is done before the new strategy is set, so the next compression starts from
            // clean stream state.
            if (deflater != null && strategy != compressionStrategy) {
               deflater.reset();
               deflater.setStrategy(strategy);
            }

            // Strategy 2 is measured at level 1 only, which is why it adds a single hash per
            // nowrap value.
            int[] compressionLevels = strategy == 2 ? new int[]{1} : levels;

            for(int level : compressionLevels) {
               if (level < 0 || level > 9) {
                  throw new IllegalArgumentException("compressionLevel must be in the range [0,9]: " + level);
               }

               if (deflater != null && level != compressionLevel) {
                  deflater.reset();
                  deflater.setLevel(level);
               }

               ByteArrayOutputStream arrOutStream = new ByteArrayOutputStream();

               try {
                  // The same input bytes are compressed in full for every combination, so the
                  // hashes differ only by the Deflater settings.
                  InputStream inputStream = new ByteArrayInputStream(ResourceBytes.data);
                  byte[] data = new byte[32768];
                  if (deflater == null) {
                     deflater = new Deflater(level, z);
                     deflater.setStrategy(strategy);
                  } else {
                     // Reusing the deflater needs reset to drop the previous stream's state while
                     // keeping the level and strategy already set.
                     deflater.reset();
                  }

                  // The stream is finished but never closed, so the caller-supplied Deflater stays
                  // usable for the next combination and is ended only at the end of the method.
                  DeflaterOutputStream deflaterOut = new DeflaterOutputStream(arrOutStream, deflater, 32768);

                  int readLen;
                  while((readLen = inputStream.read(data)) >= 0) {
                     deflaterOut.write(data, 0, readLen);
                  }

                  deflaterOut.finish();
                  deflaterOut.flush();
               } catch (IOException e) {
                  throw new RuntimeException(e);
               }

               byte[] digestResult = arrOutStream.toByteArray();
               digest.reset();
               digestResult = digest.digest(digestResult);
               StringBuilder hex = new StringBuilder();

               // Each byte is masked to 0..255 and padded to two lowercase hex digits, so a byte
               // of 10 becomes "0a" and the 32-byte digest becomes 64 characters.
               for(int j = 0; j < digestResult.length; ++j) {
                  int byteVal = digestResult[j] & 255;
                  if (byteVal < 16) {
                     hex.append('0');
                  }

                  hex.append(Integer.toHexString(byteVal));
               }

               String hexString = hex.toString();
               hashMap2.put(CacheKeys.key(level, strategy, z), hexString);
               // The level is recorded only after it has been used, so the next iteration resets
               // and sets the level only when it differs.
               compressionLevel = level;
            }

            compressionStrategy = strategy;
         }
      }

      // Frees the native zlib state held by the last Deflater.
      if (deflater != null) {
         deflater.end();
      }

      // Every entry of the expected table is looked up in the measured hashes, and each differing
      // value is kept in hashMap, so one mismatching combination is enough to make the method
      // return false.
      for(Map.Entry<CacheKeys, String> entry : ((Map<CacheKeys, String>) CodeTable3.lookupTable).entrySet()) {
         String hashValue = hashMap2.get(entry.getKey());
         if (!hashValue.equals(entry.getValue())) {
            hashMap.put(entry.getKey(), hashValue);
         }
      }

      return hashMap.isEmpty();
   }

   public final void startUpdate() {
      // The update config is loaded once; if saved credentials exist, authPassword is set before
      // loading, and downloadUpdate adds a Basic Authorization header whenever it is non-empty.
      if (!UpdateConfig.loaded) {
         if (!ConfigLoader.credentials.isEmpty()) {
            UpdateConfig.authPassword = "true";
         }

         UpdateConfig.load();
      }

      // With updates disabled, the error is logged with a fresh exception for its stack trace and
      // a dialog is posted on the UI thread.
      if (!UpdateConfig.enabled) {
         String msg = Strings2.get(StringIds.UPDATER_DISABLED);
         RuntimeException exception = new RuntimeException();
         ErrorHolder errorHolder = new ErrorHolder();
         log.error(msg, exception);
         this.activity.runOnUiThread(new ActionCallback2(this, msg, errorHolder, 22));
      } else if (UpdateConfig.locations.length >= 1 && !UpdateConfig.hash.isEmpty()) {
         // Without a full update nothing is tried, because every patch route in downloadUpdate can
         // fall back to the full APK and checks against its hash.
         if (UpdateConfig.fullUpdate == null) {
            String msg = "Android auto updates are not currently available. Please manually reinstall the APK.";
            RuntimeException exception = new RuntimeException();
            ErrorHolder errorHolder = new ErrorHolder();
            log.error(msg, exception);
            this.activity.runOnUiThread(new ActionCallback2(this, msg, errorHolder, 22));
         } else {
            boolean unknownSourceInstallAllowed = false;

            // A missing setting skips the permission check
            checkInstallPermission: {
               // On API 26 and above the per-app install permission is asked of the package
               // manager; below that the global unknown-sources setting must equal 1.
               final int sdkInt = Build.VERSION.SDK_INT;
               AndroidLauncher activity = this.activity;

               try {
                  if (sdkInt >= 26) {
                     unknownSourceInstallAllowed = activity.getPackageManager().canRequestPackageInstalls();
                  } else {
                     int ret = Settings.Secure.getInt(activity.getContentResolver(), "install_non_market_apps");
                     if (ret == 1) {
                        unknownSourceInstallAllowed = true;
                     }
                  }
               } catch (Settings.SettingNotFoundException e) {
                  break checkInstallPermission;
               }

               // Without permission, a task is posted on the UI thread and the update stops here,
               // so startUpdate must be called again afterwards.
               if (!unknownSourceInstallAllowed) {
                  activity.runOnUiThread(new TaskRunnable3(29, this));
                  return;
               }
            }

            long availableBytes;
            try {
               // Free space is read for the app's internal storage path, where update files are
               // written.
               StatFs path = new StatFs(((AndroidFileResolver)ServiceRegistry2.renderer).internalPath);
               availableBytes = path.getAvailableBytes();
               if (availableBytes <= 0L) {
                  // A zero or negative reading is thrown on purpose so it takes the same path as a
                  // failed StatFs.
                  throw new RuntimeException("Got missing or negative amount of available bytes.");
               }
            } catch (Exception e) {
               log.error("Unable to getAvailableBytes", e);
               // When free space cannot be measured it is treated as unlimited, so the storage
               // check below passes.
               availableBytes = Long.MAX_VALUE;
            }

            // Room is needed for two copies of the full APK plus a fixed margin; with a
            // 100,000,000-byte update, at least 252,428,800 bytes must be free or the storage
            // dialog appears.
            if (availableBytes < UpdateConfig.fullUpdate.size * 2 + 52428800) {
               String msg = Strings2.get(StringIds.NOT_ENOUGH_STORAGE);
               RuntimeException exception = new RuntimeException();
               ManageStorageClickListener listener = new ManageStorageClickListener(this);
               log.error(msg, exception);
               this.activity.runOnUiThread(new ActionCallback2(this, msg, listener, 22));
            } else {
               // A cached APK that fails to install is only logged, and the code goes on to
               // download a fresh copy.
               if (this.cachedApk != null && this.cachedApk.exists()) {
                  try {
                     this.installApk(this.cachedApk.file());
                     return;
                  } catch (Exception e) {
                     log.info("Failed to install cached apk", e);
                  }
               }

               UpdateFile toInstall = UpdateConfig.fullUpdate;
               // The deflate patch is preferred but only used when this device's Deflater
               // reproduces every expected hash; otherwise the plain patch is used if present, and
               // the full APK otherwise.
               if (UpdateConfig.deflatePatchUpdate != null && this.verifyDeflaterHashes()) {
                  toInstall = UpdateConfig.deflatePatchUpdate;
               } else if (UpdateConfig.patchUpdate != null) {
                  toInstall = UpdateConfig.patchUpdate;
               }

               // Mirror index 0 starts the download with the first URL of the chosen file.
               this.downloadUpdate(0, toInstall);
            }
         }
      } else {
         RuntimeException exception = new RuntimeException();
         ErrorHolder errorHolder = new ErrorHolder();
         log.error("Updater location/hash missing. Please report this on the forums.", exception);
         this.activity.runOnUiThread(new ActionCallback2(this, "Updater location/hash missing. Please report this on the forums.", errorHolder, 22));
      }
   }

   public final void clearUpdateCache() {
      int localVersion = RevisionReader.revision;
      // allOld is true when the fixed revision number is at least the latest one; then no file is
      // hashed and every APK found is deleted.
      Boolean allOld = 31914 >= UpdateConfig.latestRevision;
      log.info("Clearing update cache: {}", allOld);
      // Only APKs in the updater folder of local storage are examined; if the folder does not
      // exist nothing happens.
      AssetSourceBase updateFolderPath = ((AndroidFileResolver)ServiceRegistry2.renderer).localFile("updater/");
      if (updateFolderPath.isDirectory()) {
         log.info("Clearing update cache from directory: {}", updateFolderPath.path());

         for(AssetKey result : updateFolderPath.list(".apk")) {
            log.info("Possible old update: {}", result.path());
            // Hashing runs only on API 24 and above when allOld is false, so on older devices
            // every cached APK is deleted.
            if (!allOld && Build.VERSION.SDK_INT >= 24) {
               try {
                  log.info("Doing sha256sum on old update cache {}", result.path());
                  String hexdigits;
                  try (FileInputStream stream = new FileInputStream(result.file())) {
                     hexdigits = AddressUtil.sha256Hex(stream);
                  }
                  // A file whose hash matches the full update, compared without case, is kept and
                  // becomes cachedApk; if several match, the last one listed wins.
                  if (UpdateConfig.fullUpdate.hash.equalsIgnoreCase(hexdigits)) {
                     this.cachedApk = result;
                     log.info("Keeping cached apk ({}) because it is valid for current update.", result.path());
                     continue;
                  }

                  log.info("Deleteing cached apk ({}) because it is not valid for current update. {} vs expected {}", new Object[]{result.path(), hexdigits, UpdateConfig.fullUpdate.hash});
               } catch (Exception e) {
                  // A file that cannot be read or hashed is treated as invalid and deleted.
                  log.error("Could not verify cached apk ({}) is valid or not, deleting.", result.path(), e);
               }
            }

            log.info("Deleting old update file {}", result);
            // Reached by every file that was not kept, including those skipped by the hash check.
            result.delete();
         }
      }

   }

   public final void installApk(File apkFile) {
      AndroidLauncher prototype = this.activity;
      // The file is exposed through the app's FileProvider with authority package name plus
      // ".fileprovider", so the file must lie under a path that provider shares.
      Uri outPath = FileProvider.getUriForFile(prototype, prototype.getPackageName() + ".fileprovider", apkFile);
      Intent intent;
      // INSTALL_PACKAGE is used only when the SDK level lies within the configured inclusive
      // range; otherwise a VIEW intent with the APK MIME type is used.
      if (Build.VERSION.SDK_INT >= UpdateConfig.installPackageMinSdk && Build.VERSION.SDK_INT <= UpdateConfig.installPackageMaxSdk) {
         intent = new Intent("android.intent.action.INSTALL_PACKAGE");
      } else {
         intent = new Intent("android.intent.action.VIEW");
      }

      // Flag 1 is the read URI grant, letting the installer open the content URI.
      intent.addFlags(1);
      intent.addFlags(67108864);
      intent.setDataAndType(outPath, "application/vnd.android.package-archive");

      try {
         PackageManager pm = prototype.getPackageManager();

         // Read access is also granted directly to the package of every activity that can handle
         // the intent; any failure here is logged and the install still starts.
         for(ResolveInfo resolveInfo : pm.queryIntentActivities(intent, 65536)) {
            String packageName = resolveInfo.activityInfo.packageName;
            log.info("Granted FLAG_GRANT_READ_URI_PERMISSION to {}", packageName);
            prototype.grantUriPermission(packageName, outPath, 1);
         }
      } catch (Exception e) {
         log.info("Could not grant permissions to packages");
      }

      prototype.startActivityForResult(intent, 1141076799);
   }

   public final void downloadUpdate(int current, UpdateFile toDownload) {
      // Mirrors are tried from index current; each attempt ends in a return, and moving on happens
      // through a recursive call with current + 1.
      while(current < toDownload.urls.length) {
         String path = toDownload.urls[current];
         log.info("Attempting to download {} from {}", toDownload.type, path);
         Uri source = Uri.parse(path);
         DownloadManager.Request dm = new DownloadManager.Request(source);
         dm.setTitle(Strings2.format(912, "" + UpdateConfig.latestRevision));
         if (!UpdateConfig.authPassword.isEmpty()) {
            // The Basic credentials are the fixed user name and authPassword joined by a colon,
            // then Base64-encoded.
            dm.addRequestHeader("Authorization", "Basic ".concat(Base64Codec.encode(("authuser" + ':' + UpdateConfig.authPassword).getBytes())));
         }

         dm.setNotificationVisibility(0);
         AndroidLauncher prototype = this.activity;
         DownloadManager downloadManager = (DownloadManager)prototype.getSystemService("download");
         // Each mirror attempt queues a new download and polls it by its id.
         long downloadId = downloadManager.enqueue(dm);

         // Polling blocks the calling thread, sleeping 100 ms between queries, until the download
         // succeeds or fails.
         while(true) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor cursor = downloadManager.query(query);
            // A null cursor is queried again after the delay. An empty one means the download is
            // gone, so the next mirror is tried.
            if (cursor != null && !cursor.moveToFirst()) {
               cursor.close();
               this.downloadUpdate(current + 1, toDownload);
               return;
            }

            if (cursor != null) {
               // The status values follow DownloadManager: 1 pending, 2 running, 4 paused, 8
               // successful and 16 failed.
               switch(cursor.getInt(cursor.getColumnIndexOrThrow("status"))) {
               case 1: {
                  cursor.close();
                  LoginScreen pendingScreen = App.instance.loginScreen;
                  if (pendingScreen != null) {
                     pendingScreen.showMessage(Strings2.get(913), 0.0F);
                  }
                  break;
               }
               case 2: {
                  int bytesSoFar = cursor.getInt(cursor.getColumnIndexOrThrow("bytes_so_far"));
                  int totalSize = cursor.getInt(cursor.getColumnIndexOrThrow("total_size"));
                  float progress = -1.0F;
                  // When the server gives no total size, progress is estimated from the expected
                  // size and capped at 0.8 of the bar; 25,000,000 of 100,000,000 bytes gives 0.2,
                  // and otherwise -1 is passed.
                  if (totalSize < 1 && toDownload.size > 0) {
                     progress = 0.8F * ((float)bytesSoFar / (float)toDownload.size);
                     totalSize = toDownload.size;
                  }

                  LoginScreen screen = App.instance.loginScreen;
                  if (screen != null) {
                     screen.showMessage(Strings2.format(909, AddressUtil.formatBytes(bytesSoFar), AddressUtil.formatBytes(totalSize)), progress);
                  }

                  cursor.close();
                  break;
               }
               case 4: {
                  String reason;
                  // The pause reason values are mapped to the DownloadManager reason names for
                  // display.
                  switch(cursor.getInt(cursor.getColumnIndexOrThrow("reason"))) {
                  case 1:
                     reason = "PAUSED_WAITING_TO_RETRY";
                     break;
                  case 2:
                     reason = "PAUSED_WAITING_FOR_NETWORK";
                     break;
                  case 3:
                     reason = "PAUSED_QUEUED_FOR_WIFI";
                     break;
                  default:
                     reason = "PAUSED_UNKNOWN";
                  }

                  cursor.close();
                  LoginScreen pausedScreen = App.instance.loginScreen;
                  if (pausedScreen != null) {
                     pausedScreen.showMessage(Strings2.get(908) + "\n" + reason, -1.0F);
                  }

                  // A paused download is queried again without the polling delay
                  continue;
               }
               case 8: {
                  Uri downloadedApk;
                  // From API 24 the file is reached through DownloadManager's content URI; older
                  // versions build a file URI from the local path column.
                  if (Build.VERSION.SDK_INT >= 24) {
                     downloadedApk = downloadManager.getUriForDownloadedFile(downloadId);
                  } else {
                     String filePath = cursor.getString(cursor.getColumnIndexOrThrow("local_filename"));
                     downloadedApk = Uri.fromFile(new File(filePath));
                  }

                  log.info("Saved to file {}", downloadedApk);
                  cursor.close();

                  ParcelFileDescriptor fd = null;
                  try {
                     // The descriptor stays open across the hash check, patching and copy steps,
                     // and each path closes it quietly on exit.
                     fd = prototype.getContentResolver().openFileDescriptor(downloadedApk, "r");
                     log.info("Doing sha256sum on {}", downloadedApk);
                     LoginScreen screen = App.instance.loginScreen;
                     if (screen != null) {
                        screen.showMessage(Strings2.get(905), 0.8F);
                     }

                     FileInputStream hashStream = new FileInputStream(fd.getFileDescriptor());
                     String hexdigits = AddressUtil.sha256Hex(hashStream);
                     hashStream.close();
                     log.info("Download successful, hash check: {} vs expected {}", hexdigits, toDownload.hash);
                     // A download whose hash does not match is removed and the next mirror is
                     // tried; the 750 ms pause runs only when a screen is showing the message.
                     if (!toDownload.hash.equalsIgnoreCase(hexdigits)) {
                        IoUtil.closeQuietly(fd);
                        downloadManager.remove(downloadId);
                        LoginScreen mismatchScreen = App.instance.loginScreen;
                        if (mismatchScreen != null) {
                           mismatchScreen.showMessage(Strings2.get(906), 0.0F);

                           try {
                              Thread.sleep(750L);
                           } catch (Exception ignored) {
                           }
                        }

                        this.downloadUpdate(current + 1, toDownload);
                        return;
                     }

                     File outputFile = null;
                     // A patch of this type is gzip-compressed and applied by ApkPatchApplier; the
                     // rebuilt APK must then match the full update's hash.
                     if (toDownload.type == AppHelper.processDefault) {
                        // Rebuild the APK by applying the downloaded patch to the installed one
                        LoginScreen patchScreen = App.instance.loginScreen;
                        if (patchScreen != null) {
                           patchScreen.showMessage(Strings2.get(914), 0.85F);
                        }

                        // From API 24 the output goes to app storage so installApk can share it;
                        // older versions write it to the external cache and use a file URI.
                        if (Build.VERSION.SDK_INT >= 24) {
                           AssetSourceBase updateFile = ((AndroidFileResolver)ServiceRegistry2.renderer).localFile("updater/update.apk");
                           updateFile.parent().mkdirs();
                           if (updateFile.exists()) {
                              updateFile.delete();
                           }

                           outputFile = updateFile.file();
                        } else {
                           File outputFileDir = prototype.getExternalCacheDir();
                           outputFile = new File(outputFileDir, "update.apk");
                        }

                        FileInputStream patchFileStream = null;
                        GZIPInputStream patchStream = null;
                        FileOutputStream output = null;

                        try {
                           String packageName = prototype.getApplicationContext().getPackageName();
                           PackageManager manager = prototype.getApplicationContext().getPackageManager();
                           String sourceDir = null;

                           // If the installed APK's path cannot be read, sourceDir stays null, and
                           // the failure that follows is caught below and moves on to the next
                           // mirror.
                           try {
                              ApplicationInfo info = manager.getApplicationInfo(packageName, 0);
                              sourceDir = info.publicSourceDir;
                           } catch (Throwable ignored) {
                           }

                           File originalApkFile = new File(sourceDir);
                           fd.close();
                           // Hashing has read the first descriptor to its end, so a new descriptor
                           // is opened to read the patch from its start.
                           fd = prototype.getContentResolver().openFileDescriptor(downloadedApk, "r");
                           patchFileStream = new FileInputStream(fd.getFileDescriptor());
                           patchStream = new GZIPInputStream(patchFileStream, 32768);
                           output = new FileOutputStream(outputFile);
                           String tmpDir = System.getProperty("java.io.tmpdir");
                           File tmpDirFile = new File(tmpDir);
                           if (!tmpDirFile.exists()) {
                              tmpDirFile.mkdirs();
                           }

                           // The temporary file passed to the patcher is deleted whether or not
                           // the patch succeeds.
                           File tmpOut = File.createTempFile("gfbfv1", "old", tmpDirFile);

                           try {
                              ApkPatchApplier.applyPatch(originalApkFile, tmpOut, patchStream, output);
                           } finally {
                              tmpOut.delete();
                           }
                        } catch (Exception e) {
                           log.info("Failed to apply patch", e);
                           // A failed patch tries the same patch from the next mirror rather than
                           // switching to the full APK.
                           this.downloadUpdate(current + 1, toDownload);
                           return;
                        } finally {
                           IoUtil.closeQuietly(fd);
                           IoUtil.closeQuietly(patchFileStream);
                           IoUtil.closeQuietly(patchStream);
                           IoUtil.closeQuietly(output);
                        }

                        log.info("Doing sha256sum on {}", outputFile);
                        screen = App.instance.loginScreen;
                        if (screen != null) {
                           screen.showMessage(Strings2.get(905), 0.9F);
                        }

                        try (FileInputStream rebuilt = new FileInputStream(outputFile)) {
                           hexdigits = AddressUtil.sha256Hex(rebuilt);
                        }
                        log.info("Download successful, hash check: {} vs expected {}", hexdigits, UpdateConfig.fullUpdate.hash);
                        // The rebuilt APK is compared with the full update's hash, not the patch's
                        // hash, since it must equal the full APK byte for byte.
                        if (!UpdateConfig.fullUpdate.hash.equalsIgnoreCase(hexdigits)) {
                           downloadManager.remove(downloadId);
                           LoginScreen failedScreen = App.instance.loginScreen;
                           if (failedScreen != null) {
                              failedScreen.showMessage(Strings2.get(906), 0.0F);

                              try {
                                 Thread.sleep(750L);
                              } catch (Exception ignored) {
                              }
                           }

                           // A rebuilt APK that does not match drops patching entirely and
                           // restarts with the full update from its first mirror.
                           this.downloadUpdate(0, UpdateConfig.fullUpdate);
                           return;
                        }

                        // From here on the rebuilt file, not the downloaded patch, is what gets
                        // installed.
                        downloadedApk = Uri.fromFile(outputFile);
                     } else if (toDownload.type == AppHelper.pipeDefault) {
                        // Rebuild the APK by applying the downloaded patch to the installed one, read randomly
                        LoginScreen patchScreen = App.instance.loginScreen;
                        if (patchScreen != null) {
                           patchScreen.showMessage(Strings2.get(914), 0.85F);
                        }

                        if (Build.VERSION.SDK_INT >= 24) {
                           AssetSourceBase updateFile = ((AndroidFileResolver)ServiceRegistry2.renderer).localFile("updater/update.apk");
                           updateFile.parent().mkdirs();
                           if (updateFile.exists()) {
                              updateFile.delete();
                           }

                           outputFile = updateFile.file();
                        } else {
                           File outputFileDir = prototype.getExternalCacheDir();
                           outputFile = new File(outputFileDir, "update.apk");
                        }

                        RandomAccessFile raf = null;
                        FileInputStream patchFileStream = null;
                        GZIPInputStream patchStream = null;
                        FileOutputStream output = null;

                        try {
                           String packageName = prototype.getApplicationContext().getPackageName();
                           PackageManager manager = prototype.getApplicationContext().getPackageManager();
                           String sourceDir = null;

                           try {
                              ApplicationInfo info = manager.getApplicationInfo(packageName, 0);
                              sourceDir = info.publicSourceDir;
                           } catch (Throwable ignored) {
                           }

                           File originalApkFile = new File(sourceDir);
                           // This patch type reads the installed APK with random access instead of
                           // through a temporary file.
                           raf = new RandomAccessFile(originalApkFile, "r");
                           fd.close();
                           fd = prototype.getContentResolver().openFileDescriptor(downloadedApk, "r");
                           patchFileStream = new FileInputStream(fd.getFileDescriptor());
                           patchStream = new GZIPInputStream(patchFileStream, 32768);
                           output = new FileOutputStream(outputFile);
                           int bufferSize = PatchUtil.defaultBufferSize;
                           // The patch and output are buffered; the output buffer is flushed in
                           // the finally block so bytes reach the file before the stream is
                           // closed.
                           BufferedInputStream bufferedPatch = new BufferedInputStream(patchStream, 4096);
                           BufferedOutputStream bufferedOutput = new BufferedOutputStream(output, 16384);

                           try {
                              PatchUtil.applyPatch(raf, bufferedOutput, bufferedPatch);
                           } finally {
                              bufferedOutput.flush();
                           }
                        } catch (Exception e) {
                           log.info("Failed to apply patch", e);
                           // As with the other patch type, a failure moves on to the next mirror
                           // of the same patch.
                           this.downloadUpdate(current + 1, toDownload);
                           return;
                        } finally {
                           if (raf != null) {
                              raf.close();
                           }

                           IoUtil.closeQuietly(fd);
                           IoUtil.closeQuietly(patchFileStream);
                           IoUtil.closeQuietly(patchStream);
                           IoUtil.closeQuietly(output);
                        }

                        log.info("Doing sha256sum on {}", outputFile);
                        screen = App.instance.loginScreen;
                        if (screen != null) {
                           screen.showMessage(Strings2.get(905), 0.9F);
                        }

                        try (FileInputStream rebuilt = new FileInputStream(outputFile)) {
                           hexdigits = AddressUtil.sha256Hex(rebuilt);
                        }
                        log.info("Download successful, hash check: {} vs expected {}", hexdigits, UpdateConfig.fullUpdate.hash);
                        // The rebuilt APK must again match the full update's hash, and a mismatch
                        // restarts with the full update from mirror 0.
                        if (!UpdateConfig.fullUpdate.hash.equalsIgnoreCase(hexdigits)) {
                           downloadManager.remove(downloadId);
                           LoginScreen failedScreen = App.instance.loginScreen;
                           if (failedScreen != null) {
                              failedScreen.showMessage(Strings2.get(906), 0.0F);

                              try {
                                 Thread.sleep(750L);
                              } catch (Exception ignored) {
                              }
                           }

                           this.downloadUpdate(0, UpdateConfig.fullUpdate);
                           return;
                        }

                        downloadedApk = Uri.fromFile(outputFile);
                     }

                     // Reached by a verified full download or by a successfully rebuilt APK.
                     screen = App.instance.loginScreen;
                     if (screen != null) {
                        screen.showMessage(Strings2.get(907), 0.95F);
                     }

                     log.info("Hash matched, starting install");
                     if (Build.VERSION.SDK_INT >= 24) {
                        // outputFile is null only when no patch was applied, so the verified
                        // download itself is installed.
                        if (outputFile == null) {
                           // Copy the downloaded APK into app storage so it can be shared through the FileProvider
                           AssetSourceBase copy = ((AndroidFileResolver)ServiceRegistry2.renderer).localFile("updater/update.apk");
                           copy.parent().mkdirs();
                           if (copy.exists()) {
                              copy.delete();
                           }

                           fd.close();
                           // A new descriptor is opened because the earlier one was read to its
                           // end while hashing.
                           fd = prototype.getContentResolver().openFileDescriptor(downloadedApk, "r");
                           copy.write(new FileInputStream(fd.getFileDescriptor()));
                           fd.close();
                           // If the copy did not appear, the method returns without installing and
                           // without trying another mirror.
                           if (!copy.exists()) {
                              log.info("Could not copy apk to {}", copy.path());
                              return;
                           }

                           // Once copied, the download is removed from DownloadManager, and
                           // outputFile points at the app-storage copy passed to installApk.
                           downloadManager.remove(downloadId);
                           outputFile = copy.file();
                        }

                        this.installApk(outputFile);
                     } else {
                        // Below API 24 the installer is started directly with a VIEW intent on the
                        // download or rebuilt file URI, without the FileProvider or permission
                        // grants.
                        IoUtil.closeQuietly(fd);
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.addFlags(67108864);
                        intent.setDataAndType(downloadedApk, "application/vnd.android.package-archive");
                        prototype.startActivityForResult(intent, 1141076799);
                     }

                     return;
                  } catch (Exception e) {
                     IoUtil.closeQuietly(fd);
                     log.error("Error doing update mirror {}", current, e);
                  }

                  this.downloadUpdate(current + 1, toDownload);
                  return;
               }
               // A failed download moves straight on to the next mirror.
               case 16:
                  cursor.close();
                  this.downloadUpdate(current + 1, toDownload);
                  return;
               // Any other status only closes the cursor, and polling goes on after the delay.
               default:
                  cursor.close();
               }
            }

            // An interrupt during the delay is ignored and polling continues.
            try {
               Thread.sleep(100L);
            } catch (InterruptedException e) {
            }
         }
      }

      // With every mirror used up, an update of any other type falls back to the full update from
      // mirror 0; when the type equals AppHelper.registryDefault, an error dialog is shown
      // instead.
      if (toDownload.type != AppHelper.registryDefault) {
         this.downloadUpdate(0, UpdateConfig.fullUpdate);
      } else {
         String msg = Strings2.get(911);
         RuntimeException exception = new RuntimeException();
         ErrorHolder errorHolder = new ErrorHolder();
         log.error(msg, exception);
         this.activity.runOnUiThread(new ActionCallback2(this, msg, errorHolder, 22));
      }
   }
}
