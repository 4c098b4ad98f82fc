package app.core;

/**
 * Mutable holder; partialMatch starts false and matchLength 0 until set.
 */
public final class TrieMatchOutput
{
	public boolean partialMatch;
	public int matchLength;

	public TrieMatchOutput() 
	{
	}
}
