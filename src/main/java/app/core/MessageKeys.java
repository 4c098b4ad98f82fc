/*
 * Groups named int values as mutable static fields. None has an initializer, so each reads 0 until
 * other code assigns it; no field is final or volatile, so a value set on one thread need not be
 * seen by another without outside synchronization.
 */
package app.core;

/**
 * Holds no instance state, so every reader shares the same values.
 */
public class MessageKeys {
    /**
     * OK, BUTTON_OK, OK_LABEL and okButtonText are separate fields, so assigning one leaves the
     * others unchanged.
     */
    public static int OK;

    public static int titleKey;

    public static int CLOSE;

    public static int LOADING;

    public static int BUTTON_OK;

    public static int BUTTON_CANCEL;

    public static int BACK;

    public static int guildLog;

    public static int SECONDARY_LABEL;

    public static int confirmKey;

    public static int emptySlot;

    /**
     * CANCEL, BUTTON_CANCEL, CANCEL_KEY and cancelText are likewise independent fields.
     */
    public static int CANCEL;

    public static int RETURN;

    public static int DEFAULT_AMOUNT_LABEL;

    public static int MAP_LOAD_FAILED;

    public static int PRIMARY_LABEL;

    public static int WAITING_MESSAGE;

    public static int CONNECTING_MESSAGE;

    public static int UNKNOWN_HOST_TEXT;

    public static int LOAD_ERROR_MESSAGE;

    public static int ITEM_PROMPT;

    public static int INFO_ICON;

    public static int QUIT;

    public static int extraOption;

    public static int UNREADABLE_ROM;

    public static int OUT_OF_MEMORY;

    public static int DIALOG_CONFIRM;

    public static int LOGIN_BUTTON;

    public static int SERVER_CODE;

    public static int CLIENT_CODE;

    public static int EXTENDED_CODE;

    /**
     * CONFIRM, confirmKey, DIALOG_CONFIRM and CONFIRM_TEXT are also separate fields.
     */
    public static int CONFIRM;

    public static int typeLabelKey;

    public static int CONFIRM_TEXT;

    public static int ITEM_FORMAT;

    public static int ITEM_LIST_FORMAT;

    public static int LABEL_FIRST;

    public static int LABEL_SECOND;

    public static int LOAD_FAILED;

    public static int OK_LABEL;

    public static int RESET_LABEL;

    public static int RETURN_BUTTON;

    public static int cancelText;

    public static int dismiss;

    public static int dismissKey;

    public static int emptyKey;

    public static int emptyLabel;

    public static int emptySlotKey;

    public static int emptyText;

    public static int missingResource;

    public static int placeholderKey;

    public static int unboundKey;

    public static int okButtonText;

    public static int CRASH_TITLE;

    public static int CRASH_MESSAGE;

    public static int FOOTER_LABEL;

    public static int CANCEL_KEY;

    /**
     * Like the rest, this reads 0 until assigned.
     */
    public static int NOT_READY;
}
