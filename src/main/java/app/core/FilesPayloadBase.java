package app.core;

/**
 * The files attached to a crash report upload.
 */
public abstract class FilesPayloadBase {
}
