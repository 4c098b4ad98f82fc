package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads a DS ROM image. It checks the header tag, maps the file, and parses the overlay tables,
 * the file allocation table and the file name table into a directory tree.
 */
public abstract class NdsRom {
    public static final Logger2 LOG = LoggerFactory.getLogger(NdsRom.class);
    public final AssetKey source;
    public final boolean encrypted;
    public final ResourceHeader header;
    public final SelectionController fileSystem;
    public final ByteBuffer mappedBuffer;
    public ByteBuffer decodedBuffer = null;
    public DataHolder arm9Info;
    public String language = null;
    public TextTable arm9Cache;
    public TextTable arm7Cache;
    public ArrayCloneable[] fileTable;

    public SectionReader[] overlays;
    public ReferenceMap saveData;
    public ArchiveReader memoryMap;

    public NdsRom(AssetKey source, boolean encrypted, String... recognizedTags) {
        this.source = source;
        this.encrypted = encrypted;
        this.header = new ResourceHeader(source);

        boolean found = false;
        for (String tag : recognizedTags) {
            if (header.tag.equals(tag)) {
                found = true;
                break;
            }
        }

        // The tag check runs before the file is mapped, so an unsupported image fails without
        // mapping anything.
        if (!found) {
            throw new RomFormatException(Base64Codec.encode(header.signature.getBytes()) + " is not currently a supported rom type.");
        }

        // Every buffer used for parsing is a duplicate of this read-only mapping, so reads never
        // change the mapping's own position.
        this.mappedBuffer = source.map(FileChannel.MapMode.READ_ONLY);

        // overlay tables: index 0 is ARM9, index 1 is ARM7, 32 bytes per entry
        ByteBuffer tableBuffer = newLittleEndianBuffer();
        for (int cpu = 0; cpu < 2; cpu++) {
            int tableOffset = cpu == 0 ? header.tileHeight : header.mapHeight;
            // A partial trailing entry is dropped. For example, a table size of 100 gives 3
            // entries.
            int entryCount = (cpu == 0 ? header.mapWidth : header.colorDepth) / 32;
            tableBuffer.position(tableOffset);
            FileHeader[] entries = new FileHeader[entryCount];
            // This loop never moves the position itself, so each entry is read from wherever the
            // previous entry left it.
            for (int i = 0; i < entryCount; i++) {
                entries[i] = new FileHeader(this.encrypted, tableBuffer);
            }
            if (cpu == 0) {
                header.images = entries;
            } else {
                header.sprites = entries;
            }
        }

        SelectionController fs = new SelectionController();
        fs.pathIndex = new HashMap<>();
        fs.idIndex = new HashMap<>();
        fs.rom = this;

        // file allocation table: start and end offset per file, 8 bytes per entry
        int fileCount = header.tileWidth / 8;
        SpanRecord[] spans = new SpanRecord[fileCount];
        ByteBuffer fatBuffer = newLittleEndianBuffer();
        fatBuffer.position(header.columnCount);
        for (int i = 0; i < fileCount; i++) {
            spans[i] = new SpanRecord(5);
            spans[i].offset = fatBuffer.getInt();
            // Each FAT entry stores the start and end offsets, so the size is end minus start. For
            // example, 0x200 and 0x280 give 0x80.
            spans[i].size = fatBuffer.getInt() - spans[i].offset;
        }

        // file name table: directory count sits in the root entry at offset 6
        int fntOffset = header.rowCount;
        ByteBuffer fntBuffer = ((NdsRom) fs.rom).newLittleEndianBuffer();
        fntBuffer.position(fntOffset + 6);
        // The count is a signed short. A value above 32767 reads as negative, and then no
        // directory is parsed.
        short dirCount = fntBuffer.getShort();
        fntBuffer.position(fntOffset);
        HashMap directories = new HashMap<>();
        int dirIndex = 0;
        while (dirIndex < dirCount) {
            DirectoryEntry entry = new DirectoryEntry();
            entry.node = new DirectoryNode();
            entry.subtableOffset = fntBuffer.getInt();
            entry.firstFileId = fntBuffer.getShort();
            // The last 2 bytes of each 8-byte main entry are skipped.
            fntBuffer.getShort();
            // Remember where the next main entry starts, because walking this directory's subtable
            // moves the buffer elsewhere.
            int next = fntBuffer.position();
            fntBuffer.position(entry.subtableOffset + fntOffset);
            int fileId = entry.firstFileId;
            // The length field is 7 bits wide, so 127 bytes always hold any name.
            byte[] nameBytes = new byte[127];
            while (true) {
                byte type = fntBuffer.get();
                // A zero type byte ends the subtable. Only then is the directory stored and the
                // main-table position restored.
                if (type == 0) {
                    directories.put(dirIndex, entry);
                    fntBuffer.position(next);
                    dirIndex++;
                    break;
                }
                // high bit set marks a subdirectory, low 7 bits hold the name length
                boolean isFile = (type & 0x80) == 0;
                byte length = (byte) (type & 0x7f);
                fntBuffer.get(nameBytes, 0, length);
                String name = new String(nameBytes, 0, length);
                if (isFile) {
                    // File IDs within a directory are consecutive from firstFileId. An ID at or
                    // beyond the FAT count throws ArrayIndexOutOfBoundsException.
                    SpanRecord span = spans[fileId];
                    BufferSlice file = new BufferSlice((NdsRom) fs.rom, name, span.offset, span.size, (short) fileId);
                    fileId++;
                    entry.node.files.add(file);
                    fileId = (short) fileId;
                    continue;
                }
                DirectoryNode child = new DirectoryNode();
                child.name = name;
                // The subdirectory ID follows the name and is read as unsigned 16-bit.
                child.id = fntBuffer.getShort() & 0xffff;
                entry.node.children.add(child);
            }
        }

        DirectoryNode root = fs.buildTree(directories, 0, "", "");
        ArrayList rootChildren = root.children;
        NdsRom rom = (NdsRom) fs.rom;
        DirectoryNode overlayDir = new DirectoryNode();
        overlayDir.name = "ftc";
        overlayDir.id = 61440;
        for (int cpu = 0; cpu < 2; cpu++) {
            for (FileHeader overlay : cpu == 0 ? rom.header.images : rom.header.sprites) {
                int fileId;
                SpanRecord span;
                OverlayFile file = new OverlayFile(rom,
                        ConversionUtils.appendIntAndTextInPlace(new StringBuilder("overlay").append(cpu == 0 ? "9" : "7").append("_"), overlay.version, ".bin"),
                        (span = spans[fileId = overlay.flags]).offset, span.size, (short) fileId);
                overlay.source = file;
                overlayDir.files.add(file);
            }
        }
        // The overlay directory is indexed under "/" before it is attached to the root and the
        // root is set.
        fs.indexDirectory(overlayDir, "/");
        rootChildren.add(overlayDir);
        fs.setRoot(root);
        this.fileSystem = fs;

        LOG.info("Loaded DS ROM {} ({} v{})", header.name.trim(), header.signature, header.flags);
        // This runs inside the base constructor, so subclass field initializers have not run yet
        // when postLoad executes.
        postLoad();
    }

