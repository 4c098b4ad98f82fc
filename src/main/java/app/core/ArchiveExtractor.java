/*
 * Copies a single archive entry out to a file path through the libarchive bindings. extract turns
 * a FileDescriptor into a raw descriptor number, opens a reader on it with every filter and format
 * enabled, and passes the reader to readEntries. readEntries creates a disk writer, scans the
 * headers for the first entry whose name ends with the suffix, renames that entry to the target
 * path and streams its data blocks across. Both handles are closed and freed on every return from
 * readEntries. errorMessage, dataSize and entrySize stay on the instance for the caller to read
 * after a call.
 */
package app.core;

import com.badlogic.gdx.jnigen.runtime.CHandler;

import java.io.FileDescriptor;
import java.lang.reflect.Field;

import org.libarchive.Libarchive;

/**
 * Extracts one entry from an archive opened on a file descriptor. Returns 0 on success or when
 * nothing matches, 1 on failure, and 2 when Libarchive.archiveReadHasEncryptedEntries reports a
 * positive value.
 */
public final class ArchiveExtractor
{
    /**
     * Last non-null error string taken from the reader or writer. It keeps its earlier value when
     * a failing handle reports no string, and nothing here clears it between calls.
     */
    public String errorMessage;
    /**
     * Running total of the sizes reported by each data-block read of the copied entry.
     */
    public long dataSize;
    /**
     * Size from the matching entry's header. It stays -1 when no entry matched, when its header
     * write did not return 0, or when the entry had no positive size.
     */
    public long entrySize;
    
    static {
        // Runs once when the class is first used, so the load happens before any method here calls
        // into Libarchive.
        new ClientConnector().load("archive");
        // reading the field makes sure Libarchive is initialised
        int initTrigger = Libarchive.initTrigger;
    }
    
    // Writes the first entry whose name ends with the suffix to the target path.
    public final int readEntries(final NativeObjectRef reader, final String targetPath, final String suffix) {
        // The target path is copied into a native char buffer one slot longer than the string,
        // leaving room beyond its characters.
        final NativeBuffer nativeBuffer = new NativeBuffer("char", targetPath.length() + 1, true, true);
        nativeBuffer.setLength(targetPath.length());
        CHandler.setPointerAsString(nativeBuffer.address, targetPath);
        final NativeObjectRef writer = Libarchive.archiveWriteDiskNew();
        Libarchive.archiveWriteDiskSetOptions(writer);
        Libarchive.archiveWriteDiskSetStandardLookup(writer);
        // Both counters are reset so values from an earlier call do not carry into this one.
        this.dataSize = 0L;
        this.entrySize = -1L;
        final PointerPointer pointerPointer = new PointerPointer(new MultiTypeFactory(24));
        // Each pass reads one header. The loop ends after the first matching entry is handled, at
        // the end of the archive, or on a failure.
        while (true) {
            final int headerResult = Libarchive.archiveReadNextHeader(reader, pointerPointer);
            final NativeHandle entry = (NativeHandle)pointerPointer.dereference();
            // The encryption check runs before the header result is looked at, so an archive
            // reporting encrypted entries returns 2 even when this read reached the end or failed.
            if (Libarchive.archiveReadHasEncryptedEntries(reader) > 0) {
                this.release(reader, writer);
                return 2;
            }
            // A result of 1 ends the scan with no match, which falls through to the normal return
            // of 0.
            if (headerResult == 1) {
                break;
            }
            // Results of -20 and above are tolerated and the entry is still considered; only lower
            // values abort.
            if (headerResult < -20) {
                this.captureError(reader);
                this.release(reader, writer);
                return 1;
            }
            final long address = Libarchive.archiveEntryPathname(entry).address;
            String entryName;
            // An entry with no pathname gets a null name and is skipped.
            if (address == 0L) {
                entryName = null;
            }
            else {
                entryName = CHandler.getPointerAsString(address);
            }
            // A null or empty suffix matches any named entry. With suffix ".txt", "dir/a.txt"
            // matches and "a.txt.bak" does not.
            if (entryName == null || suffix != null && !suffix.isEmpty() && !entryName.endsWith(suffix)) {
                continue;
            }
            // Renaming the entry to the target path makes the writer create its output there
            // rather than at the stored path.
            Libarchive.archiveEntrySetPathname(entry, nativeBuffer);
            int result = Libarchive.archiveWriteHeader(writer, entry);
            // Data is copied only when the header write returned 0 and the entry declares a
            // positive size. Otherwise only the header is written before the entry is finished.
            if (result == 0 && Libarchive.archiveEntrySize(entry) > 0L) {
                this.entrySize = Libarchive.archiveEntrySize(entry);
                final PointerPointer pointerPointer2 = new PointerPointer(new MultiTypeFactory(25));
                final NativeBuffer nativeBuffer2 = new NativeBuffer("size_t");
                final NativeBuffer nativeBuffer3 = new NativeBuffer("la_int64_t");
                // copy the entry block by block
                while (true) {
                    result = Libarchive.archiveReadDataBlock(reader, pointerPointer2, nativeBuffer2, nativeBuffer3);
                    // dataSize also grows on the read that ends or fails, by whatever size that
                    // read reported.
                    final long previousSize = this.dataSize;
                    final PointerInfo sizeInfo = nativeBuffer2.info;
                    final int sizeCount = sizeInfo.count;
                    nativeBuffer2.setLength(0L);
                    final long sizeAddress = nativeBuffer2.address;
                    this.dataSize = CHandler.getPointerPart(sizeAddress, sizeCount, 0) + previousSize;
                    // End of data becomes 0 so that the checks after the loop treat the copy as
                    // complete.
                    if (result == 1) {
                        result = 0;
                    }
                    else if (result < 0) {
                        // A failed read records the reader's message. Values of -20 and above then
                        // leave the loop and still finish the entry; lower values return 1 below.
                        this.captureError(reader);
                    }
                    else {
                        final TickCounter tickCounter = (TickCounter)pointerPointer2.dereference();
                        final int blockSizeCount = sizeInfo.count;
                        nativeBuffer2.setLength(0L);
                        final long blockSize = CHandler.getPointerPart(sizeAddress, blockSizeCount, 0);
                        final int offsetCount = nativeBuffer3.info.count;
                        nativeBuffer3.setLength(0L);
                        // The block is written at the offset the read reported rather than
                        // appended.
                        result = (int)Libarchive.archiveWriteDataBlock(writer, tickCounter, blockSize, CHandler.getPointerPart(nativeBuffer3.address, offsetCount, 0));
                        if (result >= 0) {
                            continue;
                        }
                        // A failed write records the writer's message, and the check below then
                        // chooses between aborting and finishing the entry.
                        this.captureError(writer);
                    }
                    // When the writer also has a message, it replaces the one the reader just
                    // stored.
                    if (result < -20) {
                        this.captureError(writer);
                        this.release(reader, writer);
                        return 1;
                    }
                    break;
                }
            }
            // This repeats the abort check for the header-write result when the copy loop was
            // skipped.
            if (result < -20) {
                this.captureError(writer);
                this.release(reader, writer);
                return 1;
            }
            // The entry is finished even after a tolerated warning; a failure here still returns
            // 1.
            if (Libarchive.archiveWriteFinishEntry(writer) < -20) {
                this.captureError(writer);
                this.release(reader, writer);
                return 1;
            }
            // Only the first matching entry is extracted; later headers are never read.
            break;
        }
        this.release(reader, writer);
        return 0;
    }
    
