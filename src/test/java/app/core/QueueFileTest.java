/*
 * Tests the file-backed queue that holds crash logs: entries added in order survive closing and
 * reopening, remove takes the head entry, the file grows and wraps as entries come and go, and a
 * file cut shorter than its header records is refused with an IOException. Each test opens a
 * QueueFile on a file in a temporary folder and reads the entries back through the entries helper.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The crash log's file queue: entries kept in order across reopening, removed from the head. */
public class QueueFileTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Returns every entry as a UTF-8 string, head first; forEach passes a stream and the entry's
     * length.
     */
    private static List<String> entries(QueueFile queue) throws IOException {
        List<String> out = new ArrayList<>();
        queue.forEach((data, length) -> {
            byte[] bytes = new byte[length];
            int read = 0;
            // One read may return fewer bytes than asked, so the loop keeps reading until all
            // length bytes are in.
            while (read < length) {
                read += data.read(bytes, read, length - read);
            }
            out.add(new String(bytes, StandardCharsets.UTF_8));
        });
        return out;
    }

    @Test
    public void entriesSurviveReopeningAndLeaveFromTheHead() throws Exception {
        File file = new File(folder.getRoot(), "log.queue");
        QueueFile queue = new QueueFile(file);
        assertTrue(queue.isEmpty());
        queue.add("first".getBytes(StandardCharsets.UTF_8));
        queue.add("second".getBytes(StandardCharsets.UTF_8));
        queue.add("third".getBytes(StandardCharsets.UTF_8));
        queue.close();

        // A fresh QueueFile on the same file must rebuild the three entries, in order, from what
        // was written before close.
        queue = new QueueFile(file);
        assertEquals(List.of("first", "second", "third"), entries(queue));
        queue.remove();
        assertEquals(List.of("second", "third"), entries(queue));
        queue.clear();
        assertTrue(queue.isEmpty());
        queue.close();
    }

    @Test
    public void theQueueGrowsAndWrapsPastItsFirstSize() throws Exception {
        QueueFile queue = new QueueFile(new File(folder.getRoot(), "big.queue"));
        byte[] block = new byte[1000];
        List<String> expected = new ArrayList<>();
        // Twelve 1000-byte entries, with the head removed after every third add (i = 2, 5, 8, 11),
        // leave eight: 'e' through 'l'; the removals free space at the front, which later adds
        // wrap into.
        for (int i = 0; i < 12; i++) {
            Arrays.fill(block, (byte) ('a' + i));
            queue.add(block);
            expected.add(new String(block, StandardCharsets.UTF_8));
            if (i % 3 == 2) {
                queue.remove();
                expected.remove(0);
            }
        }
        assertFalse(queue.isEmpty());
        assertEquals(expected, entries(queue));
        queue.close();
    }

    @Test
    public void anEntryWhoseLengthWrapsPastTheFileEndIsRead() throws Exception {
        File file = new File(folder.getRoot(), "wrap.queue");
        QueueFile queue = new QueueFile(file);
        queue.add(new byte[2000]);
        queue.add(new byte[2070]); // ends at 4094: the next length's 4 bytes wrap past 4096
        queue.remove();
        // The 4-byte length of "tail" is the one that straddles the file end, so reading it back
        // after reopening exercises that wrap; it is the second entry, after the 2070-byte one.
        queue.add("tail".getBytes(StandardCharsets.UTF_8));
        queue.close();

        queue = new QueueFile(file);
        assertEquals("tail", entries(queue).get(1));
        queue.close();
    }

    @Test
    public void aTruncatedFileIsRefused() throws Exception {
        File file = new File(folder.getRoot(), "cut.queue");
        new QueueFile(file).close();
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            // Cutting the file to 100 bytes leaves it shorter than its header says, so opening it
            // again must throw.
            raf.setLength(100);
        }
        try {
            new QueueFile(file);
            fail("a header longer than the file must be refused");
        } catch (IOException expected) {
            assertTrue(expected.getMessage().startsWith("File is truncated"));
        }
    }
}
