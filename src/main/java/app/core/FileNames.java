package app.core;

/**
 * The names of the two preference data stores the app keeps under its files folder; the data
 * store adds the ".preferences_pb" ending.
 */
public final class FileNames {
    public static final String PRIMARY_FILE_NAME = "primary";
    public static final String SECONDARY_FILE_NAME = "secondary";

    private FileNames() {
    }
}
