package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextWrapper {
    /**
     * Lays out the battle text's tokens as it types out: the text of its plain tokens (TextTokenKind.TEXT),
     * shown up to maxUnits characters and to those msPerUnit lets elapsedMs reveal, never fewer than
     * shownUnits. The result's count is the characters shown and its duration the time all take.
     * The marker frame (0 to 3) a finished text animates has no glyphs in the code, so it adds none.
     */
    public static ParseState layoutTokens(ArrayList tokens, int maxUnits, int shownUnits, int elapsedMs, int msPerUnit, int markerFrame) {
        StringBuilder all = new StringBuilder();
        for (Object token : tokens) {
            if (((SourceLabel) token).source == TextTokenKind.TEXT) {
                all.append(((SourceLabel) token).label);
            }
        }
        int byTime = msPerUnit <= 0 ? Integer.MAX_VALUE : elapsedMs / msPerUnit;
        ParseState state = new ParseState(0);
        state.count = Math.min(all.length(), Math.min(maxUnits, Math.max(shownUnits, byTime)));
        state.text = all.substring(0, state.count);
        state.duration = (long) all.length() * Math.max(msPerUnit, 0);
        return state;
    }

    public static TextBoundaryIterator wordIterator;

    /**
     * Takes the [#...] markup tags out of text: the result's source is the plain text, its store
     * the tags in order and its current the plain-text offset each tag stood at.
     */
    public static TextSource parseMarkup(String text) {
        StringBuilder plain = new StringBuilder();
        ArrayList tags = new ArrayList();
        ArrayList offsets = new ArrayList();
        Matcher matcher = MARKUP_TAG.matcher(text);
        int last = 0;
        while (matcher.find()) {
            plain.append(text, last, matcher.start());
            tags.add(matcher.group());
            offsets.add(plain.length());
            last = matcher.end();
        }
        plain.append(text, last, text.length());
        int[] at = new int[offsets.size()];
        for (int i = 0; i < at.length; i++) {
            at[i] = (Integer) offsets.get(i);
        }
        return new TextSource(plain.toString(), tags, at);
    }

    /**
     * Puts parseMarkup's tags back into text, a start of the plain text (with anything added at
     * its end): each tag at its offset, and those past the end after it, so tag pairs stay closed.
     */
    public static String restoreMarkup(String text, TextSource markup) {
        List tags = (List) markup.store;
        int[] offsets = (int[]) markup.current;
        StringBuilder out = new StringBuilder();
        int last = 0;
        for (int i = 0; i < offsets.length; i++) {
            int at = Math.min(offsets[i], text.length());
            out.append(text, last, at).append((String) tags.get(i));
            last = at;
        }
        return out.append(text, last, text.length()).toString();
    }

    /** A markup tag: [# up to the next ]. */
    public static final Pattern MARKUP_TAG = Pattern.compile("\\[#[^\\]]*\\]");

    /**
     * Breaks each line of text so no line passes columns characters: at the last space before the
     * limit when atSpaces is set and the text is not laid out as CJK (cjkMode 1, which breaks
     * between any two characters), else at the limit; a longer word is cut. A prefix, when given,
     * starts each continued line.
     */
    public static String wrapText(int cjkMode, String text, int columns, String prefix, boolean atSpaces) {
        StringBuilder out = new StringBuilder();
        String[] lines = text.split("\n", -1);
        for (int l = 0; l < lines.length; l++) {
            if (l > 0) {
                out.append('\n');
            }
            String rest = lines[l];
            while (rest.length() > columns) {
                int cut = atSpaces && cjkMode != 1 ? rest.lastIndexOf(' ', columns) : -1;
                if (cut <= 0) {
                    cut = columns;
                }
                out.append(rest, 0, cut).append('\n');
                if (prefix != null) {
                    out.append(prefix);
                }
                rest = rest.substring(cut).trim();
            }
            out.append(rest);
        }
        return out.toString();
    }
}
