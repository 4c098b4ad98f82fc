/*
 * Maps each libarchive reader, writer and entry to a Java object behind a numeric handle and reads
 * through commons-compress, so none of libarchive's own code or options run here.
 */
package org.libarchive;

import app.core.NativeBuffer;
import app.core.NativeHandle;
import app.core.NativeObjectRef;
import app.core.Pointer;

import com.badlogic.gdx.jnigen.runtime.CHandler;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.ArchiveInputStream;
import org.apache.commons.compress.archivers.ArchiveStreamFactory;
import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipFile;
import org.apache.commons.compress.compressors.CompressorStreamFactory;

/**
 * Stand-in for the native libarchive bindings: reads archives through commons-compress.
 *
 * <p>Readers, writers and entries are handles (numbers, not memory); names, error texts and data
 * blocks handed to the caller live in native memory, as the caller reads them with CHandler.
 * Result codes follow libarchive: 0 ok, 1 end of archive, -30 fatal.
 */
public final class Libarchive {
    /** Read when the class is first used; the value carries nothing. */
    public static int initTrigger = 0;

    public static final int OK = 0;
    public static final int EOF = 1;
    public static final int FATAL = -30;
    public static final int BLOCK_SIZE = 65536;

    /** An archive being read. */
    public static final class Reader {
        public ArchiveInputStream stream;
        public SevenZFile sevenZ;
        /** A zip archive, read through its central directory, and the data of its current entry. */
        public ZipFile zip;
        public Enumeration<ZipArchiveEntry> zipEntries;
        public InputStream zipData;
        public Entry current;
        public long offset;
        public long block;
        public long error;
    }

    /** One entry header: its name (native string), size and the path it is extracted to. */
    public static final class Entry {
        public long name;
        public long size;
        public boolean encrypted;
        public String path;
    }

    /** Writes entries to disk at their set paths. */
    public static final class Writer {
        public OutputStream out;
        public long error;
    }

    public static final HashMap<Long, Object> handles = new HashMap<>();
    public static long nextHandle = 1L;

    public static synchronized long register(Object object) {
        long handle = nextHandle++;
        handles.put(handle, object);
        return handle;
    }

    public static synchronized Object lookup(long handle) {
        return handles.get(handle);
    }

    /** Copies a string into fresh native memory as a NUL-terminated UTF-8 string. */
    public static long nativeString(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        long address = Pointer.UNSAFE.allocateMemory(bytes.length + 1L);
        CHandler.setPointerAsString(address, text);
        return address;
    }

    public static void setError(Object owner, String message) {
        long text = nativeString(message == null ? "error" : message);
        if (owner instanceof Reader) {
            ((Reader) owner).error = text;
        } else if (owner instanceof Writer) {
            ((Writer) owner).error = text;
        }
    }

    /** archive_read_new */
    public static NativeObjectRef archiveReadNew() {
        return new NativeObjectRef(register(new Reader()), true);
    }

    /** archive_read_support_filter_all: every filter commons-compress knows is on. */
    public static int archiveReadSupportFilterAll(NativeObjectRef reader) {
        // Ignores the reader and enables nothing. Format and filter are chosen only when the file
        // is opened, by commons-compress detection, whereas libarchive registers filters in this
        // call.
        return OK;
    }

    /** archive_read_support_format_all: every format commons-compress knows is on. */
    public static int archiveReadSupportFormatAll(NativeObjectRef reader) {
        return OK;
    }

    /** archive_read_open_fd */
    public static int archiveReadOpenFd(NativeObjectRef reader, int fd) {
        // Reopens the descriptor by its /proc/self/fd path and takes no block size, unlike
        // libarchive, which reads the given descriptor itself with a block size the caller
        // chooses.
        return open((Reader) lookup(reader.address), new File("/proc/self/fd/" + fd));
    }

    /** archive_read_open_filename */
    public static int archiveReadOpenFilename(NativeObjectRef reader, NativeBuffer path) {
        return open((Reader) lookup(reader.address), new File(CHandler.getPointerAsString(path.address)));
    }

