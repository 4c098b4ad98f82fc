/*
 * A save header of two ints and two longs. It is read from and written to a file in the same field
 * order through data streams, so a header takes exactly 24 big-endian bytes. Equality and hashing
 * cover all four fields.
 */
package app.core;

import java.util.Objects;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class SaveHeader {
    public final int major;
    public final int minor;
    public final long createdAt;
    public final long modifiedAt;

    public SaveHeader(int major, int minor, long createdAt, long modifiedAt) {
        this.major = major;
        this.minor = minor;
        this.createdAt = createdAt;
        this.modifiedAt = modifiedAt;
    }

    public static SaveHeader read(File file) throws IOException {
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            // Constructor arguments are evaluated left to right, so the reads fill major, minor,
            // createdAt and modifiedAt in order. A file shorter than 24 bytes makes a read throw
            // EOFException.
            return new SaveHeader(in.readInt(), in.readInt(), in.readLong(), in.readLong());
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !(o instanceof SaveHeader)) return false;
        SaveHeader other = (SaveHeader) o;
        return this.minor == other.minor
                && this.createdAt == other.createdAt
                && this.major == other.major
                && this.modifiedAt == other.modifiedAt;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(minor, createdAt, major, modifiedAt);
    }

    public final void write(File file) throws IOException {
        // The result of delete is not checked, and the output stream opened next creates the file
        // again.
        file.delete();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeInt(major);
            out.writeInt(minor);
            out.writeLong(createdAt);
            out.writeLong(modifiedAt);
        }
    }
}