    /**
     * The first call decodes and caches the data region. Later calls return a duplicate, so
     * callers' position and limit never disturb the cache.
     */
    public final ByteBuffer getDataBuffer() {
        if (decodedBuffer == null) {
            ByteBuffer bb = newLittleEndianBuffer();
            bb.position(header.entryCount);
            bb.limit(header.entryCount + header.dataSize);

            // slice() returns a big-endian buffer, so the order must be set again.
            bb = bb.slice().order(ByteOrder.LITTLE_ENDIAN);
            if (encrypted) {
                final byte[] encData = new byte[bb.remaining()];
                bb.get(encData);

                // The encrypted path replaces the mapped view with a decrypted heap copy, which
                // holds the whole region in memory.
                bb = ByteBuffer.wrap(Clock2.decrypt(encData)).order(ByteOrder.LITTLE_ENDIAN);
            }

            bb.position(0);
            decodedBuffer = bb;
        }

        // duplicate() is big-endian too, hence the explicit order.
        return decodedBuffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
    }

    public String getLanguageCode() {
        String sig = header.signature;
        // An empty signature throws StringIndexOutOfBoundsException. Any unlisted code, including
        // 'E', yields "en".
        char set = sig.charAt(sig.length() - 1);

        switch (set) {
            case 'D': return "de";
            case 'K': return "ko";
            case 'S': return "es";
            case 'I': return "it";
            case 'J': return "ja";
            case 'C': return "zh";
            case 'F': return "fr";
            case 'E':
            default: return "en";
        }
    }

    public abstract void postLoad();

    public abstract HeaderInfo getHeaderInfo();

    public abstract void resetState();

    public abstract Tex0Loader createTask(Priority3 priority, int threadLimit);

    public abstract GridCell getOverlayInfo(int id);

    public abstract byte getRegion();

    public abstract BoundsRect getSprite(short absId);

    public final SectionReader getOverlay(int id) {
        // Only an id past the end returns null. A negative id throws, and so does calling this
        // while overlays is unset. prepare() runs on every call.
        if (id >= overlays.length) return null;
        final SectionReader ret = overlays[id];
        ret.prepare();
        return ret;
    }

    public abstract void loadSections();

    public final TextTable selectSubsystem(TextStyle2 set) {
        // Anything other than ARM7, including null, selects the ARM9 table.
        if (set == TextStyle2.ARM7) {
            return arm7Cache;
        } else {
            return arm9Cache;
        }
    }

    public final ArchiveReader getMemoryMap() {
        // If loadSections leaves memoryMap null, this returns null and retries on the next call.
        if (memoryMap == null) {
            loadSections();
        }
        return memoryMap;
    }

    public final ByteBuffer newLittleEndianBuffer() {
        // The duplicate shares content but has its own position. It starts big-endian, so the
        // order is set here.
        final ByteBuffer ret = mappedBuffer.duplicate();
        return ret.order(ByteOrder.LITTLE_ENDIAN);
    }

}
