/*
 * Shows text that reveals itself over time, then cycles a four-frame end marker and pulls the next
 * queued message. setText splits a string into tokens and lays them out twice to get the shown and
 * total unit counts and the timing. update keeps laying out with the time since setText until
 * every unit is shown. quietUntil and resumeAt gate when the queue is read, and isIdle reports
 * when everything has played out.
 */
package app.core;

import java.util.ArrayList;
import java.util.LinkedList;

public class BattleText extends TextLabel3 {

	public final int delayMs;

	public long lastUpdateTime = 0L;

	public ArrayList segments;

	public int totalUnits;

	public int shownUnits;

	public int extraDelay;

	public int frameIndex = 0;

	public long nextFrameTime = 0L;

	public long quietUntil;

	public long resumeAt;

	public int maxChars = 0;

	public boolean pendingRefresh = false;

	public final LinkedList messageQueue = new LinkedList();

	@Override
	public final void update(DrawContext context) {
		super.update(context);
		if (this.totalUnits > this.shownUnits) {
			this.pendingRefresh = false;
			ArrayList tokens = this.segments;
			// lastUpdateTime is set only in setText, so this is the time since the current text
			// began, not since the last frame; after about 24.8 days it no longer fits an int and
			// the check throws.
			long elapsed = System.currentTimeMillis() - this.lastUpdateTime;
			int elapsedMs = (int) elapsed;
			if (elapsed != elapsedMs) {
				throw new ArithmeticException();
			} else {
				ParseState parse = TextWrapper.layoutTokens(tokens, Integer.MAX_VALUE, this.shownUnits, elapsedMs, this.computeMaxChars(), 3);
				this.shownUnits = parse.count;
				this.setText3(parse.text);
			}
		} else {
			// Animate the trailing marker while the text is fully shown.
			if (System.currentTimeMillis() > this.nextFrameTime) {
				// Relaid every 250 ms with frameIndex cycling 3, 0, 1, 2; setText puts
				// nextFrameTime at now, so the first marker frame appears as soon as the text is
				// complete.
				ParseState frame = TextWrapper.layoutTokens(this.segments, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, 1, this.frameIndex);
				this.setText3(frame.text);
				this.nextFrameTime = System.currentTimeMillis() + 250L;
				this.frameIndex = (this.frameIndex + 1) % 4;
			}

			if (System.currentTimeMillis() > this.quietUntil) {
				if (System.currentTimeMillis() > this.resumeAt) {
					if (!this.messageQueue.isEmpty()) {
						this.setText(0, ((TextHolder) this.messageQueue.poll()).text);
					}
				}
			}
		}
	}

	public final void setText(int start, String source) {
		TextBoundaryIterator iterator = TextWrapper.wordIterator;
		ArrayList tokens = new ArrayList();
		int pos = 0;
		// Split into plain text and {key} tokens.
		while (pos < source.length()) {
			int end;
			// An opening brace (123) starts a key that runs to the next closing brace (125).
			// Unknown keys are dropped. A brace with no match is skipped and the rest is read as
			// text, so "a {b" yields text "a " and then text "b".
			if (source.charAt(pos) == 123) {
				end = source.indexOf(125, pos);
				++pos;
				if (end == -1) {
					continue;
				}
				final String key = source.substring(pos, end);
				final TextTokenKind kind = TextTokenKind.lookup(key);
				if (kind != null) {
					tokens.add(new SourceLabel(kind, key));
				}

				++end;
			} else {
				end = pos;
				while (end < source.length()) {
					if (source.charAt(end) == 123) {
						break;
					}
					++end;
				}
				tokens.add(new SourceLabel(TextTokenKind.TEXT, source.substring(pos, end)));
			}

			pos = end;
		}
		this.segments = tokens;
		this.nextFrameTime = System.currentTimeMillis();
		this.frameIndex = 3;
		this.lastUpdateTime = System.currentTimeMillis();
		// The first layout uses the caller's start value. The second, unrestricted, gives
		// totalUnits and the duration for quietUntil: a duration of 800 with the default delay of
		// 1250 puts quietUntil 2050 ms ahead.
		ParseState shown = TextWrapper.layoutTokens(this.segments, start, Integer.MAX_VALUE, Integer.MAX_VALUE, this.computeMaxChars(), this.frameIndex);
		ParseState full = TextWrapper.layoutTokens(this.segments, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, this.computeMaxChars(), 3);
		this.setText3(shown.text);
		this.shownUnits = shown.count;
		this.totalUnits = full.count;
		this.quietUntil = System.currentTimeMillis() + full.duration + this.delayMs;
		this.resumeAt = this.quietUntil + this.extraDelay;
	}

	/**
	 * A positive maxChars wins. Otherwise the result is 10 while the active controller has timers;
	 * failing that, text speed 2 gives 20, 3 gives 15, 4 gives 10, 5 gives 5, 6 gives 0 and any
	 * other speed 25.
	 */
	public final int computeMaxChars() {
		int nLines = this.maxChars;
		if (nLines <= 0) {
			final TileGameState gameState = AppState.activeController;
			if (gameState == null || gameState.timers == null) {
				int speed = DateFormats.textSpeed;

				if (speed == 2) {
					nLines = 20;
				} else if (speed == 3) {
					nLines = 15;
				} else if (speed != 4) {
					if (speed != 5) {
						if (speed != 6) {
							nLines = 25;
						} else {
							nLines = 0;
						}
					} else {
						nLines = 5;
					}
				} else {
					nLines = 10;
				}
			} else {
				nLines = 10;
			}
		}
		return nLines;
	}

	public final boolean isIdle() {
		boolean idle = false;
		if (System.currentTimeMillis() > this.quietUntil) {
			if (this.totalUnits <= this.shownUnits) {
				if (this.messageQueue.isEmpty()) {
					if (System.currentTimeMillis() > this.resumeAt) {
						idle = true;
					}
				}
			}
		}
		return idle;
	}

	/**
	 * Messages join the tail and update polls the head, so they play in order, each after the
	 * previous one has finished.
	 */
	public final void enqueueMessage(String text) {
		LinkedList list = this.messageQueue;
		TextHolder entry = new TextHolder();
		entry.text = text;
		list.add(entry);
	}

	public BattleText(int delayMs, int extraDelay) {
		super((SelectionController) null);
		this.delayMs = delayMs;
		this.extraDelay = extraDelay;
		this.setAlignment(Alignment2.BOTTOMLEFT);
		// Gives segments a value before the first update, then zeroes both deadlines so a queued
		// message can show at once instead of waiting out the delay.
		this.setText(0, "");
		this.quietUntil = this.resumeAt = 0L;
	}

	public BattleText() {
		this(1250, 0);
	}
}
