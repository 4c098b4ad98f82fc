package app.core;

/**
 * A search by account name: CommandDispatcher kind 12 debounces it (pending) and TaskRunnable6
 * kind 3 sends its type byte and the account's name. Nothing makes one yet.
 */
public final class AccountSearch {
    /** The record searched for: its account, whose name is sent. */
    public static final class Record {
        public Account account;
    }

    /** The account of a record: its name. */
    public static final class Account {
        public String name;
    }

    public byte type;
    public Record record;
    /** The send scheduled last; replaced by the next change. */
    public ScheduledTask2 pending;
}
