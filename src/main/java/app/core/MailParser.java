/*
 * Decodes a mail record from a PacketReader's buffer into an Attachment, plus any attached items
 * as GameObjects keyed by read order. Reads must follow the wire order: a long time, a type byte,
 * three strings, an int, a string, a status byte and a count flag. When that flag is 1, an item
 * count follows, then a short id and an int quantity for each item. Each item also gets a fresh
 * PlayerStats built from its id and quantity.
 */
package app.core;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MailParser {

    /**
     * Builds a default PlayerStats; countA takes slot as unsigned, so an id of -1 gives 65535.
     */
    private static PlayerStats newItemInstance(short slot, short level) {
        PlayerStats stats = new PlayerStats();
        stats.active = false;
        stats.flagC = false;
        stats.byteC = 0;
        stats.enabledB = false;
        stats.enabledA = false;
        stats.cooldown = 0;
        stats.flagA = 0;
        stats.byteA = 0;
        stats.countB = 0;
        stats.countC = 0;
        stats.shortB = 0;
        stats.byteB = 0;
        stats.flagB = -1;
        stats.byteD = -1;
        stats.kind = slot;
        stats.shortA = level;
        stats.countA = Short.toUnsignedInt(slot);
        return stats;
    }

    public static Attachment parseMail(PacketReader parser) {
        ByteBuffer data = parser.buffer;
        TimeSpan sentAt = TimeSpan.of(data.getLong());
        byte type = data.get();
        String from = parser.readString();
        String to = parser.readString();
        String title = parser.readString();
        int size = data.getInt();
        String note = parser.readString();
        byte status = data.get();
        // Only a count of exactly 1 marks items as present; any other value leaves items as the
        // empty map and returnable false.
        boolean hasItems = parser.readCount() == 1;

        Attachment attachment = new Attachment();
        attachment.items = Collections.emptyMap();
        attachment.id = sentAt;
        // This form carries one key, which stands for the sender and the recipient too.
        attachment.senderId = sentAt;
        attachment.recipientId = sentAt;
        attachment.category = type;
        attachment.senderName = from;
        attachment.recipientName = to;
        attachment.expiresAt = size;
        attachment.subject = title;
        attachment.body = note;
        attachment.unread = status;
        attachment.returnable = hasItems;

        if (hasItems) {
            attachment.items = readAttachments(parser, sentAt);
        }

        return attachment;
    }

    /**
     * Keys run from 0 to count-1 in read order, and the returned map is unmodifiable; a count of 0
     * or less gives an empty map.
     */
    private static Map readAttachments(PacketReader parser, TimeSpan receivedAt) {
        int count = parser.readCount();

        Map<Integer, GameObject> attachments = new HashMap<>();

        for (int i = 0; i < count; i++) {
            // The index byte wraps past 127, e.g. item 200 gets phase -56.
            byte index = (byte) i;
            GameObject attachment = readItemAttachment(parser, receivedAt, index);
            attachments.put(Integer.valueOf(i), attachment);
        }

        return Collections.unmodifiableMap(attachments);
    }

    private static GameObject readItemAttachment(PacketReader parser, TimeSpan receivedAt, byte index) {
        short itemId = parser.buffer.getShort();
        int quantity = parser.buffer.getInt();

        GameObject attachment = new GameObject();
        attachment.target = null;
        attachment.brush = null;
        attachment.reference = null;
        attachment.indices = new short[6];
        attachment.motion = receivedAt;
        attachment.phase = index;
        attachment.state = ColorMode.DEFAULT;
        attachment.anchor = Level3.FIRST;
        attachment.startTime = 0;
        // quantity is narrowed to a short both here and for the stats level, so values above 32767
        // wrap.
        attachment.speed = (short)quantity;
        attachment.slot = itemId;
        attachment.timer = 0;
        attachment.level = 0;
        attachment.mode = 0;
        attachment.parent = newItemInstance(itemId, (short)quantity);
        return attachment;
    }
}
