/*
 * Handles two separate jobs. The static applyPatch reads a gzipped patch stream in a fixed order:
 * an identifier, the old-file size, sorted uncompression ranges, sorted recompression ranges with
 * their compression settings, and exactly one delta record. It then uncompresses ranges of the old
 * file into outFile, and applies the delta bytes that follow in the same stream against outFile.
 * The result goes through a recompressing stream into rawOutFile. readCachedSettings separately
 * loads the JSON settings file kept under the crash report root directory.
 */
package app.core;

import android.util.Log;


import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;

import java.util.Collections;
/**
 * Reads the cached Crashlytics settings file; also applies file-by-file patches.
 */
public final class CrashlyticsSettingsCache {

  private static final String CACHE_KEY = "com.crashlytics.settings.json";

  /**
   * Fixed file name under fileStore.rootDir; readCachedSettings treats its absence as "no
   * settings".
   */
  public final File cacheFile;

  public CrashlyticsSettingsCache(CrashReportDirs fileStore) {
    this.cacheFile = new File(fileStore.rootDir, CACHE_KEY);
  }

  public static void applyPatch(
      File compressedOldFile,
      File outFile,
      GZIPInputStream gzippedPatch,
      FileOutputStream rawOutFile)
      throws IOException {
    DataInputStream in = new DataInputStream(gzippedPatch);
    // Header check: the first eight bytes must equal this identifier, otherwise ConfigException is
    // thrown before any output file is touched.
    byte[] id = "GFbFv1_0".getBytes("US-ASCII");
    byte[] readId = new byte[id.length];
    in.readFully(readId);
    if (!Arrays.equals(id, readId)) {
      throw new ConfigException("Bad identifier");
    }

    // Four header bytes are skipped unread. The size read next is passed to WrappedOutputStream
    // along with outFile when the old file is rebuilt.
    in.skip(4L);
    long maxOldSize = in.readLong();
    AppHelper.checkNonNegative(maxOldSize, "delta-friendly old file size");

    // Read the fulltext instructions.
    long oldUncompressCountRaw = in.readInt();
    AppHelper.checkNonNegative(oldUncompressCountRaw, "old file uncompression instruction count");
    // The count came from readInt and was checked to be non-negative, so narrowing it back to int
    // loses nothing.
    int oldUncompressCount = (int) oldUncompressCountRaw;
    List<PatchRange> oldUncompressInstructions = new ArrayList<PatchRange>(oldUncompressCount);
    // previous holds the end of the last range, and each offset must be at or past it, so ranges
    // are sorted and disjoint. For example, (0,10) followed by offset 10 passes, but offset 9
    // throws.
    long previous = -1;
    for (int i = 0; i < oldUncompressCount; i++) {
      long offset = in.readLong();
      AppHelper.checkNonNegative(offset, "old file uncompression range offset");
      long length = in.readLong();
      AppHelper.checkNonNegative(length, "old file uncompression range length");
      if (offset < previous) {
        throw new ConfigException("old file uncompression ranges out of order or overlapping");
      }
      previous = offset + length;
      oldUncompressInstructions.add(new PatchRange(offset, length, null));
    }

    // Read the recompression instructions.
    int newRecompressCount = in.readInt();
    AppHelper.checkNonNegative(newRecompressCount, "delta-friendly new file recompression instruction count");
    List<PatchRange> newRecompressInstructions = new ArrayList<PatchRange>(newRecompressCount);
    long previous2 = -1;
    for (int i = 0; i < newRecompressCount; i++) {
      long offset = in.readLong();
      AppHelper.checkNonNegative(offset, "delta-friendly new file recompression range offset");
      long length = in.readLong();
      AppHelper.checkNonNegative(length, "delta-friendly new file recompression range length");
      if (offset < previous2) {
        throw new ConfigException(
            "delta-friendly new file recompression ranges out of order or overlapping");
      }
      previous2 = offset + length;
      // Each recompression range is followed by four setting bytes: the window id must be 0, the
      // level must be 1 to 9, the strategy 0 to 2, and nowrap 0 or 1. The level, strategy and
      // nowrap are turned into the CacheKeys stored with the range.
      int cwid = in.readByte();
      AppHelper.checkLongRange("compatibility window id", cwid, 0, 0);
      int level = in.readUnsignedByte();
      AppHelper.checkLongRange("recompression level", level, 1, 9);
      int strategy = in.readUnsignedByte();
      AppHelper.checkLongRange("recompression strategy", strategy, 0, 2);
      int nowrap = in.readUnsignedByte();
      AppHelper.checkLongRange("recompression nowrap", nowrap, 0, 1);
      CacheKeys recompressParams = CacheKeys.key(level, strategy, nowrap != 0);
      newRecompressInstructions.add(new PatchRange(offset, length, recompressParams));
    }

    // Read the delta instructions.
    int numDeltas = in.readInt();
    // Exactly one delta record is accepted; a count of 0 or 2 fails this check.
    AppHelper.checkLongRange("num delta records", numDeltas, 1, 1);
    List<TimedPair> deltas = new ArrayList<TimedPair>(numDeltas);
    for (int i = 0; i < numDeltas; i++) {
      int fmt = in.readByte();
      AppHelper.checkLongRange("delta format", fmt, 0, 0);
      long oldWorkOffset = in.readLong();
      AppHelper.checkNonNegative(oldWorkOffset, "delta-friendly old file work range offset");
      long oldWorkLength = in.readLong();
      AppHelper.checkNonNegative(oldWorkLength, "delta-friendly old file work range length");
      long newWorkOffset = in.readLong();
      AppHelper.checkNonNegative(newWorkOffset, "delta-friendly new file work range offset");
      long newWorkLength = in.readLong();
      AppHelper.checkNonNegative(newWorkLength, "delta-friendly new file work range length");
      long deltaLength = in.readLong();
      AppHelper.checkNonNegative(deltaLength, "delta length");
      // The format byte was already checked to be 0, so the first argument here is always 1.
      deltas.add(
          new TimedPair(
              (byte) fmt != 0 ? 0 : 1, // choose the right patcher for the delta format
              new PatchRange(oldWorkOffset, oldWorkLength, null),
              new PatchRange(newWorkOffset, newWorkLength, null),
              deltaLength));
    }

    // The lists are frozen before being handed to the uncompress and recompress helpers.
    oldUncompressInstructions = Collections.unmodifiableList(oldUncompressInstructions);
    newRecompressInstructions = Collections.unmodifiableList(newRecompressInstructions);
    deltas = Collections.unmodifiableList(deltas);

    WrappedOutputStream tempFileToOldSourceFileBouncer = null;
    // Phase one writes the uncompressed old-file ranges into outFile. The stream is closed in
    // finally, with close errors ignored, before outFile is reopened for reading below.
    try {
      tempFileToOldSourceFileBouncer = new WrappedOutputStream(outFile, maxOldSize);
      CharUtils.uncompressRanges(oldUncompressInstructions, compressedOldFile, tempFileToOldSourceFileBouncer);
    } finally {
      try {
        tempFileToOldSourceFileBouncer.close();
      } catch (Exception e) {
        // Ignored.
      }
    }

    // Apply the delta in the range specified.
    long patchSize = deltas.get(0).stamp;
    BoundedInputStream boundedPatchData = new BoundedInputStream(gzippedPatch, patchSize);
    // Patched output is routed through SegmentedDeflater with the recompression ranges before
    // reaching rawOutFile.
    OutputStream recompressRaw = new SegmentedDeflater(newRecompressInstructions, rawOutFile);
    RandomAccessFile rfile = null;
    try {
      rfile = new RandomAccessFile(outFile, "r");
      int patchMode = PatchUtil.defaultBufferSize;
      BufferedInputStream bufferedPatchData = new BufferedInputStream(boundedPatchData, 4096);
      BufferedOutputStream bufferedOut = new BufferedOutputStream(recompressRaw, 16384);
      try {
        PatchUtil.applyPatch(rfile, bufferedOut, bufferedPatchData);
      } finally {
        // Flushed in finally so that buffered output reaches the recompressor even when applyPatch
        // throws.
        bufferedOut.flush();
      }
    } finally {
      try {
        rfile.close();
      } catch (Exception e) {
        // Ignored.
      }
    }
    // A final flush of the recompressing stream runs after rfile is closed, so its pending output
    // reaches rawOutFile.
    recompressRaw.flush();
  }

  public final JSONObject readCachedSettings() {
    Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);

    FileInputStream inputStream = null;
    try {
      JSONObject cachedSettings = null;

      // A missing file returns null without logging an error. A read or JSON parse failure is
      // logged and also returns null, so the return value alone can't tell these cases apart.
      if (cacheFile.exists()) {
        inputStream = new FileInputStream(cacheFile);
        String cachedSettingsStr = Variant.streamToString(inputStream);

        cachedSettings = new JSONObject(cachedSettingsStr);
      } else {
        Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
      }

      return cachedSettings;

    } catch (Exception e) {
      Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
      return null;
    } finally {
      // Runs on every path, and receives null when the file did not exist.
      IoUtil.closeOrLog(inputStream, "Error while closing settings cache file.");
    }
  }
}
