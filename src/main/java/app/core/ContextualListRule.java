package app.core;

import java.util.regex.Pattern;

/**
 * List patterns that change with the next word, as in Spanish ("y" becomes "e" before an "i"
 * sound): when the word matches the pattern, the "then" forms are used, else the "else" forms.
 */
public class ContextualListRule implements AffixSource {

    public final Pattern pattern;
    public final String thenTwo;
    public final String elseTwo;
    public final String thenEnd;
    public final String elseEnd;

    public ContextualListRule(Pattern pattern, String thenTwo, String elseTwo, String thenEnd, String elseEnd) {
        this.pattern = pattern;
        this.thenTwo = thenTwo;
        this.elseTwo = elseTwo;
        this.thenEnd = thenEnd;
        this.elseEnd = elseEnd;
    }

    @Override
    public String getPrefix(String following) {
        return pattern.matcher(following).matches() ? thenTwo : elseTwo;
    }

    @Override
    public String getSuffix(String following) {
        return pattern.matcher(following).matches() ? thenEnd : elseEnd;
    }
}
