/*
 * Static helpers that share class-level state. Code point sets are built lazily and cached in
 * inclusionCache: buildInclusionSet fills slots by source number, getRangeSet derives per-property
 * change-point sets from those into higher slots, and getCachedRange is the synchronized entry
 * that routes a property to one or the other. The other helpers list running processes that share
 * the app's uid, hash a package's single signing certificate with SHA-1, toggle layout suppression
 * with a one-time fallback, map byte triples to short values, and size two caches from a
 * percentage and the screen.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.view.ViewGroup;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;

public abstract class CompatHelper2 {
    public static ReflectedAccessors sharedCache;
    /**
     * Cleared by setLayoutSuppressed the first time the call throws NoSuchMethodError below API
     * 29, so later calls skip the attempt while it stays false.
     */
    public static boolean canUseLayoutApi = true;
    /**
     * Written by updateCacheSizes: the scaled screen width, at least 760, times the pixel scale,
     * truncated to int.
     */
    public static int pageCacheBytes;
    /**
     * The first code of each of the 20 blocks HalloweenEvent names entries by (describeEntry).
     * The code gives no values: all 0 until the game's data fills them.
     */
    public static final short[] blockStarts = new short[20];
    /**
     * Written by updateCacheSizes in the same way as pageCacheBytes, but from the screen height
     * with a floor of 400.
     */
    public static int smallCacheBytes;
    /**
     * Slots below 20 hold buildInclusionSet results indexed by source number. Slots 20 to 46 hold
     * getRangeSet results for properties 4096 to 4122, stored at property minus 4076. A null slot
     * means the set is not built yet.
     */
    public static final CharClass[] inclusionCache = new CharClass[47];
    /**
     * Lowercase hexadecimal digits indexed by nibble value, 0 to 15.
     */
    public static final char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    public static final FailureMarker syncLock = new FailureMarker();
    public static final String[] easingNames = new String[]{"standard", "accelerate", "decelerate", "linear"};
    /**
     * Three rows of 21 entries each, with every entry between 0 and 6.
     */
    public static final byte[][] codeTables = new byte[][]{new byte[]{(byte)1, (byte)3, (byte)6, (byte)0, (byte)5, (byte)2, (byte)6, (byte)2, (byte)1, (byte)4, (byte)3, (byte)0, (byte)2, (byte)6, (byte)1, (byte)2, (byte)5, (byte)0, (byte)6, (byte)2, (byte)4}, new byte[]{(byte)6, (byte)3, (byte)1, (byte)4, (byte)5, (byte)0, (byte)3, (byte)4, (byte)5, (byte)2, (byte)3, (byte)4, (byte)5, (byte)1, (byte)3, (byte)4, (byte)5, (byte)0, (byte)4, (byte)3, (byte)5}, new byte[]{(byte)5, (byte)3, (byte)2, (byte)6, (byte)5, (byte)3, (byte)2, (byte)5, (byte)6, (byte)3, (byte)2, (byte)5, (byte)6, (byte)3, (byte)0, (byte)1, (byte)6, (byte)5, (byte)3, (byte)2, (byte)6}};
    /**
     * A shared ReflectedAccessors built with all three arguments null.
     */
    public static final ReflectedAccessors emptyAccessors = new ReflectedAccessors(null, null, null);
    /**
     * Twenty values in strictly ascending order.
     */
    public static final int[] sortedCodes = new int[]{804, 822, 848, 861, 866, 888, 913, 915, 937, 939, 942, 954, 960, 961, 965, 967, 971, 976, 980, 1009};
    /**
     * Rows starting with 0 or 1 hold three values, with 3 or 50 respectively as the second; rows
     * starting with 2, 3 or 4 hold two.
     */
    public static final int[][] rangeTable = new int[][]{{0, 3, 4}, {4, 78}, {1, 50, 13}, {3, 433}, {2, 96}, {0, 3, 0}, {0, 3, 5}, {0, 3, 4}, {0, 3, 13}, {0, 3, 13}, {4, 60}, {4, 77}, {1, 50, 3}, {1, 50, 2}, {1, 50, 6}, {1, 50, 7}, {1, 50, 7}, {3, 418}, {3, 150}, {3, 188}, {2, 389}, {2, 412}, {2, 412}, {0, 3, 3}, {0, 3, 8}, {0, 3, 15}, {0, 3, 15}, {0, 3, 18}, {0, 3, 17}, {4, 67}, {4, 76}, {4, 76}, {4, 77}, {4, 330}, {4, 77}, {4, 75}, {4, 75}, {1, 50, 11}, {1, 50, 1}, {1, 50, 1}, {1, 50, 5}, {1, 50, 5}, {1, 50, 6}, {3, 33}, {3, 150}, {2, 389}, {2, 39}, {2, 38}, {2, 412}, {0, 3, 1}, {0, 3, 6}, {0, 3, 15}, {4, 73}, {4, 89}, {4, 89}, {1, 50, 0}, {1, 50, 7}, {3, 65}, {3, 442}, {2, 6}, {2, 62}, {2, 64}, {0, 3, 15}, {4, 89}, {3, 165}, {3, 165}, {3, 165}, {0, 3, 1}, {0, 3, 2}, {0, 3, 3}, {0, 3, 14}, {0, 3, 14}, {4, 73}, {4, 73}, {4, 87}, {1, 50, 10}, {1, 50, 3}, {1, 50, 4}, {3, 418}, {3, 65}, {3, 433}, {3, 132}, {3, 132}, {3, 33}, {3, 188}, {3, 450}, {2, 6}, {2, 6}, {2, 406}, {0, 3, 0}, {0, 3, 1}, {0, 3, 2}, {0, 3, 2}, {0, 3, 6}, {4, 60}, {4, 67}, {4, 73}, {1, 50, 9}, {1, 50, 0}, {1, 50, 2}, {1, 50, 14}, {1, 50, 14}, {1, 50, 8}, {3, 411}, {3, 426}, {3, 426}, {3, 426}, {3, 433}, {3, 120}, {3, 442}, {3, 457}, {3, 450}, {2, 96}, {2, 64}, {0, 3, 7}, {0, 3, 7}, {0, 3, 6}, {0, 3, 10}, {0, 3, 10}, {4, 76}, {4, 78}, {1, 50, 3}, {1, 50, 2}, {3, 3}, {3, 3}, {3, 3}, {3, 86}, {3, 86}, {3, 86}, {3, 132}, {3, 132}, {2, 397}, {2, 16}, {2, 28}, {2, 31}, {2, 96}, {2, 120}, {2, 120}, {4, 74}, {1, 50, 12}, {4, 78}, {1, 50, 4}, {3, 33}, {4, 87}, {1, 50, 1}, {1, 50, 6}, {3, 45}, {3, 45}, {3, 65}, {3, 132}, {3, 165}, {2, 107}, {2, 107}, {2, 113}, {2, 113}, {4, 74}, {3, 120}, {3, 120}, {2, 16}, {2, 107}, {2, 113}, {2, 35}, {2, 30}, {2, 64}, {2, 120}, {2, 406}, {2, 397}, {2, 30}, {0, 3, 6}, {4, 77}, {2, 16}, {2, 33}, {0, 3, 6}, {1, 50, 13}, {3, 433}, {2, 62}, {2, 113}, {2, 0}, {2, 0}, {2, 0}, {2, 0}, {0, 3, 3}, {0, 3, 5}, {0, 3, 5}, {0, 3, 7}, {0, 3, 8}, {0, 3, 12}, {0, 3, 12}, {0, 3, 16}, {0, 3, 16}, {4, 60}, {4, 67}, {4, 78}, {1, 50, 0}, {1, 50, 1}, {1, 50, 12}, {1, 50, 5}, {1, 50, 6}, {1, 50, 7}, {1, 50, 15}, {1, 50, 15}, {1, 50, 8}, {3, 411}, {3, 120}, {3, 33}, {3, 457}, {2, 6}, {2, 96}, {2, 412}};
    public static final ComponentFactory5 sparsePool = new ComponentFactory5(4);

    /**
     * Returns one ProcessDetails per running process whose uid matches this app's, in the order
     * the ActivityManager lists them. Each entry is flagged by comparing its name with the app's
     * own process name. If the service is not an ActivityManager or returns no list, the filter
     * runs over EmptyLists.EMPTY instead.
     */
    public static ArrayList getSameUidProcesses(Context context) {
        int uid = context.getApplicationInfo().uid;
        String processName = context.getApplicationInfo().processName;
        Object systemService = context.getSystemService("activity");
        ActivityManager manager = systemService instanceof ActivityManager ? (ActivityManager) systemService : null;
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = manager != null ? manager.getRunningAppProcesses() : null;
        ArrayList processes = ListUtils.toArrayList(runningProcesses == null ? EmptyLists.EMPTY : runningProcesses);
        ArrayList sameUidProcesses = new ArrayList<>();
        for (Object process : processes) {
            if (((ActivityManager.RunningAppProcessInfo) process).uid == uid) {
                sameUidProcesses.add(process);
            }
        }

        ArrayList result = new ArrayList<>(sameUidProcesses.size());
        for (ActivityManager.RunningAppProcessInfo info : (ArrayList<ActivityManager.RunningAppProcessInfo>) sameUidProcesses) {
            String infoProcessName = info.processName;
            GameDataKt.checkNotNullMsg(infoProcessName, "runningAppProcessInfo.processName");
            result.add(new ProcessDetails(info.pid, info.importance, infoProcessName, GameDataKt.equalsNullable(info.processName, processName)));
        }

        return result;
    }

    /**
     * Returns the code points at which the property's value changes, computed once and then
     * cached. Through getCachedRange the property lies in 4096 to 4122, so the slot is 20 to 46;
     * for example, 4100 uses slot 24. This method takes no lock of its own, and getCachedRange
     * calls it under the class lock.
     */
    public static CharClass getRangeSet(int property) {
        final int index = property - 4076;
        CharClass[] cache = inclusionCache;
        CharClass cached = cache[index];
        if (cached != null) {
            return cached;
        }
        // The property's inclusion set limits which code points are scanned; it is read as
        // start/end pairs, which is why there are size / 2 ranges.
        CharClass inclusions = buildInclusionSet(ClassTable.INSTANCE.rangeOf(property));
        CharClass result = new CharClass(0, 0);
        int rangeCount = inclusions.size / 2;
        // Because it starts at 0, the first scanned code point with a nonzero value is recorded.
        // Example: values 0, 0, 3, 3, 0 at code points 0 to 4 record 2 and 4.
        int previousValue = 0;
        // Adds every code point at which the property value changes
        for (int range = 0; range < rangeCount; range++) {
            int end = inclusions.endAt(range);
            for (int codePoint = inclusions.startAt(range); codePoint <= end; codePoint++) {
                int value = CharPropertyLookup.propertyOf(codePoint, property);
                if (value != previousValue) {
                    result.add(codePoint);
                    previousValue = value;
                }
            }
        }

        // Sealed before being stored, as buildInclusionSet does with its sets.
        result.seal();
        cache[index] = result;
        return result;
    }

    /**
     * Holds the class lock, so calls made through here fill the two lazy caches one at a time.
     * Properties 4096 to 4122 get change-point sets. Any other property is mapped by
     * ClassTable.rangeOf to a source number for buildInclusionSet, which throws
     * IllegalStateException for an unknown source.
     */
    public static synchronized CharClass getCachedRange(int property) {
        return property >= 4096 && property < 4123 ? getRangeSet(property) : buildInclusionSet(ClassTable.INSTANCE.rangeOf(property));
    }

    /**
     * Returns the SHA-1 digest of the package's signing certificate. It returns null when the
     * package reports no signatures or more than one, or when no SHA1 digest is obtained. A
     * package that cannot be found surfaces as NameNotFoundException from getPackageInfo.
     */
    public static byte[] getPackageSignatureSha1(Context context, String packageName) throws PackageManager.NameNotFoundException {
        EmptyHolder2 holder = EmptyHolder2.EMPTY;
        EmojiInitializer initializer;
        // The initializer is created at most once per holder, under the holder's lock, and later
        // calls reuse it. It gets the application context, or the passed context when
        // getApplicationContext returns null.
        synchronized (holder) {
            if (holder.callback == null) {
                Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                holder.callback = new EmojiInitializer(appContext);
            }
            initializer = holder.callback;
        }

        // 64 is PackageManager.GET_SIGNATURES
        PackageInfo packageInfo = initializer.context.getPackageManager().getPackageInfo(packageName, 64);
        Signature[] signatures = packageInfo.signatures;
        if (signatures != null && signatures.length == 1) {
            // Up to two attempts to obtain the digest
            int attempt = 0;
            MessageDigest digest;
            while (true) {
                if (attempt >= 2) {
                    digest = null;
                    break;
                }
                try {
                    digest = MessageDigest.getInstance("SHA1");
                    if (digest != null) {
                        break;
                    }
                } catch (NoSuchAlgorithmException e) {
                }
                attempt++;
            }

            if (digest == null) {
                return null;
            }
            // Hashes the encoded bytes of the only signature.
            return digest.digest(packageInfo.signatures[0].toByteArray());
        }
        return null;
    }

    /**
     * On first use for a source number, builds that source's set of boundary code points, seals it
     * and stores it in inclusionCache[src]; later calls return the cached set. Sources 1, 2 and 4
     * to 19 are handled. Any other value, such as 0 or 3, throws IllegalStateException before
     * anything is cached. The method takes no lock itself.
     */
    public static CharClass buildInclusionSet(int src) {
        CharClass[] cache = inclusionCache;
        if (cache[src] == null) {
            CharClass set = new CharClass();
            // Shared start point for the range walks in cases 11 to 15 and 18; each walk begins at
            // code point 0.
            int codePoint = 0;
            PermissionResultContract sharedHolder;
            ComponentHolder holder;
            ClassTable classTable;
            switch (src) {
                case 1:
                    ClassTable.INSTANCE.addBasic(set);
                    break;
                case 2:
                    classTable = ClassTable.INSTANCE;
                    classTable.addExtended(set);
                    break;
                case 4:
                    CharProperties.INSTANCE.addTo(set);
                    break;
                case 5:
                    {
                        // Collects boundaries from three parts of NumericTable: trie range starts,
                        // individually listed codes, and two flag blocks.
                        NumericTable numericTable = NumericTable.INSTANCE;
                        TrieCharProperty trie = numericTable.trie;
                        CodePointRangeIterator iterator = new CodePointRangeIterator(trie);
                        while (iterator.hasNext()) {
                            TripleKey range = (TripleKey) iterator.next();
                            // Iteration stops at the first range whose flag is set, and that
                            // range's start is not added.
                            if (range.flag) {
                                break;
                            }
                            set.add(range.first);
                        }

                        // ranges[3] gives how many entries of codes are used. Only the low 21 bits
                        // of each entry are kept as the code point; higher bits are dropped.
                        int codeCount = numericTable.ranges[3];
                        for (int n = 0; n < codeCount; n++) {
                            int code = numericTable.codes[n] & 0x1fffff;
                            set.addRange(code, code + 1);
                        }

                        int[] ranges = numericTable.ranges;
                        int start = ranges[4];
                        int limit = ranges[5];
                        byte[] flags = numericTable.flags;
                        // Walks the primary flag block, then the alternate one
                        while (true) {
                            // flags is indexed from 0 while start walks the block, so flags[n]
                            // belongs to the block's n-th code point. Example: start 10 with flags
                            // 0, 1, 1, 0 adds 11 and 13, and limit is not added because the last
                            // flag is 0.
                            int length = limit - start;
                            byte previous = 0;
                            for (int n = 0; n < length; n++) {
                                byte current = flags[n];
                                if (current != previous) {
                                    set.add(start);
                                    previous = current;
                                }
                                start++;
                            }
                            // A run that is still nonzero at the end of the block is closed by
                            // adding limit.
                            if (previous != 0) {
                                set.add(limit);
                            }
                            int[] currentRanges = numericTable.ranges;
                            // After the primary block, limit equals ranges[5], so the walk
                            // continues over ranges[6] to ranges[7] using altFlags. The loop ends
                            // once limit differs from ranges[5].
                            if (limit != currentRanges[5]) {
                                break;
                            }
                            start = currentRanges[6];
                            limit = currentRanges[7];
                            flags = numericTable.altFlags;
                        }
                        break;
                    }
                case 6:
                    classTable = ClassTable.INSTANCE;
                    classTable.addBasic(set);
                    classTable.addExtended(set);
                    break;
                case 7:
                    sharedHolder = ComponentHolder.SHARED_MAP_HOLDER;
                    ComponentHolder.getInstance(ChannelTypes.NFC).context.addValues(set);
                    CharProperties.INSTANCE.addTo(set);
                    break;
                case 8:
                    sharedHolder = ComponentHolder.SHARED_MAP_HOLDER;
                    holder = ComponentHolder.getInstance(ChannelTypes.NFC);
                    holder.context.addValues(set);
                    break;
                case 9:
                    sharedHolder = ComponentHolder.SHARED_MAP_HOLDER;
                    holder = ComponentHolder.getInstance(NormalizationForms.NFKC);
                    holder.context.addValues(set);
                    break;
                case 10:
                    sharedHolder = ComponentHolder.SHARED_MAP_HOLDER;
                    holder = ComponentHolder.getInstance(Normalizers.NFKC_CF);
                    holder.context.addValues(set);
                    break;
                case 11:
                    {
                        sharedHolder = ComponentHolder.SHARED_MAP_HOLDER;
                        PropertyValueSet valueSet = ComponentHolder.getInstance(ChannelTypes.NFC).context;
                        valueSet.ensureLoaded();
                        RangeCursor range = new RangeCursor();
                        // Each getRange call fills range from codePoint onward. Its start is
                        // recorded, the next query begins just past range.end, and the walk ends
                        // when getRange returns false.
                        for (; valueSet.lookup.getRange(codePoint, PropertyValueSet.NO_VALUES, range); codePoint = range.end + 1) {
                            set.add(codePoint);
                        }
                        break;
                    }
                case 12:
                case 13:
                case 14:
                    {
                        classTable = ClassTable.INSTANCE;
                        TextLayoutProps layoutProps = TextLayoutProps.DEFAULT;
                        PropertyTable table;
                        switch (src) {
                            case 12:
                                table = layoutProps.primary;
                                break;
                            case 13:
                                table = layoutProps.secondary;
                                break;
                            case 14:
                                table = layoutProps.tertiary;
                                break;
                            // Not reached, because the enclosing cases admit only 12 to 14.
                            default:
                                throw new IllegalStateException();
                        }

                        // A missing table throws MissingResourceException naming src, and nothing
                        // is cached for it, so a later call tries again.
                        if (table == null) {
                            throw new MissingResourceException(ViewUtils3.concatWithInt("no data for one of the text layout properties; src=", src), "LayoutProps", "");
                        }

                        RangeCursor range = new RangeCursor();
                        for (; table.getRange(codePoint, null, range); codePoint = range.end + 1) {
                            set.add(codePoint);
                        }
                        break;
                    }
                case 15:
                    {
                        EmojiData emojiData = EmojiData.instance;
                        emojiData.getClass();
                        RangeCursor range = new RangeCursor();
                        for (; emojiData.trie.getRange(codePoint, null, range); codePoint = range.end + 1) {
                            set.add(codePoint);
                        }
                        break;
                    }
                case 16:
                    set.add(12286);
                    set.add(12288);
                    break;
                case 17:
                    {
                        // Adds the first 10 LEADING_CODES entries, then, for each of the first 13
                        // PAIRS entries, both that value and the one after it.
                        int[] leadingCodes = ClassTable.LEADING_CODES;
                        for (int n = 0; n < 10; n++) {
                            set.add(leadingCodes[n]);
                        }

                        int[] pairs = ClassTable.PAIRS;
                        for (int n = 0; n < 13; n++) {
                            int pairStart = pairs[n];
                            set.add(pairStart);
                            set.add(pairStart + 1);
                        }
                        break;
                    }
                case 18:
                    {
                        classTable = ClassTable.INSTANCE;
                        classTable.getClass();
                        RangeCursor range = new RangeCursor();
                        // Only ranges starting below 69632 are visited. Each recorded start is
                        // shifted left by 4, so code point 1 becomes 16.
                        for (; codePoint < 69632 && classTable.lookup.getRange(codePoint, null, range); codePoint = range.end + 1) {
                            set.add(codePoint << 4);
                        }
                        break;
                    }
                case 19:
                    {
                        int[] inclusionIndices = ClassTable.INCLUSION_INDICES;
                        for (int n = 0; n < 18; n++) {
                            set.add(inclusionIndices[n]);
                        }
                        break;
                    }
                default:
                    throw new IllegalStateException(StringConcat.concatWithInt("getInclusions(unknown src ", src, ")"));
            }

            // Sealing comes before storing, so a cached entry is always sealed; a case that throws
            // leaves the slot null.
            set.seal();
            cache[src] = set;
        }

        return cache[src];
    }

    /**
     * On API 29 and above the call is made directly. Below that it is tried while canUseLayoutApi
     * holds, and the first NoSuchMethodError clears the flag, so later calls do nothing while it
     * stays false.
     */
    public static void setLayoutSuppressed(ViewGroup group, boolean suppress) {
        if (Build.VERSION.SDK_INT >= 29) {
            ViewGroups.setLayoutSuppressed(group, suppress);
        } else if (canUseLayoutApi) {
            try {
                ViewGroups.setLayoutSuppressed(group, suppress);
            } catch (NoSuchMethodError e) {
                canUseLayoutApi = false;
            }
        }

    }

    /**
     * Maps a byte triple to a short. Triples of all 0, 1, 2, 3, 5 or 6 give 300, 100, 15, 15, 8
     * and 8. A first byte of 4 gives 6 when the second is also 4 and 2 otherwise, whatever the
     * third, so (4, 4, 0) gives 6. Every other triple, including mixed ones like (1, 1, 2), gives
     * 0.
     */
    public static short getGlyphWidthClass(byte first, byte second, byte third) {
        if (first == 0 && second == 0 && third == 0) {
            return 300;
        } else if (first == 1 && second == 1 && third == 1) {
            return 100;
        } else if (first == 2 && second == 2 && third == 2) {
            return 15;
        } else if (first == 3 && second == 3 && third == 3) {
            return 15;
        } else if (first == 5 && second == 5 && third == 5) {
            return 8;
        } else if (first == 6 && second == 6 && third == 6) {
            return 8;
        } else if (first == 4) {
            return second == 4 ? (short)6 : (short)2;
        } else {
            return 0;
        }
    }

    /**
     * Clamps percent to 0..100 and turns it into a factor from 0.3 to 0.7 that is applied to the
     * screen size. Each result is rounded up, raised to at least 760 for width or 400 for height,
     * multiplied by the pixel scale and truncated. Example: percent 50 gives factor 0.5, so width
     * 1080 at scale 2 gives max(540, 760) times 2 = 1520, and height 1920 gives 960 times 2 =
     * 1920.
     */
    public static void updateCacheSizes(int percent) {
        if (percent < 0) {
            percent = 0;
        } else if (percent > 100) {
            percent = 100;
        }

        ScreenInfo screen = ServiceRegistry2.networkClient;
        int width = screen.width;
        int height = screen.height;
        float scale = AppState.gameLoop.pixelScale;
        float factor = (float)percent * 0.4F / 100.0F + 0.3F;
        double scaledWidth = Math.max(Math.ceil((double)((float)width * factor)), 760.0);
        pageCacheBytes = (int)(scaledWidth * (double)scale);
        smallCacheBytes = (int)(Math.max(Math.ceil((double)((float)height * factor)), 400.0) * (double)scale);
    }

    public abstract void onPrepare(Xo1Listener listener);

    public abstract void onRelease(Xo1Listener listener);
}
