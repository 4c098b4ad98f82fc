/*
 * Reports a malformed skeleton string as an IllegalArgumentException. Both constructors build the
 * message with KeyFactory.concatFour from a fixed prefix, the detail s and the input's text, where
 * String.valueOf turns a null input into "null". The second constructor also keeps a cause.
 */
package app.core;

public final class SkeletonSyntaxException extends IllegalArgumentException
{
    private static final long serialVersionUID = 7733971331648360554L;
    
    public SkeletonSyntaxException(final CharSequence sequence, final String s) {
        super(KeyFactory.concatFour("Syntax error in skeleton string: ", s, ": ", String.valueOf(sequence)));
    }
    
    public SkeletonSyntaxException(final String s, final Input input, final IllegalArgumentException cause) {
        super(KeyFactory.concatFour("Syntax error in skeleton string: ", s, ": ", String.valueOf(input)), cause);
    }
}
