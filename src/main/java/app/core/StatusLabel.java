/*
 * A label that shows a title and an optional description. When a timer span is set, it also shows
 * the remaining time and the extra text, each on its own line. tick recomputes the remaining
 * seconds from the timer's end and rebuilds both texts only when that count changes. Display-code
 * key events go to the delegate panel instead of the label.
 */
package app.core;

public final class StatusLabel extends SpriteLabel implements Ticker
{
	public TextSpan2 timer;
	public String description;
	public EffectsPanel delegate;
	public String extraText;
	public String lastText;
	public int remaining;
	public String title;

	@Override
	public final boolean handleInput(KeyEvent2 event)
	{
		return ConversionUtils.isDisplayCode(event.type) ? this.delegate.handleInput(event) : super.handleInput(event);
	}

	@Override
	public final void fireLayout()
	{
		super.fireLayout();
		// Centers the model horizontally at 5 from the top; for example, width 100 and model width
		// 60 give x offset 20.
		int paddingLeft = this.width - this.model.getScaledWidth();
		this.model.setOffset(paddingLeft / 2, 5);
	}

	public final void refreshText()
	{
		String text = this.title;
		if (!this.description.isEmpty()) {
			text = KeyFactory.concatTwo(text, "\n").append(this.description).toString();
		}

		if (this.timer != null) {
			if (this.remaining > 0) {
				text = KeyFactory.concatTwo(text, "\n").append(AddressUtil.formatNumber(this.remaining, 2)).toString();
			}

			if (!this.extraText.isEmpty()) {
				String extra = Strings2.format(6069, this.extraText);
				text = KeyFactory.concatTwo(text, "\n").append(extra).toString();
			}
		}

		// setText is skipped when the composed text equals the last one applied.
		if (!text.equals(this.lastText)) {
			this.setText(text);
			this.lastText = text;
		}

	}

	@Override
	public final void tick()
	{
		if (this.timer != null) {
			TextSpan2 span = this.timer;
			// start is recomputed only while positive, as end minus current epoch seconds floored
			// at 0. For example, end 1000 at second 990 gives 10, so 0 and negative values stay
			// fixed.
			if (span.start > 0) {
				span.start = Math.max(span.end - (int)(System.currentTimeMillis() / 1000L), 0);
			}

			if (this.timer.start != this.remaining) {
				this.remaining = this.timer.start;
				this.refreshText();
				this.updateCountText();
			}
		}

	}

	public final void updateCountText()
	{
		String text;
		// A negative start shows the infinity sign, and a remaining value below 1 shows a blank.
		if (this.timer.start < 0) {
			text = "∞";
		} else {
			text = this.remaining < 1 ? " " : AddressUtil.formatCount(this.remaining);
		}

		this.setText3(text);
	}
}
