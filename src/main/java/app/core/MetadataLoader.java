/*
 * Checks and parses a little-endian metadata blob. The last 20 bytes hold a SHA-1 of everything
 * before them, and a hash mismatch or any exception returns false. Parsing first rebuilds
 * AvatarPart.slotCache from the group section. It then reads item records into ItemDef objects and
 * registers them on their AvatarPart. Frame payloads are not copied. Each FrameInfo keeps an
 * offset and length into the hashed slice, so the bytes must stay reachable through that buffer.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.Arrays;

public abstract class MetadataLoader {

    public static final Logger3 LOGGER = LoggerFactory.getLogger(MetadataLoader.class);

    /**
     * Changes the given buffer's position and limit, and cuts the 20-byte trailer off its limit.
     */
    public static boolean loadMetadata(ByteBuffer byteBuffer) {
        try {
            // Anything shorter cannot hold the 20-byte hash trailer plus the header bytes read
            // after it.
            if (byteBuffer.limit() < 22) {
                return false;
            }
            ((Buffer) byteBuffer).position(byteBuffer.limit() - 20);
            byte[] expectedHash = new byte[20];
            byteBuffer.get(expectedHash);
            ((Buffer) byteBuffer).position(0);
            ((Buffer) byteBuffer).limit(byteBuffer.limit() - 20);
            // The slice starts at the blob's first byte, so all positions below and in FrameInfo
            // are measured from there. The byte order is set again because a new slice does not
            // keep the source buffer's order.
            ByteBuffer dataBuffer = byteBuffer.slice().order(ByteOrder.LITTLE_ENDIAN);
            byte[] actualHash;
            try {
                // If SHA-1 cannot be obtained, the empty array can never equal the 20-byte
                // expected hash, so the load fails.
                MessageDigest digest = MessageDigest.getInstance("SHA1");
                digest.update(dataBuffer);
                actualHash = digest.digest();
            } catch (Exception e) {
                actualHash = new byte[0];
            }
            // Hashing has used up the slice's remaining bytes, which is why the position is reset
            // before hashing again for the message.
            if (!Arrays.equals(actualHash, expectedHash)) {
                ((Buffer) dataBuffer).position(0);
                byte[] recomputedHash;
                try {
                    MessageDigest digest = MessageDigest.getInstance("SHA1");
                    digest.update(dataBuffer);
                    recomputedHash = digest.digest();
                } catch (Exception e) {
                    recomputedHash = new byte[0];
                }
                System.out.println("HASH DON'T MATCH " + recomputedHash + " != " + expectedHash);
                return false;
            }
            ((Buffer) dataBuffer).position(8);
            // Bytes 0 to 7 are skipped. The version read here later picks the transform-frame
            // layout.
            short metaVersion = dataBuffer.getShort();
            // Counts are signed bytes, so a stored value above 127 becomes negative. That makes
            // the array allocation throw, which ends in the catch and returns false.
            byte avatarGroupCount = dataBuffer.get();
            AvatarPart.slotCache = new ItemDef[avatarGroupCount];
            for (byte groupIndex = 0; groupIndex < avatarGroupCount; ++groupIndex) {
                short groupId = groupIndex;
                // Each group becomes an ItemDef with no part and a single row, so its frames go in
                // row 0.
                ItemDef currentGroup = new ItemDef(null, groupId, "", 0, new short[0][0], 1);
                AvatarPart.slotCache[groupIndex] = currentGroup;
                // For every CodecLevel, in VALUES order, the blob holds a variant count byte and
                // then one length-prefixed payload per variant.
                for (CodecLevel codecLevel : CodecLevel.VALUES) {
                    byte variantCount = dataBuffer.get();
                    currentGroup.entries[0][codecLevel.code] = new CrashDataCollector(currentGroup, codecLevel, variantCount);
                    CrashDataCollector collector = currentGroup.entries[0][codecLevel.code];
                    for (byte variantIndex = 0; variantIndex < variantCount; ++variantIndex) {
                        int dataLength = dataBuffer.getInt();
                        int dataStartPosition = dataBuffer.position();
                        // Records where the payload starts and how long it is, then skips past it.
                        // The next read is the following variant's length.
                        FrameInfo frameInfo = new FrameInfo((byte) 0, dataStartPosition, dataLength, false);
                        ((SlotTable4[]) collector.slots)[variantIndex].brushes[0] = frameInfo;
                        ((Buffer) dataBuffer).position(dataBuffer.position() + dataLength);
                    }
                }
            }
            // Item layout: short id, byte part ordinal, byte name length, name bytes, int flags,
            // byte frame count, and per frame a short count followed by that many shorts, then a
            // layer count byte.
            int totalItemCount = dataBuffer.getInt();
            for (int itemIndex = 0; itemIndex < totalItemCount; ++itemIndex) {
                short itemId = dataBuffer.getShort();
                byte partOrdinal = dataBuffer.get();
                AvatarPart avatarPart = AvatarPart.fromId(partOrdinal);
                byte nameLength = dataBuffer.get();
                byte[] nameBytes = new byte[nameLength];
                dataBuffer.get(nameBytes);
                // Decoded with the platform default charset and trimmed, so padding spaces around
                // the name are dropped.
                String itemName = new String(nameBytes).trim();
                int itemFlags = dataBuffer.getInt();
                byte frameCount = dataBuffer.get();
                short[][] frameOffsets = new short[frameCount][];
                for (byte frameIndex = 0; frameIndex < frameCount; ++frameIndex) {
                    frameOffsets[frameIndex] = new short[dataBuffer.getShort()];
                    for (int offsetIndex = 0; offsetIndex < frameOffsets[frameIndex].length; ++offsetIndex) {
                        frameOffsets[frameIndex][offsetIndex] = dataBuffer.getShort();
                    }
                }
                byte layerCount = dataBuffer.get();
                ItemDef itemFlagsObj = new ItemDef(avatarPart, itemId, itemName, itemFlags, frameOffsets, layerCount);
                // Items named "UNUSED" are not registered but are still read in full. Their
                // remaining bytes must be consumed so the next item starts at the right position.
                if (!("UNUSED".equals(itemName))) {
                    avatarPart.items.put((short) itemFlagsObj.code, itemFlagsObj);
                    // A cosmetic's game item (its slotId, as the wardrobe reads it) takes it as
                    // its owner: the bag's cosmetics and the customizer's list read it there.
                    if (itemFlagsObj.slotId > 0) {
                        ItemRegistry2.INSTANCE.getOrCreate(itemFlagsObj.slotId).setOwner(itemFlagsObj);
                    }
                }
                // Each RowTask reads its own bytes from the buffer, so these entries must be built
                // in stream order.
                byte precedenceEntryCount = dataBuffer.get();
                RowTask[] precedenceEntries = new RowTask[precedenceEntryCount];
                for (byte entryIndex = 0; entryIndex < precedenceEntryCount; ++entryIndex) {
                    precedenceEntries[entryIndex] = new RowTask(dataBuffer);
                }

                // Entries whose mode is not FIRST go into slot code minus 1: code 1 into slot 0,
                // code 2 into slot 1. A later entry with the same mode replaces an earlier one,
                // and FIRST entries are dropped.
                RowTask[] layerChannelRef = new RowTask[2];
                for (RowTask precedenceEntry : precedenceEntries) {
                    ModeCode2 layerMode = (ModeCode2) precedenceEntry.mode;
                    if (layerMode != ModeCode2.FIRST) {
                        int channelIndex = layerMode.code - 1;
                        layerChannelRef[channelIndex] = precedenceEntry;
                    }
                }
                itemFlagsObj.channels = layerChannelRef;

                // The layerCount read above sizes the ItemDef rows and also drives this loop.
                for (byte slotIndex = 0; slotIndex < layerCount; slotIndex++) {
                    // Same per-level variant structure as the groups. Here, though, each variant
                    // holds a frame count byte followed by that many frames.
                    for (CodecLevel codecLevel : CodecLevel.VALUES) {
                        byte variantCount = dataBuffer.get();
                        itemFlagsObj.entries[slotIndex][codecLevel.code] = new CrashDataCollector(itemFlagsObj, codecLevel, variantCount);
                        CrashDataCollector collector = itemFlagsObj.entries[slotIndex][codecLevel.code];
                        for (byte variantIndex = 0; variantIndex < variantCount; ++variantIndex) {
                            byte frameCount2 = dataBuffer.get();
                            for (byte frameIndex2 = 0; frameIndex2 < frameCount2; ++frameIndex2) {
                                boolean hasTransform = false;
                                byte alphaThreshold = 0;
                                // Only LEVEL_LOW frames start with a threshold byte. A non-zero
                                // value marks a transform frame instead of a payload frame.
                                if (codecLevel == CodecLevel.LEVEL_LOW) {
                                    alphaThreshold = dataBuffer.get();
                                    if (alphaThreshold != 0) {
                                        hasTransform = true;
                                    }
                                }
                                byte drawModeOrdinal = dataBuffer.get();
                                if (hasTransform) {
                                    byte param0 = dataBuffer.get();
                                    byte param1;
                                    byte param2;
                                    // Both layouts take three bytes after param0. Below version 10
                                    // all three are skipped and param1 and param2 come from the
                                    // layer index and draw mode. From version 10 on, the first two
                                    // are read and the third is skipped.
                                    if (metaVersion < 10) {
                                        ((Buffer) dataBuffer).position(dataBuffer.position() + 3);
                                        param1 = slotIndex;
                                        param2 = drawModeOrdinal;
                                    } else {
                                        param1 = dataBuffer.get();
                                        param2 = dataBuffer.get();
                                        dataBuffer.get();
                                    }
                                    int fieldA = dataBuffer.getInt();
                                    int fieldB = dataBuffer.getInt();
                                    FrameInfo transformFrame = new FrameInfo(hasTransform, drawModeOrdinal, param0, param1, param2, fieldA, fieldB);
                                    ((SlotTable4[]) collector.slots)[variantIndex].brushes[frameIndex2] = transformFrame;
                                } else {
                                    // A payload frame is length-prefixed and is recorded and
                                    // skipped the same way as the group payloads.
                                    int dataLength = dataBuffer.getInt();
                                    int dataStartPosition = dataBuffer.position();
                                    FrameInfo frameInfo = new FrameInfo(drawModeOrdinal, dataStartPosition, dataLength, hasTransform);
                                    ((SlotTable4[]) collector.slots)[variantIndex].brushes[frameIndex2] = frameInfo;
                                    ((Buffer) dataBuffer).position(dataBuffer.position() + dataLength);
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after every group and item has parsed without an exception.
            return true;
        } catch (Exception ex) {
            LOGGER.error("", ex);
            return false;
        }
    }

    /**
     * Maps the asset read-only as little-endian and leaves the hash check and parsing to
     * loadMetadata. A failure to map is logged and returns false.
     */
    public static boolean loadMetadataFromFile(AssetKey resolverProvider) {
        try {
            ByteBuffer byteBuffer = resolverProvider.map(FileChannel.MapMode.READ_ONLY).order(ByteOrder.LITTLE_ENDIAN);
            return loadMetadata(byteBuffer);
        } catch (Exception ex) {
            LOGGER.error("", ex);
            return false;
        }
    }
}
