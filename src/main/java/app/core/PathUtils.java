/*
 * Joins and normalizes file paths held as byte buffers, with slash or backslash separators,
 * Windows drive letters and UNC roots. resolve returns a rooted child unchanged; otherwise it
 * concatenates parent, separator and child into a Buffer3 and hands it to normalize. normalize
 * consumes leading separators, writes any root prefix, and splits the rest into segments while
 * dropping single dots, empty parts and, when asked, collapsing double dots, then rejoins them.
 * rootLength, rootSeparator and the two separator converters supply the pieces.
 */
package app.core;

import java.util.ArrayList;
import java.util.NoSuchElementException;

public abstract class PathUtils {

    /**
     * Byte forms of the separators and dot segments that normalization compares against.
     */
    public static final PathBytes SLASH;
    public static final PathBytes BACKSLASH;
    public static final PathBytes DIRECTORY_SEPARATORS;
    public static final PathBytes DOT;
    public static final PathBytes DOT_DOT;

    static {
        PathBytes empty = PathBytes.EMPTY;
        SLASH = FileHandles.toBuffer("/");
        BACKSLASH = FileHandles.toBuffer("\\");
        DIRECTORY_SEPARATORS = FileHandles.toBuffer("/\\");
        DOT = FileHandles.toBuffer(".");
        DOT_DOT = FileHandles.toBuffer("..");
    }

    public static final FilePath resolve(FilePath parent, FilePath child, boolean normalize) {
        GameDataKt.checkNotNullParam(parent, "<this>");
        GameDataKt.checkNotNullParam(child, "child");
        // A child with a root or a drive letter replaces the parent entirely.
        if (rootLength(child) != -1 || child.driveLetter() != null) {
            return child;
        }
        // The separator comes from the parent, then from the child, then from the platform
        // default.
        PathBytes rootSeparator = rootSeparator(parent);
        if (rootSeparator == null) {
            rootSeparator = rootSeparator(child);
            if (rootSeparator == null) {
                rootSeparator = toSeparator(FilePath.SEPARATOR);
            }
        }
        Buffer3 buffer3 = new Buffer3();
        buffer3.write(parent.bytes);
        // No separator is inserted after an empty parent. For example, parent a/b and child ../c
        // give a/b/../c, which normalize turns into a/c when normalize is true.
        if (buffer3.size > 0L) {
            buffer3.write(rootSeparator);
        }
        buffer3.write(child.bytes);
        return normalize(buffer3, normalize);
    }

    public static final PathBytes rootSeparator(FilePath path) {
        PathBytes bytes = path.bytes;
        PathBytes separator = SLASH;
        // Returns the first of slash and backslash for which PathBytes.compare does not yield -1,
        // or null when neither qualifies.
        if (PathBytes.compare(bytes, separator) == -1) {
            separator = BACKSLASH;
            if (PathBytes.compare(path.bytes, separator) == -1) {
                separator = null;
            }
        }
        return separator;
    }

