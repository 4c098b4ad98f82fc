/*
 * Splits text into tokens between any of the given delimiter characters, one token at a time. The
 * constructor reads the first token and each advance call moves past the delimiter, so adjacent
 * delimiters yield empty tokens.
 */
package app.core;

public final class DelimitedTokenizer
{
	public final String text;
	public final String delimiters;
	public int tokenStart;
	public int tokenEnd;
	public String token;
	public boolean done;

	public DelimitedTokenizer(String text, String delimiters)
	{
		super();
		this.text = text;
		this.delimiters = delimiters;
		if(text.length() < 0)
		{
			throw new IndexOutOfBoundsException();
		}
		else
		{
			this.tokenStart = 0;
			this.token = text.substring(0, this.tokenEnd = this.findDelimiter(0));
			this.done = false;
		}
	}

	public final void advance()
	{
		// For "a,b" with ",": the first token "a" ends at 1, advance gives "b" ending at 3, and
		// the next advance sets done and a null token.
		if(this.tokenEnd < this.text.length())
		{
			int start = this.tokenEnd + 1;
			this.tokenStart = start;
			this.token = this.text.substring(start, this.tokenEnd = this.findDelimiter(start));
		}
		else
		{
			this.tokenStart = this.tokenEnd;
			this.token = null;
			this.done = true;
		}
	}

	public final int findDelimiter(int index)
	{
		while(index < this.text.length())
		{
			int d = 0;

			while(d < this.delimiters.length())
			{
				char ch = this.text.charAt(index);
				if(ch != this.delimiters.charAt(d))
				{
					++d;
				}
				else
				{
					return index;
				}
			}

			++index;
		}

		// Returns the text length when no delimiter follows, which ends the last token.
		return index;
	}
}