    /** Closes and frees the reader and the writer, as each way out of readEntries must. */
    private void release(final NativeObjectRef reader, final NativeObjectRef writer) {
        Libarchive.archiveReadClose(reader);
        Libarchive.archiveReadFree(reader);
        Libarchive.archiveWriteClose(writer);
        Libarchive.archiveWriteFree(writer);
    }
    
    /**
     * Stores the handle's current error string only when one exists, so a missing string keeps the
     * previous message.
     */
    public final void captureError(final NativeObjectRef nativeObjectRef) {
        final long address = Libarchive.archiveErrorString(nativeObjectRef).address;
        String pointerAsString;
        if (address == 0L) {
            pointerAsString = null;
        }
        else {
            pointerAsString = CHandler.getPointerAsString(address);
        }
        if (pointerAsString == null) {
            return;
        }
        this.errorMessage = pointerAsString;
    }
    
    /**
     * s is the target path and s2 the suffix handed to readEntries; the return codes are the same
     * as readEntries'.
     */
    public final int extract(final FileDescriptor fileDescriptor, final String s, final String s2) {
        final NativeObjectRef reader = Libarchive.archiveReadNew();
        Libarchive.archiveReadSupportFilterAll(reader);
        Libarchive.archiveReadSupportFormatAll(reader);
        int int1;
        try {
            // The descriptor number comes from FileDescriptor's private "descriptor" field by
            // reflection. A runtime without that field, or one that denies access, makes this
            // throw a RuntimeException wrapping the cause.
            final Field declaredField = fileDescriptor.getClass().getDeclaredField("descriptor");
            declaredField.setAccessible(true);
            int1 = (Integer)declaredField.get(fileDescriptor);
        }
        catch (NoSuchFieldException | IllegalAccessException cause) {
            throw new RuntimeException(cause);
        }
        // When opening fails only the reader exists, so it alone is closed and freed here. On
        // success, readEntries takes over releasing it.
        if (Libarchive.archiveReadOpenFd(reader, int1) != 0) {
            Libarchive.archiveReadClose(reader);
            Libarchive.archiveReadFree(reader);
            return 1;
        }
        return this.readEntries(reader, s, s2);
    }
}
