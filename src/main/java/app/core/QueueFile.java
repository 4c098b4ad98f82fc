package app.core;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.NoSuchElementException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * POJO quản lý queue dạng file.
 */
public final class QueueFile implements Closeable {
    /**
     * Ring buffer after a 16-byte header. Each element is a 4-byte big-endian length followed by
     * its data. TextRange.ZERO marks no element.
     */
    public TextRange first;
    public int elementCount;
    public TextRange last;
    public int fileLength;
    public final RandomAccessFile file;
    public final byte[] header = new byte[HEADER_LENGTH];
    public static final Logger LOGGER = Logger.getLogger(QueueFile.class.getName());
    /**
     * Độ dài phần header đầu file.
     *
     * Trường chứa fileLength: 00-03
     * Trường chứa elementCount: 04-07
     * Trường chứa số thứ tự byte của phần tử đầu queue: 08-11
     * Trường chứa số thứ tự byte của phần tử cuối queue: 12-15
     */
    private static final int HEADER_LENGTH = 16;

    /**
     * The file is built under a .tmp name and renamed, so the target name appears only after the
     * 4096-byte file and its header are written.
     */
    public QueueFile(File file) throws IOException {
        if (!file.exists()) {
            File tempFile = new File(file.getPath() + ".tmp");
            // Mode "rwd" writes every content update to the device before the call returns.
            RandomAccessFile raf = new RandomAccessFile(tempFile, "rwd");
            try {
                raf.setLength(4096);
                raf.seek(0);

                byte[] headerBytes = new byte[HEADER_LENGTH];
                int pos = 0;
                // Theo thứ tự: fileLength, elementCount, first, last
                for (int value : new int[]{4096, 0, 0, 0}) {
                    QueueFile.writeInt(headerBytes, pos, value);
                    pos += 4;
                }
                raf.write(headerBytes);
            } finally {
                raf.close();
            }

            // Đổi tên file tạm thành file đích.
            if (!tempFile.renameTo(file)) {
                throw new IOException("Rename failed!");
            }
        }
        this.file = new RandomAccessFile(file, "rwd");
        try {
            this.file.seek(0);
            this.file.readFully(this.header);
            this.fileLength = QueueFile.readInt(0, this.header);
            // A header claiming more bytes than the file holds means the file is truncated, and reads
            // would run past its end.
            if (this.fileLength > this.file.length()) {
                throw new IOException("File is truncated. Expected length: " + this.fileLength + ", Actual length: " + this.file.length());
            }

            this.elementCount = QueueFile.readInt(4, this.header);

            int first = QueueFile.readInt(8, this.header);
            int last = QueueFile.readInt(12, this.header);
            // A stored position of 0 gives TextRange.ZERO without reading, which is how an empty queue
            // is kept.
            this.first = this.readElement(first);
            this.last = this.readElement(last);
        } catch (IOException | RuntimeException e) {
            this.file.close();
            throw e;
        }
    }

    /**
     * Big-endian, matching RandomAccessFile.readInt in readElement. For example, 4096 is written
     * as 00 00 10 00.
     */
    public static void writeInt(byte[] buffer, int offset, int value) {
        buffer[offset] = (byte) (value >> 24);
        buffer[offset + 1] = (byte) (value >> 16);
        buffer[offset + 2] = (byte) (value >> 8);
        buffer[offset + 3] = (byte) value;
    }

    /**
     * Đọc giá trị int trong [buffer] bắt đầu từ [offset].
     */
    public static int readInt(int offset, byte[] buffer) {
        // The & 255 stops sign extension. Without it, a byte 0xFF would add -1 instead of 255.
        return ((buffer[offset] & 255) << 24)
                + ((buffer[offset + 1] & 255) << 16)
                + ((buffer[offset + 2] & 255) << 8)
                + (buffer[offset + 3] & 255);
    }

    /**
     * Tìm điểm bắt đầu của phần tử ở [pos], và trả về một [TextRange].
     */
    public final TextRange readElement(int pos) throws IOException {
        if (pos == 0) {
            return TextRange.ZERO;
        }
        byte[] buffer = new byte[4];
        this.ringRead(buffer, pos, 0, 4);
        int length = readInt(0, buffer);
        return new TextRange(pos, length);
    }

    /**
     * Quy đổi [position] về vị trí thực trong file, vòng qua phần header khi vượt quá [fileLength].
     */
    public final int wrapPosition(int position) {
        // Wraps only once. With fileLength 4096, position 4100 maps to 16 + 4100 - 4096 = 20.
        return position < this.fileLength ? position : HEADER_LENGTH + position - this.fileLength;
    }

