/*
 * Parses a map object record whose layout depends on the reader's file region and answers
 * region-specific queries about it. initialize reads 24 bytes from buffer in one of two layouts,
 * derives zone from the low three bits of a flags word, and then calls release to look up meta by
 * groupId. isReady and isValid test flag values chosen by region, and isActive combines type
 * codes, region codes and zone. toDisplayName adds a formatted suffix for one range of type codes.
 */
package app.core;

import java.nio.ByteBuffer;

public final class MapObject extends GridCell {

    /** Fields **/
    // region

    public RouteMode zone;

    public MapObject(short code, NdsRom header, ByteBuffer data) {
        super(code, header, data);
    }

    // endregion


    /** Main **/
    // region

    @Override
    public final boolean isReady() {
        // Region 3 tests -32768, which as a short is the top bit 0x8000, and region 4 tests 16.
        // Any other region is never ready.
        final NdsRom reader = this.reader;
        final short flag;
        if (reader.getRegion() == 3) {
            flag = -32768;
        } else {
            if (reader.getRegion() != 4) {
                return false;
            }

            flag = 16;
        }

        if (hasFlag(flag)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean isActive() {
        // In region 4, the listed type codes are always active, and all other codes depend on zone
        // being INSIDE or UNDERGROUND. In region 3, region code 53 gives true and 56 or 117 give
        // false. Every remaining case falls through to zone being INSIDE.
        final NdsRom reader = this.reader;
        final byte fileRegion = reader.getRegion();
        if (fileRegion == 4) {
            final short code = typeCode;
            switch (code) {
                case 115:
                case 220:
                case 222:
                case 223:
                case 224:
                case 247:
                case 248:
                case 249:
                    return true;
                default:
                    return this.zone == RouteMode.INSIDE || this.zone == RouteMode.UNDERGROUND;
            }
        }

        if (reader.getRegion() == 3) {
            final byte regionCode = region;
            if (regionCode == 53) {
                return true;
            }

            if (regionCode == 56 || regionCode == 117) {
                return false;
            }
        }

        return this.zone == RouteMode.INSIDE;
    }

    @Override
    public final RouteMode createRecord() {
        return this.zone;
    }

    @Override
    public final boolean isValid() {
        // Same scheme as isReady with different flag values: 16384 in region 3, 8 in region 4, and
        // false elsewhere.
        final NdsRom reader = this.reader;
        final short flag;
        if (reader.getRegion() == 3) {
            flag = 16384;
        } else {
            if (reader.getRegion() != 4) {
                return false;
            }

            flag = 8;
        }

        if (hasFlag(flag)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final Object clone() {
        return (MapObject)copy();
    }

    @Override
    public final String toDisplayName() {
        // Only region 4 objects with type codes 343 to 354 get the suffix. The format argument is
        // typeCode minus 327, so 343 passes 16 and 354 passes 27.
        if (reader.getRegion() == 4) {
            final short code = typeCode;

            if (code >= 343 && code <= 354) {
                return describeLocation() + " (" + Strings2.format(TextStyle2.DEFAULT, 429, typeCode - 327) + ")";
            }
        }

        return describeLocation();
    }

    @Override
    public final void release() {
        // groupId is filled from a signed byte read, so a negative value, or one at or past the
        // table's length, throws ArrayIndexOutOfBoundsException.
        final NdsRom header = reader;
        short index = groupId;
        // Reloads meta from the header's tile table using the current groupId.
        meta = ((SpriteHeader[])header.arm9Info.value)[index];
    }

    @Override
    public final void initialize() {
        // Reads in strict sequence from the buffer's current position. Each branch consumes 24
        // bytes, and the get calls whose results are not stored skip fields that are not kept.
        final byte fileRegion = reader.getRegion();
        final ByteBuffer buffer = this.buffer;

        // The record layout differs between file regions 3 and 4
        if (fileRegion == 3) {
            groupId = buffer.get();
            buffer.get();
            heightUnits = buffer.getShort();
            widthUnits = buffer.getShort();
            buffer.getShort();
            buffer.getShort();
            topIndex = buffer.getShort();
            bottomIndex = buffer.getShort();
            buffer.getShort();
            offsetY = buffer.getShort();
            region = buffer.get();
            buffer.get();
            channel = buffer.get();
            kind = buffer.get();
            final short flagsValue = buffer.getShort();

            flags = flagsValue;
            // Only the low three bits choose the zone, so a flags word of 0x000B gives zoneFlag 3.
            zoneFlag = (byte) (flagsValue & 0x7);
            zone = RouteMode.fromCode(zoneFlag);
        } else {
            // In this layout groupId follows a skipped byte, and channel, zone and kind are
            // unpacked from bit fields instead of being read as whole bytes.
            buffer.get();
            groupId = buffer.get();
            buffer.getShort();
            heightUnits = buffer.getShort();
            widthUnits = buffer.getShort();
            buffer.getShort();
            buffer.getShort();
            topIndex = buffer.getShort();
            bottomIndex = buffer.getShort();
            offsetY = buffer.getShort();
            region = buffer.get();
            buffer.get();
            short packed = buffer.get();
            // channel drops the lowest bit of the packed byte, so 0x06 gives 3.
            channel = (byte) (packed >> 1 & 0xFF);
            final short packedInfo = buffer.getShort();
            zoneFlag = (byte) (packedInfo & 0x7);
            zone = RouteMode.fromCode(zoneFlag);
            // kind takes bits 4 to 9 of the word, so 0x0123 gives zone 3 and kind 18.
            kind = (byte) (packedInfo >> 4 & 0x3F);
            packed = buffer.get();
            flags = packed;
            final short code = typeCode;
            // Type codes 343 to 354, the same range toDisplayName treats specially, have both
            // indices overwritten after parsing.
            if (code >= 343 && code <= 354) {
                topIndex = 1159;
                bottomIndex = 1159;
            }
        }

        // Runs last because it needs the groupId read above.
        release();
    }

    // endregion

}
