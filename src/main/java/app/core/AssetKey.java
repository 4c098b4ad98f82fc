package app.core;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * A handle to a file the program reads or writes: a path and the kind of location it lives in.
 * Plain handles are absolute files; AssetSourceBase adds the app's internal and local places.
 */
public class AssetKey {
    public File file;
    public FileLocation type;

    public AssetKey(File file) {
        this(file, FileLocation.Absolute);
    }

    public AssetKey(String path) {
        this(new File(path), FileLocation.Absolute);
    }

    public AssetKey(File file, FileLocation type) {
        this.file = file;
        this.type = type;
    }

    /** The path with forward slashes. */
    public String path() {
        return this.file.getPath().replace('\\', '/');
    }

    public String getPath() {
        return this.path();
    }

    /** The name an asset loaded from this file is known by: its path with forward slashes. */
    public String defaultName() {
        return this.path();
    }

    /** Reads up to length bytes from the start of the file into buffer; returns how many. */
    public int readFully(byte[] buffer, int length) {
        InputStream input = this.read();
        try {
            int total = 0;
            while (total < length) {
                int count = input.read(buffer, total, length - total);
                if (count == -1) {
                    break;
                }
                total += count;
            }
            return total;
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading file: " + this, e);
        } finally {
            try {
                input.close();
            } catch (IOException ignored) {
                // Nothing more to release.
            }
        }
    }

    public String name() {
        return this.file.getName();
    }

    public String getName() {
        return this.name();
    }

    /** The path without the name's extension (the text from its last dot on). */
    public String baseName() {
        String path = this.path();
        int dotIndex = path.lastIndexOf('.');
        return dotIndex <= path.lastIndexOf('/') ? path : path.substring(0, dotIndex);
    }

    /** The text after the last dot of the name, or "" when there is none. */
    public String extension() {
        String name = this.file.getName();
        int dotIndex = name.lastIndexOf('.');
        return dotIndex == -1 ? "" : name.substring(dotIndex + 1);
    }

    public File file() {
        return this.file;
    }

    public File getFile() {
        return this.file();
    }

    public boolean exists() {
        return this.file().exists();
    }

    /** Set while something is still writing this file (an update being fetched into it). */
    public volatile boolean busy;

    /** Whether the file is still being written, so its contents are not final yet. */
    public boolean isBusy() {
        return this.busy;
    }

    public boolean isDirectory() {
        return this.file().isDirectory();
    }

    /** Deletes the file (not a directory's contents); returns whether it is gone. */
    public boolean delete() {
        return this.file().delete();
    }

    /** Deletes the directory with everything in it (or the file, for a plain file). */
    public boolean deleteDirectory() {
        File[] children = this.file().listFiles();
        if (children != null) {
            for (File child : children) {
                new AssetKey(child, this.type).deleteDirectory();
            }
        }
        return this.delete();
    }

    public long length() {
        return this.file().length();
    }

    public long getSize() {
        return this.length();
    }

    public InputStream read() {
        try {
            return new FileInputStream(this.file());
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading file: " + this.file, e);
        }
    }

    /** The file's contents through a buffer of bufferSize bytes. */
    public java.io.BufferedInputStream read(int bufferSize) {
        return new java.io.BufferedInputStream(this.read(), bufferSize);
    }

    public byte[] readBytes() {
        InputStream input = this.read();
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream(Math.max(0, (int) this.length()));
            byte[] buffer = new byte[4096];
            int count;
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
            return output.toByteArray();
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading file: " + this, e);
        } finally {
            try {
                input.close();
            } catch (IOException ignored) {
                // Nothing more to release.
            }
        }
    }

    /** The whole file as UTF-8 text. */
    public String readString() {
        return new String(this.readBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    public OutputStream write(boolean append) {
        File file = this.file();
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try {
            return new FileOutputStream(file, append);
        } catch (IOException e) {
            throw new GdxRuntimeException("Error writing file: " + this.file, e);
        }
    }

    /** Replaces the file's contents with bytes. */
    public void write(byte[] bytes) {
        OutputStream output = this.write(false);
        try {
            output.write(bytes);
        } catch (IOException e) {
            throw new GdxRuntimeException("Error writing file: " + this.file, e);
        } finally {
            try {
                output.close();
            } catch (IOException ignored) {
                // Nothing more to release.
            }
        }
    }

    /** Replaces the file's contents with everything input gives, then closes input. */
    public void write(InputStream input) {
        OutputStream output = this.write(false);
        try {
            byte[] buffer = new byte[4096];
            int count;
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
        } catch (IOException e) {
            throw new GdxRuntimeException("Error stream writing to file: " + this.file, e);
        } finally {
            try {
                input.close();
                output.close();
            } catch (IOException ignored) {
                // Nothing more to release.
            }
        }
    }

    public void mkdirs() {
        this.file().mkdirs();
    }

    public AssetKey parent() {
        File parent = this.file.getParentFile();
        return new AssetKey(parent != null ? parent : new File(""), this.type);
    }

    /** The directory the file sits in, where its companion files are looked for. */
    public AssetKey getAlternate() {
        return this.parent();
    }

    public AssetKey child(String name) {
        return new AssetKey(this.file.getPath().length() == 0 ? new File(name) : new File(this.file, name), this.type);
    }

    /** The child with the given name, or this handle itself for a null name. */
    public AssetKey resolve(String name) {
        return name == null ? this : this.child(name);
    }

    /** The files in this directory whose names end with suffix. */
    public AssetKey[] list(String suffix) {
        String[] names = this.file().list();
        if (names == null) {
            return new AssetKey[0];
        }
        java.util.ArrayList<AssetKey> handles = new java.util.ArrayList<>();
        for (String name : names) {
            if (name.endsWith(suffix)) {
                handles.add(this.child(name));
            }
        }
        return handles.toArray(new AssetKey[0]);
    }

    /** The files in this directory the filter accepts. */
    public AssetKey[] list(java.io.FileFilter filter) {
        File[] files = this.file().listFiles(filter);
        if (files == null) {
            return new AssetKey[0];
        }
        AssetKey[] handles = new AssetKey[files.length];
        for (int i = 0; i < files.length; i++) {
            handles[i] = this.child(files[i].getName());
        }
        return handles;
    }

    /** Moves the file to dest, copying and deleting when a rename is not possible. */
    public void moveTo(AssetKey dest) {
        if (this.file().renameTo(dest.file())) {
            return;
        }
        dest.write(this.read());
        this.delete();
    }

    /** A readable description for log lines: the location kind and path. */
    public String describe() {
        return this.type + ":" + this.path();
    }

    @Override
    public String toString() {
        return this.path();
    }

    /** Maps the whole file into memory; a read-only mapping stays valid after the file is closed. */
    public ByteBuffer map(FileChannel.MapMode mode) {
        try (RandomAccessFile file = new RandomAccessFile(this.file(), mode == FileChannel.MapMode.READ_ONLY ? "r" : "rw")) {
            return file.getChannel().map(mode, 0L, file.length());
        } catch (IOException e) {
            throw new GdxRuntimeException("Error memory mapping file: " + this.file, e);
        }
    }
}
