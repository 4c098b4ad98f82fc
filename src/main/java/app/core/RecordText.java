package app.core;

/**
 * The debug text of a TimedRecord2: its class name and every field, in declaration order.
 */
public final class RecordText {

    private RecordText() {
    }

    public static String describe(TimedRecord2 record) {
        return "TimedRecord2[kind=" + record.kind + ", timestamp=" + record.timestamp
                + ", flagA=" + record.flagA + ", sizeShort=" + record.sizeShort
                + ", flagB=" + record.flagB + ", countA=" + record.countA
                + ", countB=" + record.countB + ", flagC=" + record.flagC
                + ", sizeB=" + record.sizeB + "]";
    }
}