    /**
     * 'Bao bọc' dữ liệu trong buffer của [range] vào vị trí tương ứng với [position].
     */
    public final void ringWrite(byte[] buffer, int position, int range) throws IOException {
        position = this.wrapPosition(position);
        // With fileLength 4096, position 4090 and range 10, 6 bytes go at 4090 and 4 bytes go at
        // 16.
        if (position + range <= this.fileLength) {
            this.file.seek(position);
            this.file.write(buffer, 0, range);
        } else {
            // đoạn đầu đến giới hạn file
            int beforeEof = this.fileLength - position;
            this.file.seek(position);
            this.file.write(buffer, 0, beforeEof);
            this.file.seek(HEADER_LENGTH);
            this.file.write(buffer, beforeEof, range - beforeEof);
        }
    }

    /**
     * Đọc dữ liệu trong buffer bằng cách 'bao quanh' giới hạn file.
     */
    public final void ringRead(byte[] buffer, int position, int offset, int range) throws IOException {
        position = this.wrapPosition(position);
        int length = this.fileLength;
        // In the split case only the tail is read here. The remainder is read from just after the
        // header.
        if (position + range <= length) {
            this.file.seek(position);
        } else {
            // đoạn đầu đến giới hạn file
            int beforeEof = length - position;
            this.file.seek(position);
            this.file.readFully(buffer, offset, beforeEof);
            this.file.seek(HEADER_LENGTH);
            offset += beforeEof;
            range -= beforeEof;
        }
        this.file.readFully(buffer, offset, range);
    }

    /**
     * Ghi header với từng giá trị trong trường.
     */
    public final void writeHeader(int fileLength, int elementCount, int first, int last) throws IOException {
        // Only the disk header and the header array change. Callers update the fields afterwards.
        int position;
        position = 0;
        // Theo thứ tự: fileLength, elementCount, first, last
        for (int value : new int[]{fileLength, elementCount, first, last}) {
            writeInt(this.header, position, value);
            position += 4;
        }
        this.file.seek(0);
        this.file.write(this.header);
    }

    /**
     * Ghi vào cuối queue.
     * Khi giá trị được ghi lên, phần header chứa thông tin queue cũng được cập nhật.
     */
    public final void add(byte[] data) throws IOException {
        int count = data.length;
        synchronized (this) {
            if ((count < 0) || (count > data.length)) {
                throw new IndexOutOfBoundsException();
            }

            // Expanding first matters because it can move the last element and change fileLength,
            // and the write position below depends on both.
            this.expand(count);

            boolean empty = this.isEmpty();
            int position;
            if (empty) {
                position = HEADER_LENGTH;
            } else {
                // The next slot follows the last element's 4-byte length and its data.
                position = this.last.start + 4 + this.last.length;
                position = this.wrapPosition(position);
            }

            // The length prefix is staged in the header array. writeHeader below rewrites all 16
            // bytes, so the array ends up consistent again.
            TextRange newLast = new TextRange(position, count);

            // Write length header.
            writeInt(this.header, 0, count);
            this.ringWrite(this.header, position, 4);

            // Write data.
            this.ringWrite(data, position + 4, count);

            // Update the pointer to the last element.
            int first = empty ? position : this.first.start;
            // Fields change only after the header write returns. If it throws, they still describe
            // the earlier queue.
            this.writeHeader(this.fileLength, this.elementCount + 1, first, position);

            this.last = newLast;
            this.elementCount++;
            if (empty) {
                this.first = newLast;
            }
        }
    }

    /**
     * Trả về true nếu hàng đợi rỗng.
     */
    public final synchronized boolean isEmpty() {
        return this.elementCount == 0;
    }

    /**
     * Xoá phần tử đầu tiên của hàng đợi.
     *
     * @throws NoSuchElementException if the queue is empty
     */
    public final synchronized void remove() throws IOException {
        if (this.isEmpty()) {
            throw new NoSuchElementException();
        }

        // Removing the only element goes through clear, which also shrinks the file back to 4096.
        if (this.elementCount == 1) {
            this.clear();
        } else {
            // Get the position and length of the next entry.
            int position = this.wrapPosition(this.first.start + 4 + this.first.length);
            // The header array again serves as scratch space. writeHeader overwrites it right
            // after.
            this.ringRead(this.header, position, 0, 4);
            int length = readInt(0, this.header);

            // Update the pointer to the first entry.
            this.writeHeader(this.fileLength, this.elementCount - 1, position, this.last.start);
            this.elementCount--;
            this.first = new TextRange(position, length);
        }
    }

    /**
     * Xoá tất cả phần tử trong queue, đưa fileLength về 4096.
     */
    public final synchronized void clear() throws IOException {
        int initialSize = 4096;
        this.writeHeader(initialSize, 0, 0, 0);
        this.elementCount = 0;
        this.last = this.first = TextRange.ZERO;
        // The file is truncated only if it grew. force(true) makes the new size reach the disk.
        if (this.fileLength > initialSize) {
            this.file.setLength(initialSize);
            this.file.getChannel().force(true);
        }
        this.fileLength = initialSize;
    }


    @Override
    public final synchronized void close() throws IOException {
        this.file.close();
    }

