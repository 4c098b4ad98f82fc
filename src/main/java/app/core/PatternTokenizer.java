/*
 * Splits a pattern string into field and literal tokens and can print them back. tokenize walks
 * the input with the CharEscaper in state, which keeps the scan position in flags. Each pass
 * returns either one ASCII letter or a run of literal text, with apostrophe quoting and backslash
 * escapes resolved. Runs of equal letters become one DateFieldType and literals stay Strings;
 * toString re-escapes the Strings through the same engine.
 */
package app.core;

import java.util.ArrayList;

public final class PatternTokenizer {

	public static final CharClass ALPHA_PATTERN;
	public static final CharClass SCRIPT_PATTERN;
	public final transient CharEscaper state;
	public final ArrayList tokens;

	public PatternTokenizer() {
		CharEscaper engine = new CharEscaper();
		engine.identifierPartSet = new CharClass();
		engine.identifierStartSet = new CharClass();
		engine.extraSafeSet = new CharClass();
		engine.excludedSet = new CharClass();
		engine.quoteEnabled = false;
		engine.safeSet = null;
		CharClass alpha = ALPHA_PATTERN;
		// an uncompiled set is copied instead of shared
		engine.identifierStartSet = alpha.compiledTable == null && alpha.compiledIndex == null ? new CharClass(alpha) : alpha;
		engine.safeSet = null;
		CharClass script = SCRIPT_PATTERN;
		engine.extraSafeSet = script.compiledTable == null && script.compiledIndex == null ? new CharClass(script) : script;
		engine.quoteEnabled = true;
		engine.safeSet = null;
		this.state = engine;
		this.tokens = new ArrayList();
	}

	static {
		// Both sets are compiled here, so the constructor shares them rather than copying them.
		CharClass patternAlpha = new CharClass("[a-zA-Z]");
		patternAlpha.compile();
		ALPHA_PATTERN = patternAlpha;
		CharClass patternScript = new CharClass("[[[:script=Latn:][:script=Cyrl:]]&[[:L:][:M:]]]");
		patternScript.compile();
		SCRIPT_PATTERN = patternScript;
	}

