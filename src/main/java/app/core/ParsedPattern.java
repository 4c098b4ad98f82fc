package app.core;

/**
 * A number pattern split into its parts: the text before and after the number in the positive
 * subpattern and, when the pattern has one after ';', the negative subpattern.
 */
public final class ParsedPattern {

    public final String pattern;
    public final String positivePrefix;
    public final String positiveSuffix;
    /** Null when the pattern has no negative subpattern. */
    public final String negativePrefix;
    public final String negativeSuffix;

    public ParsedPattern(String pattern) {
        this.pattern = pattern;
        int split = subpatternEnd(pattern, 0);
        String[] positive = affixes(pattern, 0, split);
        this.positivePrefix = positive[0];
        this.positiveSuffix = positive[1];
        if (split < pattern.length()) {
            String[] negative = affixes(pattern, split + 1, pattern.length());
            this.negativePrefix = negative[0];
            this.negativeSuffix = negative[1];
        } else {
            this.negativePrefix = null;
            this.negativeSuffix = null;
        }
    }

    /** Where the subpattern from start ends: at the first ';' outside quotes, else at the end. */
    private static int subpatternEnd(String pattern, int start) {
        boolean quoted = false;
        for (int i = start; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c == '\'') {
                quoted = !quoted;
            } else if (c == ';' && !quoted) {
                return i;
            }
        }
        return pattern.length();
    }

    /** The prefix and suffix of a subpattern: the text around its number part, quotes removed. */
    private static String[] affixes(String pattern, int start, int end) {
        StringBuilder prefix = new StringBuilder();
        StringBuilder suffix = new StringBuilder();
        boolean quoted = false;
        boolean seenNumber = false;
        boolean afterNumber = false;
        for (int i = start; i < end; i++) {
            char c = pattern.charAt(i);
            if (c == '\'') {
                // Two quotes in a row stand for one quote character.
                if (i + 1 < end && pattern.charAt(i + 1) == '\'') {
                    (seenNumber ? suffix : prefix).append('\'');
                    i++;
                } else {
                    quoted = !quoted;
                }
                continue;
            }
            boolean numberChar = !quoted && ((c >= '0' && c <= '9') || c == '#' || c == '@' || c == ',' || c == '.');
            if (numberChar && !afterNumber) {
                seenNumber = true;
                continue;
            }
            if (seenNumber) {
                afterNumber = true;
                suffix.append(c);
            } else {
                prefix.append(c);
            }
        }
        return new String[] { prefix.toString(), suffix.toString() };
    }
}