    /**
     * Visits elementCount elements from first, following each length prefix. The lock is held for
     * every callback.
     */
    public final synchronized void forEach(ElementReader reader) throws IOException {
        int position = this.first.start;
        for (int i = 0; i < this.elementCount; i++) {
            TextRange current = this.readElement(position);
            QueueFileInputStream inputStream = new QueueFileInputStream(this, current);
            reader.read(inputStream, current.length);
            position = this.wrapPosition(current.start + 4 + current.length);
        }
    }

    /**
     * Trả về số byte đang được sử dụng.
     */
    public final int usedBytes() {
        if (this.elementCount == 0) {
            return HEADER_LENGTH;
        }

        // Contiguous case: first 16, last 100 with length 20 gives 100 - 16 + 4 + 20 + 16 = 124.
        // Wrapped case with fileLength 4096: first 4000, last 16 with length 10 gives 16 + 4 + 10
        // + 4096 - 4000 = 126.
        if (this.last.start >= this.first.start) {
            // [ length | first element | second element | ... | last element ]
            return this.last.start - this.first.start + 4 + this.last.length + HEADER_LENGTH;
        }
        // [ length | last element | next element | ... ... | first element ]
        return this.last.start + 4 + this.last.length + this.fileLength - this.first.start;
    }

    /**
     * Thay đổi [fileLength] để có đủ [extra] byte.
     *
     * @param extra số lượng byte được thêm vào tối thiểu.
     * @throws IOException khi file IO lỗi.
     */
    public final void expand(int extra) throws IOException {
        // Bao gồm cả độ dài phần tử.
        int requisiteLength = extra + 4;

        // Nếu không cần phải mở rộng file, thoát.
        int freeRoom = this.fileLength - this.usedBytes();
        // The room needed includes the element's 4-byte length prefix.
        if (freeRoom >= requisiteLength) {
            return;
        }

        // Nhân đôi [fileLength] cho đến khi đủ chỗ trống.
        int newLength = this.fileLength;
        // Each pass adds the current length, which is what doubling adds. With 4096 bytes, 100
        // free and 5004 needed, the length goes to 8192 (4196 free), then to 16384 (12388 free).
        do {
            freeRoom += newLength;
            newLength <<= 1;
        } while (freeRoom < requisiteLength);

        RandomAccessFile file = this.file;
        // The new length is forced to disk before any data is copied into the added area.
        file.setLength(newLength);

        // Force phướng thức mở rộng file để ghi trong file hệ thống.
        file.getChannel().force(true);

        // Get the end of the last element in the queue.
        int wrapOffset = this.wrapPosition(this.last.start + 4 + this.last.length);

        // Nếu dữ liệu đang bị chia đôi (phần tử cuối nằm trước phần tử đầu),
        // chép phần đầu vùng dữ liệu ra sau [fileLength] cũ.
        if (wrapOffset < this.first.start) {
            // When the data wraps, its front part right after the header is copied to the old end
            // of file, so the elements become contiguous. transferTo returning fewer bytes is
            // fatal, not retried.
            FileChannel channel = file.getChannel();
            channel.position(this.fileLength);
            int count = wrapOffset - 4;
            if (channel.transferTo(QueueFile.HEADER_LENGTH, count, channel) != count) {
                throw new AssertionError("Copied insufficient number of bytes!");
            }
        }

        // Các vòng vị trí của [first] và [last] có thể thay đổi khi di chuyển một đoạn.
        int firstOffset = this.first.start;
        int lastOffset = this.last.start;
        // Only the last element moves. With fileLength 4096, last.start 40 becomes 4096 + 40 - 16
        // = 4120. The old fileLength stays in effect until the header is written.
        if (lastOffset < firstOffset) {
            int newLastPosition = this.fileLength + this.last.start - HEADER_LENGTH;
            this.writeHeader(newLength, this.elementCount, firstOffset, newLastPosition);
            this.last = new TextRange(newLastPosition, this.last.length);
        } else {
            this.writeHeader(newLength, this.elementCount, firstOffset, lastOffset);
        }

        // Commit the expansion.
        this.fileLength = newLength;
    }


    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(QueueFile.class.getSimpleName())
                .append("[fileLength=")
                .append(this.fileLength)
                .append(", size=")
                .append(this.elementCount)
                .append(", first=")
                .append(this.first)
                .append(", last=")
                .append(this.last)
                .append(", element lengths=[");
        // A read error is only logged. The text still ends with "]]".
        try {
            this.forEach(new ElementReader() {
                // Puts a comma before every length except the first.
                private boolean first = true;

                @Override
                public final void read(InputStream inputStream, int length) {
                    if (this.first) {
                        this.first = false;
                    } else {
                        builder.append(", ");
                    }
                    builder.append(length);
                }
            });
        } catch (IOException e) {
            LOGGER.log(Level.WARNING, "read error", e);
        }

        builder.append("]]");
        return builder.toString();
    }

}