	/**
	 * Example: "yyyy-MM" gives DateFieldType "yyyy", the String "-" and DateFieldType "MM". Any
	 * previous result is discarded, and empty input leaves the list empty.
	 */
	public final void tokenize(String inputString) {
		ArrayList arrayList = this.tokens;
		arrayList.clear();
		if (inputString.length() == 0) {
			return;
		}
		CharEscaper lexEngine = this.state;
		lexEngine.flags = 0;
		lexEngine.maxLength = inputString.length();
		lexEngine.quoteString = inputString;
		StringBuffer stringBuffer = new StringBuffer();
		// stringBuffer holds the token of the current pass; stringBuffer2 holds the run of equal
		// letters not yet flushed.
		StringBuffer stringBuffer2 = new StringBuffer();
		while (true) {
			stringBuffer.setLength(0);
			int pos = lexEngine.flags;
			int tokenType;
			if (pos < lexEngine.maxLength) {
				// quote state: 0 plain, 1 after opening quote, 2 inside quotes, -1 after closing quote,
				// 3 after backslash, 4 reading hex digits
				int quoteState = 0;
				int quoteChar = 5;
				int hexValue = 0;
				// Token kinds: 5 nothing read yet, 1 a single letter, 2 literal text, 3 an
				// unterminated quote, 4 a bad hex escape, 0 end of input.
				tokenType = 5;
				int hexCount = 0;
				while (true) {
					int limit = lexEngine.maxLength;
					scan: {
						if (pos < limit) {
							int ch = CharUtils.codePointAt(pos, lexEngine.quoteString);
							handled: {
								if (quoteState != -1) {
									if (quoteState == 1) {
										// Two apostrophes in a row outside quotes give one literal
										// apostrophe.
										if (ch == quoteChar) {
											CharUtils.appendCodePoint(stringBuffer, ch);
											quoteState = 0;
											break handled;
										}
										CharUtils.appendCodePoint(stringBuffer, ch);
										quoteState = 2;
										break handled;
									}
									if (quoteState == 2) {
										// A quote only moves to state -1, so a quote directly
										// after it is taken as a literal one: 'o''clock' yields
										// o'clock.
										if (ch == quoteChar) {
											quoteState = -1;
											break handled;
										}
										CharUtils.appendCodePoint(stringBuffer, ch);
										break handled;
									}
									if (quoteState == 3) {
										if (ch == 'U') {
											hexCount = 8;
											quoteState = 4;
											hexValue = 0;
											break handled;
										}
										if (ch == 'u') {
											quoteState = 4;
											hexValue = 0;
											hexCount = 4;
											break handled;
										}
										// A backslash not followed by u or U is kept as is, and
										// the current char is then handled normally.
										stringBuffer.append('\\');
										quoteState = 0;
									} else if (quoteState == 4) {
										hexValue = (hexValue << 4) + ch;
										if (ch >= '0' && ch <= '9') {
											hexValue -= '0';
										} else if (ch >= 'A' && ch <= 'F') {
											hexValue -= 'A' - 10;
										} else if (ch >= 'a' && ch <= 'f') {
											hexValue -= 'a' - 10;
										} else {
											// A non-hex char ends the token as kind 4, and the
											// next pass starts again at that char.
											lexEngine.flags = pos;
											break scan;
										}
										if (--hexCount != 0) {
											break handled;
										}
										CharUtils.appendCodePoint(stringBuffer, hexValue);
										quoteState = 0;
										break handled;
									}
								} else {
									if (ch == quoteChar) {
										CharUtils.appendCodePoint(stringBuffer, ch);
										quoteState = 2;
										break handled;
									}
									quoteState = 0;
								}
								if (!lexEngine.identifierPartSet.contains(ch)) {
									// A letter is a token only when nothing has been read yet;
									// otherwise the literal ends before it and the next pass
									// starts at the letter.
									if (lexEngine.identifierStartSet.contains(ch)) {
										if (tokenType == 5) {
											CharUtils.appendCodePoint(stringBuffer, ch);
											lexEngine.flags = CharUtils.charCount(ch) + pos;
											tokenType = 1;
											break;
										}
										lexEngine.flags = pos;
										break;
									}
									if (ch == '\\') {
										quoteState = 3;
									} else if (lexEngine.quoteEnabled && ch == '\'') {
										quoteChar = ch;
										quoteState = 1;
									} else {
										CharUtils.appendCodePoint(stringBuffer, ch);
									}
									tokenType = 2;
								}
							}
							pos += CharUtils.charCount(ch);
							continue;
						}
						lexEngine.flags = limit;
						if (quoteState == 1 || quoteState == 2) {
							tokenType = 3;
							break;
						}
						if (quoteState == 3) {
							stringBuffer.append('\\');
							break;
						}
						if (quoteState != 4) {
							break;
						}
					}
					tokenType = 4;
					break;
				}
			} else {
				tokenType = 0;
			}
			if (tokenType == 0) {
				this.flushToken(stringBuffer2);
				return;
			}
			if (tokenType == 1) {
				// Letters extend the pending run while they match its first char, so "yyMM"
				// flushes "yy" when M arrives.
				if (stringBuffer2.length() != 0 && stringBuffer.charAt(0) != stringBuffer2.charAt(0)) {
					this.flushToken(stringBuffer2);
				}
				stringBuffer2.append(stringBuffer);
				continue;
			}
			// The pending letter run is flushed first so the literal keeps its place in order.
			this.flushToken(stringBuffer2);
			arrayList.add(stringBuffer.toString());
		}
	}

	public final void flushToken(StringBuffer quoteStringBuffer) {
		if (quoteStringBuffer.length() == 0) {
			return;
		}
		this.tokens.add(new DateFieldType(quoteStringBuffer.toString()));
		quoteStringBuffer.setLength(0);
	}

	/**
	 * String tokens are escaped through the engine, and other tokens print their own text.
	 */
	@Override
	public final String toString() {
		ArrayList list = this.tokens;
		int s = list.size();
		StringBuilder sb = new StringBuilder();
		int i = 0;
		while (i < s) {
			String part;
			Object token = list.get(i);
			if (token instanceof String) {
				String sToken = (String) token;
				CharEscaper engine = this.state;
				part = engine.escape(sToken);
			} else {
				Object obj = list.get(i);
				part = obj.toString();
			}
			sb.append(part);
			i++;
		}
		return sb.toString();
	}
}