    public static int open(Reader reader, File file) {
        try {
            InputStream in = new BufferedInputStream(new FileInputStream(file));
            String format = ArchiveStreamFactory.detect(in);
            if (ArchiveStreamFactory.SEVEN_Z.equals(format)) {
                in.close();
                reader.sevenZ = new SevenZFile(file);
                return OK;
            }
            if (ArchiveStreamFactory.ZIP.equals(format)) {
                // The central directory gives each entry's size, which a streamed entry's local
                // header may leave out (as libarchive's seekable zip reader reads it).
                in.close();
                reader.zip = ZipFile.builder().setFile(file).get();
                reader.zipEntries = reader.zip.getEntriesInPhysicalOrder();
                return OK;
            }
            reader.stream = new ArchiveStreamFactory().createArchiveInputStream(format, in);
            return OK;
        } catch (Exception e) {
            try {
                // a compressed archive, such as a .tar.gz
                InputStream in = new BufferedInputStream(new FileInputStream(file));
                InputStream plain = new BufferedInputStream(new CompressorStreamFactory().createCompressorInputStream(in));
                reader.stream = new ArchiveStreamFactory().createArchiveInputStream(plain);
                return OK;
            } catch (Exception second) {
                setError(reader, e.getMessage());
                return FATAL;
            }
        }
    }

    /** archive_read_next_header: puts the next entry's handle in entryOut. */
    public static int archiveReadNextHeader(NativeObjectRef readerRef, Pointer entryOut) {
        Reader reader = (Reader) lookup(readerRef.address);
        try {
            ArchiveEntry next;
            if (reader.zip != null) {
                next = reader.zipEntries.hasMoreElements() ? reader.zipEntries.nextElement() : null;
                if (reader.zipData != null) {
                    reader.zipData.close();
                }
                reader.zipData = next == null ? null : reader.zip.getInputStream((ZipArchiveEntry) next);
            } else {
                next = reader.sevenZ != null ? reader.sevenZ.getNextEntry() : reader.stream.getNextEntry();
            }
            if (next == null) {
                return EOF;
            }
            Entry entry = new Entry();
            entry.name = nativeString(next.getName());
            entry.size = next.getSize();
            if (next instanceof ZipArchiveEntry) {
                entry.encrypted = ((ZipArchiveEntry) next).getGeneralPurposeBit().usesEncryption();
            } else if (next instanceof SevenZArchiveEntry) {
                entry.encrypted = false;
            }
            reader.current = entry;
            reader.offset = 0L;
            Pointer.UNSAFE.putLong(entryOut.pointer, register(entry));
            return OK;
        } catch (IOException e) {
            setError(reader, e.getMessage());
            return FATAL;
        }
    }

    /** archive_read_has_encrypted_entries: 1 when the current entry is encrypted. */
    public static int archiveReadHasEncryptedEntries(NativeObjectRef readerRef) {
        Reader reader = (Reader) lookup(readerRef.address);
        // Reports only on the current entry and never returns libarchive's negative codes for
        // encryption that is unsupported or not yet known.
        return reader.current != null && reader.current.encrypted ? 1 : 0;
    }

    /** archive_entry_pathname */
    public static NativeHandle archiveEntryPathname(NativeHandle entry) {
        return new NativeHandle(((Entry) lookup(entry.address)).name, false);
    }

    /** archive_entry_set_pathname */
    public static void archiveEntrySetPathname(NativeHandle entry, NativeBuffer path) {
        ((Entry) lookup(entry.address)).path = CHandler.getPointerAsString(path.address);
    }

    /** archive_entry_size: -1 when the archive does not say. */
    public static long archiveEntrySize(NativeHandle entry) {
        return ((Entry) lookup(entry.address)).size;
    }

    /** archive_write_disk_new */
    public static NativeObjectRef archiveWriteDiskNew() {
        return new NativeObjectRef(register(new Writer()), true);
    }

    /** archive_write_disk_set_options */
    public static int archiveWriteDiskSetOptions(NativeObjectRef writer) {
        // Takes no flags and applies none, unlike libarchive, where this call sets which metadata,
        // such as permissions or times, extraction restores.
        return OK;
    }

    /** archive_write_disk_set_standard_lookup */
    public static int archiveWriteDiskSetStandardLookup(NativeObjectRef writer) {
        // Does nothing here, whereas libarchive installs user and group name lookups.
        return OK;
    }

    /** archive_write_header: creates the file at the entry's path. */
    public static int archiveWriteHeader(NativeObjectRef writerRef, NativeHandle entryRef) {
        Writer writer = (Writer) lookup(writerRef.address);
        Entry entry = (Entry) lookup(entryRef.address);
        try {
            // Always creates a regular file, unlike libarchive, which creates directories, links
            // and the other types an entry names.
            File file = new File(entry.path);
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            writer.out = new FileOutputStream(file);
            return OK;
        } catch (IOException e) {
            setError(writer, e.getMessage());
            return FATAL;
        }
    }