    public static final FilePath normalize(Buffer3 source, boolean normalize) {
        Buffer3 result = new Buffer3();
        PathBytes separator = null;
        int index = 0;
        int leadingSlashes = 0;
        // The outer loop reads leading separators one at a time, counts them and takes the first
        // as the separator for the whole result. The first non-separator byte moves on to root
        // handling and segment splitting, which returns the result.
        while (true) {
            if (!source.startsWith(SLASH)) {
                PathBytes backslash = BACKSLASH;
                if (!source.startsWith(backslash)) {
                    // Two or more leading backslashes mark a UNC path, which is written back with
                    // two backslashes.
                    boolean uncPath = leadingSlashes >= 2 && GameDataKt.equalsNullable(separator, backslash);
                    PathBytes separators = DIRECTORY_SEPARATORS;
                    if (uncPath) {
                        GameDataKt.checkNotNullNoMsg(separator);
                        result.write(separator);
                        result.write(separator);
                    } else if (leadingSlashes <= 0) {
                        // With no leading separator, the separator is the first one found in the
                        // source, or the platform default when there is none.
                        long nextIndex = source.indexOfSeparator(separators);
                        if (separator == null) {
                            if (nextIndex == -1L) {
                                separator = toSeparator(FilePath.SEPARATOR);
                            } else {
                                separator = separatorOf(source.getByte(nextIndex));
                            }
                        }
                        // Windows drive letter such as "C:"
                        if (GameDataKt.equalsNullable(separator, backslash) && source.size >= 2L && source.getByte(1L) == 58) {
                            char drive = (char) source.getByte(0L);
                            // The drive prefix is written to the result, so the path counts as
                            // absolute below. It takes three bytes when the separator follows the
                            // colon, as in C:\x, and two bytes as in C:x.
                            if ('a' <= drive && drive < '{' || 'A' <= drive && drive < '[') {
                                if (nextIndex == 2L) {
                                    result.write2(source, 3L);
                                } else {
                                    result.write2(source, 2L);
                                }
                            }
                        }
                    } else {
                        // A single leading slash or backslash, or several leading slashes,
                        // collapse to one separator.
                        GameDataKt.checkNotNullNoMsg(separator);
                        result.write(separator);
                    }
                    // Any root written so far makes the path absolute.
                    boolean absolute = result.size > 0L;
                    ArrayList segments = new ArrayList<>();
                    while (!source.exhausted()) {
                        // Each segment runs up to the next slash or backslash, and that separator
                        // byte is then consumed.
                        long nextSeparator = source.indexOfSeparator(separators);
                        PathBytes part;
                        if (nextSeparator == -1L) {
                            part = source.readSegment(source.size);
                        } else {
                            part = source.readSegment(nextSeparator);
                            source.readByte();
                        }
                        PathBytes dotDot = DOT_DOT;
                        addPart: {
                            // Above an absolute root, a double dot is dropped, so /.. becomes /;
                            // when not normalizing it is kept. When normalizing a relative path,
                            // it is kept if there is nothing to pop or the last segment is also a
                            // double dot, so ../.. stays. Otherwise it removes the previous
                            // segment, though a UNC path keeps its server segment:
                            // \\server\share\..\.. gives \\server.
                            if (GameDataKt.equalsNullable(part, dotDot)) {
                                if (absolute && segments.isEmpty()) {
                                    continue;
                                }
                                if (normalize) {
                                    if (!absolute) {
                                        if (segments.isEmpty()) {
                                            break addPart;
                                        }
                                        if (segments.isEmpty()) {
                                            throw new NoSuchElementException("List is empty.");
                                        }
                                        if (GameDataKt.equalsNullable(segments.get(segments.size() - 1), dotDot)) {
                                            break addPart;
                                        }
                                    }
                                    if (uncPath && segments.size() == 1 || segments.isEmpty()) {
                                        continue;
                                    }
                                    segments.remove(segments.size() - 1);
                                    continue;
                                }
                            } else if (GameDataKt.equalsNullable(part, DOT) || GameDataKt.equalsNullable(part, PathBytes.EMPTY)) {
                                continue;
                            }
                        }
                        segments.add(part);
                    }
                    int size = segments.size();
                    // Segments are joined with the chosen separator, with no trailing separator.
                    for (; index < size; index++) {
                        if (index > 0) {
                            result.write(separator);
                        }
                        result.write((PathBytes) segments.get(index));
                    }
                    // A path that normalizes to nothing, such as a/.., becomes a single dot.
                    if (result.size == 0L) {
                        result.write(DOT);
                    }
                    return new FilePath(result.readSegment(result.size));
                }
            }
            byte b = source.readByte();
            if (separator == null) {
                separator = separatorOf(b);
            }
            leadingSlashes++;
        }
    }

    public static final PathBytes separatorOf(byte b) {
        PathBytes separator;
        // Maps the ASCII bytes 47 ('/') and 92 ('\') to the shared separator buffers and rejects
        // any other byte.
        if (b != 47) {
            if (b != 92) {
                throw new IllegalArgumentException(ViewUtils3.concatWithInt("not a directory separator: ", b));
            }
            separator = BACKSLASH;
        } else {
            separator = SLASH;
        }
        return separator;
    }

    public static final PathBytes toSeparator(String text) {
        PathBytes separator;
        // Applies the same mapping to a separator given as a string, such as the platform one.
        if (GameDataKt.equalsNullable(text, "/")) {
            separator = SLASH;
        } else {
            if (!GameDataKt.equalsNullable(text, "\\")) {
                throw new IllegalArgumentException(ConversionUtils.concatStrings("not a directory separator: ", text));
            }
            separator = BACKSLASH;
        }
        return separator;
    }

    public static final int rootLength(FilePath path) {
        // Returns the byte length of the root prefix, or -1 when the path has none. A leading
        // slash or single backslash gives 1 and a drive root like C:\ gives 3. A UNC path gives
        // the index of the backslash that ends the server name, 8 for \\server\share, or the whole
        // length when there is no such backslash. An empty path or a bare C: has no root.
        int size = path.bytes.size();
        int result = -1;
        if (size != 0) {
            PathBytes bytes = path.bytes;
            if (bytes.byteAt(0) != 47) {
                if (bytes.byteAt(0) != 92) {
                    // Windows drive root such as "C:\"
                    if (bytes.size() > 2 && bytes.byteAt(1) == 58 && bytes.byteAt(2) == 92) {
                        char c = (char) bytes.byteAt(0);
                        if ('a' <= c && c < '{' || 'A' <= c && c < '[') {
                            return 3;
                        }
                    }
                    return result;
                }
                // UNC path such as "\\server\share"
                if (bytes.size() > 2 && bytes.byteAt(1) == 92) {
                    PathBytes other = BACKSLASH;
                    GameDataKt.checkNotNullParam(other, "other");
                    int firstSlash = bytes.indexOf(other, 2);
                    return firstSlash == -1 ? bytes.size() : firstSlash;
                }
            }
            result = 1;
        }
        return result;
    }
}
