/*
 * Provides static text-search helpers over String and CharSequence: character and substring
 * lookup, replacement, substring extraction, and suffix and blank checks. Substring searches
 * funnel through indexOfString, which uses String.indexOf for a case-sensitive search on a String
 * and otherwise scans candidate offsets in indexOfInternal. indexOfInternal tests each offset with
 * regionMatchesAt when both arguments are Strings, or with regionMatchesImpl for any CharSequence.
 * Several entry points take an int mask whose bits reset parameters: bit value 2 resets the start
 * index and bit value 4 resets ignoreCase to false. Many methods pass their arguments through
 * GameDataKt null checks first.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class StringsKt extends VectorNode
{
    /**
     * Returns the index of the first occurrence of ch in string, or -1.
     * Bit 4 of mask resets ignoreCase to false.
     */
    public static int indexOfChar(String string, char ch, boolean ignoreCase, int mask)
    {
        // Bit value 4 of mask forces a case-sensitive search, which then takes the String.indexOf
        // path below.
        if ( ( mask & 4 ) != 0 )
        {
            ignoreCase = false;
        }
        int index;
        if ( !ignoreCase )
        {
            index = string.indexOf( ch, 0 );
        }
        else
        {
            // The case-insensitive scan walks indices 0 through the last index; for an empty
            // string the last index is -1, hasNext starts false and the loop is skipped, giving
            // -1.
            boolean hasNext = true;
            char[] chars = { ch };

            if ( ignoreCase )
            {
                int last = new IntRange( 0, getLastIndex( string ), 1 ).last;
                if ( last < 0 )
                {
                    hasNext = false;
                }

                int index2;
                if ( hasNext )
                {
                    index2 = 0;
                }
                else
                {
                    index2 = last;
                }

                while ( hasNext )
                {
                    int next;
                    // On reaching the last index the loop clears hasNext, so that index is still
                    // checked once and the scan then ends.
                    if ( index2 == last )
                    {
                        if ( !hasNext )
                        {
                            throw new NoSuchElementException();
                        }
                        next = index2;
                        hasNext = false;
                    }
                    else
                    {
                        next = index2 + 1;
                    }

                    char ch2 = string.charAt( index2 );
                    char ch3 = chars[ 0 ];
                    // An exact match returns at once; otherwise both chars are upper-cased and
                    // compared, then lower-cased and compared. Example: 'B' in "Abc" fails at 0
                    // and returns 1, since 'b' and 'B' agree once upper-cased.
                    if ( ch3 == ch2 )
                    {
                        return index2;
                    }

                    if ( ignoreCase )
                    {
                        ch3 = Character.toUpperCase( ch3 );
                        ch2 = Character.toUpperCase( ch2 );
                        if ( ch3 == ch2 || Character.toLowerCase( ch3 ) == Character.toLowerCase( ch2 ) )
                        {
                            return index2;
                        }
                    }
                    index2 = next;
                }
                return -1;
            }
            index = string.indexOf( ch, 0 );
        }
        return index;
    }

    public static String substringAfterLast(String string, String missingDelimiterValue)
    {
        // Part after the last '.', or missingDelimiterValue if there is none
        GameDataKt.checkNotNullParam( string, "<this>" );
        GameDataKt.checkNotNullParam( missingDelimiterValue, "missingDelimiterValue" );

        int index;
        // Searching backward from the last index finds the last '.'; for "a.b.c" that is 3, giving
        // "c", while "abc." yields an empty string and an empty input yields
        // missingDelimiterValue.
        index = string.lastIndexOf( '.', StringsKt.getLastIndex( string ) );
        if ( index == -1 )
        {
            return missingDelimiterValue;
        }
        int index2;
        index2 = index + 1;

        int endIndex;
        endIndex = string.length();

        String substring;
        substring = string.substring( index2, endIndex );
        GameDataKt.checkNotNullMsg( substring, "substring(...)" );

        return substring;
    }

    /**
     * Returns the first offset, or with last set the final offset, at which other occurs in
     * charSequence within a clamped range, or -1. Candidate offsets form a progression: forward
     * from startIndex to endIndex inclusive, or backward from startIndex down to endIndex.
     */
    public static final int indexOfInternal(
            CharSequence charSequence,

            CharSequence other,
            int startIndex,
            int endIndex,
            boolean ignoreCase,
            boolean last
    )
    {
        IntProgression indices;
        if ( !last )
        {
            int charSequenceLength;
            // Forward search clamps start to at least 0 and end to at most the length; an offset
            // equal to the length is still tried and can only match an empty pattern.
            startIndex = (startIndex < 0) ? 0 : startIndex;

            charSequenceLength = charSequence.length();

            endIndex = (endIndex > charSequenceLength) ? charSequenceLength : endIndex;

            indices = new IntRange( startIndex, endIndex, 1 );
        }
        else
        {
            int lastPossibleStartIndex;
            lastPossibleStartIndex = getLastIndex( charSequence );

            // Backward search clamps start to the last index and end to at least 0, then steps by
            // -1.
            startIndex = (startIndex > lastPossibleStartIndex) ? lastPossibleStartIndex: startIndex;
            endIndex = (endIndex < 0) ? 0 : endIndex;

            indices = new IntProgression( startIndex, endIndex, -1 );
        }

        // When both are Strings, String.regionMatches does the comparison; otherwise
        // regionMatchesImpl compares char by char.
        boolean fastPath = charSequence instanceof String && other instanceof String;
        int conditionValue;
        int itValue;
        int iterationStep;
        int start;
        if ( fastPath )
        {
            iterationStep = indices.step;
            // An empty progression, such as a forward one whose clamped start is past its end,
            // returns -1 without testing any offset.
            if ( (iterationStep > 0 && indices.first <= indices.last) || (iterationStep < 0 && indices.last <= indices.first) )
            {
                conditionValue = indices.first;
                while ( true )
                {
                    int start2;
                    start2 = conditionValue;
                    start = start2;

                    // regionMatchesAt receives the pattern as its receiver, so this tests other
                    // from index 0 against charSequence at start2; an out-of-range offset makes
                    // String.regionMatches return false rather than throw.
                    if (
                        StringsKt.regionMatchesAt(
                            0,
                            start2,
                            other.length(),

                            ( String ) other,
                            ( String ) charSequence,
                            ignoreCase
                        )
                    )
                    {
                        itValue = start;
                        break;
                    }

                    // The loop stops after testing the progression's last value. Example: "bc" in
                    // "abcabc" going forward matches at 1; going backward from 5 it fails at 5 and
                    // matches at 4.
                    if ( conditionValue == indices.last )
                    {
                        itValue = -1;
                        break;
                    }
                    conditionValue += iterationStep;
                }
            }
            else
            {
                itValue = -1;
            }
        }
        else
        {
            iterationStep = indices.step;
            if ( (iterationStep > 0 && indices.first <= indices.last) || (iterationStep < 0 && indices.last <= indices.first) )
            {
                conditionValue = indices.first;
                while ( true)
                {

                    int start2;
                    start2 = conditionValue;
                    start = start2;

                    int otherLength;
                    otherLength = other.length();

                    boolean region;
                    // The pattern is passed first and charSequence second, so other[i] is compared
                    // with charSequence[start + i].
                    region =
                            StringsKt.regionMatchesImpl(
                                    other,
                                    charSequence,
                                    start,
                                    otherLength,
                                    ignoreCase
                            );

                    if ( region )
                    {
                        itValue = start;
                        break;
                    }

                    if ( conditionValue == indices.last )
                    {
                        itValue = -1;
                        break;
                    }
                    conditionValue += iterationStep;
                }
            }
            else
            {
                itValue = -1;
            }
        }
        return itValue;
    }

    /**
     * Replaces every non-overlapping occurrence of oldValue with newValue, each later search
     * starting after the previous match.
     */
    public static String replaceText(String string, String oldValue, String newValue)
    {
        int index = indexOfString( string, oldValue, 0, false );
        if ( index < 0 )
        {
            return string;
        }

        int oldValueLength;
        oldValueLength = oldValue.length();

        // The search advances by at least 1, so an empty oldValue still moves on
        int END_RESULT = 1;
        int nextOffset;
        nextOffset = (oldValueLength >= END_RESULT)
                ? oldValueLength
                : END_RESULT;

        int isArrayLengthLike;
        int minLen;
        int stringLength;
        stringLength = string.length();

        // The initial capacity assumes one replacement: string length minus oldValue length plus
        // newValue length; a negative sum means int overflow and raises OutOfMemoryError.
        isArrayLengthLike = newValue.length();
        minLen = stringLength - oldValueLength;

        int approximateLength;
        stringLength = minLen;

        // Overflowed capacity
        approximateLength = stringLength + isArrayLengthLike;
        if ( approximateLength < 0 )
        {
            throw new OutOfMemoryError();
        }
        StringBuilder buffer;
        buffer = new StringBuilder(approximateLength);

        int incremented;
        isArrayLengthLike = 0;
        incremented = isArrayLengthLike;
        // Each pass copies the text between the previous match end and this match, then newValue.
        // Example: "a-b-c" with "-" to "+" finds 1, then 3, then -1, building "a+b+c".
        do
        {
            CharSequence inputToAppend;
            inputToAppend = string;
            buffer = buffer.append( inputToAppend, incremented, index ).append( newValue );
            incremented = index + oldValueLength;

            int len;
            len = string.length();

            // Stops once the match sits at the end of the string, which only an empty oldValue can
            // reach; "ab" with "" and "x" thus gives "xaxbx".
            if ( index >= len )
            {
                break;
            }

            // Later searches start at offset 1 or more, so a found index is above 0 and the loop's
            // index > 0 test means a match was found.
            index = indexOfString( string, oldValue, index + nextOffset, false );
        }
        while ( index > 0 );

        // Appends the tail after the final match, or the rest of the string after an empty match
        // at the end.
        String result = buffer.append( string, incremented, string.length() ).toString();
        GameDataKt.checkNotNullMsg( result, "toString(...)" );

        return result;
    }

    public static final int indexOfString(
            CharSequence charSequence,

            String string,
            int startIndex,
            boolean ignoreCase
    )
    {
        GameDataKt.checkNotNullParam( charSequence, "<this>" );
        GameDataKt.checkNotNullParam( string, "string" );

        // Case-sensitive search on a String uses String.indexOf directly; everything else goes
        // through the forward scan in indexOfInternal, ending at the sequence length.
        if ( !ignoreCase && charSequence instanceof String )
        {
            return (( String ) charSequence ).indexOf( string, startIndex );
        }
        else
        {
            return StringsKt.indexOfInternal(
                    charSequence,
                    string,
                    startIndex,
                    charSequence.length(),
                    ignoreCase,
                    false
            );
        }
    }

    /**
     * Reports whether other occurs in string, case-sensitively from index 0; an empty other is
     * found at 0, giving true.
     */
    public static boolean containsText(String string, String other)
    {
        boolean returnValue;
        returnValue = indexOfDefault(
                string,
                other,
                0,
                false,
                2
        ) >= 0;

        return returnValue;
    }

    public static int indexOfDefault(
            CharSequence string,
            String other,
            int startIndex,
            boolean ignoreCase,
            int mask
    )
    {
        // Bit value 2 resets startIndex to 0 and bit value 4 resets ignoreCase to false, so
        // callers can pass placeholders for those arguments.
        if ( ( mask & 2 ) != 0 )
        {
            startIndex = 0;
        }
        if ( ( mask & 4 ) != 0 )
        {
            ignoreCase = false;
        }
        return indexOfString(
                string,
                other,
                startIndex,
                ignoreCase
        );
    }

    public static final boolean regionMatchesAt(
            int thisOffset,
            int otherOffset,
            int length,

            String string,
            String other,
            boolean ignoreCase
    )
    {
        GameDataKt.checkNotNullParam( string, "<this>" );
        GameDataKt.checkNotNullParam( other, "other" );

        boolean regionMatches;
        // Uses the case-sensitive overload unless ignoreCase is set; with either overload, a
        // negative offset or a region running past either string's end gives false.
        regionMatches = !ignoreCase
                ? string.regionMatches(
                thisOffset,
                other,
                otherOffset, length
        )
                : string.regionMatches(
                ignoreCase,

                thisOffset,
                other,
                otherOffset, length
        );

        return regionMatches;
    }

    public static String substringAfter(String string, String delimiter)
    {
        GameDataKt.checkNotNullParam( delimiter, "delimiter" );
        int index;
        // Mask 6 sets both bits, so the search is case-sensitive from index 0.
        index = indexOfDefault(
                string,
                delimiter,
                0,
                false,
                6
        );
        // A missing delimiter returns the input unchanged; otherwise the text after the first
        // match is returned. Example: "key=value" with "=" finds 3 and yields "value", and an
        // empty delimiter matches at 0 and returns the whole string.
        if ( index == -1 )
        {
            return string;
        }
        int index2;
        index2 = index + delimiter.length();

        String substring;
        substring = string.substring( index2, string.length() );
        GameDataKt.checkNotNullMsg( substring, "substring(...)" );

        return substring;
    }

    public static final boolean isBlankText(String string)
    {
        GameDataKt.checkNotNullParam( string, "<this>" );

        // An empty string counts as blank.
        int len = string.length();
        if ( len == 0 )
        {
            return true;
        }

        boolean _boolean;
        IntProgression range;
        range = new IntRange( 0, string.length() - 1, 1 );
        if ( range instanceof Collection )
        {
            _boolean = (( Collection ) range).isEmpty();
            if ( _boolean )
            {
                return true;
            }
        }
        Iterator iterator = range.iterator();

        while( true )
        {
            if ( !iterator.hasNext() )
            {
                _boolean = true;
                break;
            }
            int charIdx = (Integer) iterator.next();
            char ch = string.charAt( charIdx );

            boolean safetyClause;
            // A char counts as blank if Character.isWhitespace or Character.isSpaceChar accepts
            // it, so a no-break space, which only isSpaceChar accepts, still counts; the first
            // other char ends the scan with false.
            safetyClause = Character.isWhitespace( ch );
            if ( safetyClause == false )
            {
                safetyClause = Character.isSpaceChar( ch );
            }

            if ( safetyClause == false )
            {
                _boolean = false;
                break;
            }
        }
        return _boolean;
    }

    public static boolean endsWithText(String string, String suffix, boolean ignoreCase)
    {
        boolean returnValue;
        if ( ignoreCase == false )
        {
            returnValue = string.endsWith( suffix );
        }
        else
        {
            int thisOffset;
            // The suffix is compared at the string length minus the suffix length; a suffix longer
            // than the string makes that offset negative and the result false. Example: "File.TXT"
            // and ".txt" compare from 4 and return true.
            thisOffset = string.length() - suffix.length();

            int otherOffset = 0;

            int length;
            length = suffix.length();

            if ( regionMatchesAt(
                    thisOffset,
                    otherOffset,
                    length,

                    string,
                    suffix,
                    true
            ) )
            {
                returnValue = true;
            }
            else
            {
                returnValue = false;
            }
        }
        return returnValue;
    }

    /**
     * Returns length minus one, which is -1 for an empty sequence; indexOfChar and
     * substringAfterLast depend on that value for empty input.
     */
    public static final int getLastIndex(CharSequence charSequence)
    {
        GameDataKt.checkNotNullParam( charSequence, "<this>" );

        int length = charSequence.length();
        return length - 1;
    }

    public static int lastIndexOfText(String string, String other, int mask)
    {
        int startIndex = 0;
        // With bit value 2 the backward search starts at the last index and covers the whole
        // string; otherwise it starts at 0, where String.lastIndexOf can only report a match at 0.
        if ( ( mask & 2 ) != 0 )
        {
            startIndex = getLastIndex( string );
        }

        GameDataKt.checkNotNullParam( string, "<this>" );
        GameDataKt.checkNotNullParam( other, "string" );

        return string.lastIndexOf( other, startIndex );
    }

    /**
     * Checks whether the first {@code length} chars of charSequence match
     * other starting at otherOffset.
     */
    public static final boolean regionMatchesImpl(CharSequence charSequence, CharSequence other, int otherOffset, int length, boolean ignoreCase)
    {
        GameDataKt.checkNotNullParam( charSequence, "<this>" );
        GameDataKt.checkNotNullParam( other, "other" );

        // The bounds test keeps every charAt below in range: otherOffset must be non-negative,
        // charSequence must hold at least length chars, and other must hold length chars from
        // otherOffset; failing it returns false.
        if ( otherOffset >= 0 && charSequence.length() - length >= 0 && otherOffset <= other.length() - length )
        {
            for ( int i = 0; i < length; i++ )
            {
                char ch = charSequence.charAt( i );
                char ch2 = other.charAt( otherOffset + i );

                if ( ch != ch2 )
                {
                    if ( ignoreCase )
                    {
                        char upper = Character.toUpperCase( ch );
                        char upper2 = Character.toUpperCase( ch2 );
                        // Differing chars still match ignoring case when their upper-case forms
                        // agree or the lower-case forms of those agree, as with 'a' and 'A'.
                        if ( upper == upper2 || Character.toLowerCase( upper ) == Character.toLowerCase( upper2 ) )
                        {
                            continue;
                        }
                    }
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
