/*
 * Parses a boolean pattern of identifiers into a tree of nodes, and declares the matches test each
 * node applies to an AnimationState. Operands are identifiers or parenthesised subpatterns, each
 * optionally prefixed by '!', joined by one of '|', '+' or '^'. Two or more operands become a
 * ConditionGroup; a single operand is returned as is.
 */
package app.core;

import java.util.ArrayList;

public abstract class PatternNode {
    public boolean negated;

    /**
     * Example "!a|(b+c)": a becomes a negated ConditionFilter and '|' becomes this group's
     * operator. The recursive call builds ConditionGroup('+', b, c) and stops at ')', which expect
     * consumes. Input then ends, giving ConditionGroup('|', !a, that group).
     */
    public static PatternNode parse(PatternLexer patternLexer) {
        ArrayList arrayList = new ArrayList();
        char c = ' ';
        while (patternLexer.hasNext()) {
            char peek = patternLexer.peek();
            boolean z = false;
            if (peek == '!') {
                z = true;
            }
            if (z) {
                patternLexer.pos++;
                if (!patternLexer.hasNext()) {
                    patternLexer.fail();
                    throw null;
                }
                peek = patternLexer.peek();
            }
            PatternNode conditionGroup = null;
            if (Character.isJavaIdentifierStart(peek)) {
                int i = patternLexer.pos;
                while (patternLexer.hasMore() && Character.isJavaIdentifierPart(patternLexer.peek())) {
                    patternLexer.pos++;
                }
                // Identifier text is interned, so equal names share one string.
                String obj = patternLexer.pattern.substring(i, patternLexer.pos).intern();
                conditionGroup = new ConditionFilter(InternedName.intern(obj));
            } else if (peek == '(') {
                patternLexer.pos++;
                conditionGroup = parse(patternLexer);
                patternLexer.expect(')');
            } else if (peek != ')') {
                patternLexer.fail();
                throw null;
            }
            // A closing parenthesis ends the current group without consuming it.
            if (conditionGroup != null) {
                conditionGroup.negated = z;
                arrayList.add(conditionGroup);
                if (patternLexer.hasNext()) {
                    char peek2 = patternLexer.peek();
                    // All operands of one group must share the same operator.
                    if ("|+^".indexOf(peek2) >= 0) {
                        // The first operator after the first operand fixes the group's operator;
                        // in "a|b+c" the '+' is handed to expect('|').
                        if (arrayList.size() == 1) {
                            c = peek2;
                        } else if (c != peek2) {
                            patternLexer.expect(c);
                        }
                        patternLexer.pos++;
                        continue;
                    }
                }
            }
            if (arrayList.isEmpty()) {
                patternLexer.fail();
                throw null;
            } else if (arrayList.size() == 1) {
                return (PatternNode) arrayList.get(0);
            } else {
                PatternNode[] patternNodeArr = (PatternNode[]) arrayList.toArray(new PatternNode[0]);
                return new ConditionGroup(c, patternNodeArr);
            }
        }
        // Reached when input is empty or ends right after an operator, as in "a|".
        patternLexer.fail();
        throw null;
    }

    public abstract boolean matches(AnimationState selector2);
}