    /**
     * archive_read_data_block: puts the next block's address in blockOut, its size in sizeOut and
     * its offset in the entry in offsetOut.
     */
    public static int archiveReadDataBlock(NativeObjectRef readerRef, Pointer blockOut, NativeBuffer sizeOut, NativeBuffer offsetOut) {
        Reader reader = (Reader) lookup(readerRef.address);
        try {
            byte[] chunk = new byte[BLOCK_SIZE];
            int n = reader.zipData != null ? reader.zipData.read(chunk) : reader.sevenZ != null ? reader.sevenZ.read(chunk) : reader.stream.read(chunk);
            if (n <= 0) {
                putValue(sizeOut, 0L);
                return EOF;
            }
            if (reader.block == 0L) {
                reader.block = Pointer.UNSAFE.allocateMemory(BLOCK_SIZE);
            }
            for (int i = 0; i < n; i++) {
                Pointer.UNSAFE.putByte(reader.block + i, chunk[i]);
            }
            Pointer.UNSAFE.putLong(blockOut.pointer, reader.block);
            putValue(sizeOut, n);
            putValue(offsetOut, reader.offset);
            reader.offset += n;
            return OK;
        } catch (IOException e) {
            setError(reader, e.getMessage());
            return FATAL;
        }
    }

    public static void putValue(NativeBuffer buffer, long value) {
        if (buffer.info.count == 4) {
            Pointer.UNSAFE.putInt(buffer.address, (int) value);
        } else {
            Pointer.UNSAFE.putLong(buffer.address, value);
        }
    }

    /** archive_write_data_block: writes size bytes from block; returns the count written. */
    public static long archiveWriteDataBlock(NativeObjectRef writerRef, Pointer block, long size, long offset) {
        Writer writer = (Writer) lookup(writerRef.address);
        try {
            // The offset argument is ignored, so bytes are appended in call order, whereas
            // libarchive writes at the given offset.
            byte[] bytes = new byte[(int) size];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = Pointer.UNSAFE.getByte(block.pointer + i);
            }
            writer.out.write(bytes);
            return size;
        } catch (IOException e) {
            setError(writer, e.getMessage());
            return FATAL;
        }
    }

    /** archive_write_finish_entry: closes the file written. */
    public static int archiveWriteFinishEntry(NativeObjectRef writerRef) {
        Writer writer = (Writer) lookup(writerRef.address);
        try {
            if (writer.out != null) {
                writer.out.close();
                writer.out = null;
            }
            return OK;
        } catch (IOException e) {
            setError(writer, e.getMessage());
            return FATAL;
        }
    }

    /** archive_read_close */
    public static int archiveReadClose(NativeObjectRef readerRef) {
        Reader reader = (Reader) lookup(readerRef.address);
        try {
            if (reader.sevenZ != null) {
                reader.sevenZ.close();
            }
            if (reader.stream != null) {
                reader.stream.close();
            }
            if (reader.zip != null) {
                if (reader.zipData != null) {
                    reader.zipData.close();
                }
                reader.zip.close();
            }
            return OK;
        } catch (IOException e) {
            setError(reader, e.getMessage());
            return FATAL;
        }
    }

    /** archive_read_free */
    public static int archiveReadFree(NativeObjectRef readerRef) {
        Reader reader;
        synchronized (Libarchive.class) {
            // Only drops the handle and frees the block buffer, whereas libarchive's free also
            // closes a reader that is still open.
            reader = (Reader) handles.remove(readerRef.address);
        }
        if (reader != null && reader.block != 0L) {
            Pointer.UNSAFE.freeMemory(reader.block);
            reader.block = 0L;
        }
        return OK;
    }

    /** archive_write_close */
    public static int archiveWriteClose(NativeObjectRef writerRef) {
        return archiveWriteFinishEntry(writerRef);
    }

    /** archive_write_free */
    public static int archiveWriteFree(NativeObjectRef writerRef) {
        synchronized (Libarchive.class) {
            // Only drops the handle, whereas libarchive's free also closes the writer.
            handles.remove(writerRef.address);
        }
        return OK;
    }

    /** archive_error_string: address 0 when there is none. */
    public static NativeHandle archiveErrorString(NativeObjectRef ref) {
        Object owner = lookup(ref.address);
        long text = owner instanceof Reader ? ((Reader) owner).error : owner instanceof Writer ? ((Writer) owner).error : 0L;
        return new NativeHandle(text, false);
    }
}
