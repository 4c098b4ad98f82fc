/*
 * Keeps an int value clamped between minValue and maxValue, which are refreshed from the source
 * whenever one is set, and writes each accepted change into that source before reading it back.
 * Buttons, typed text and drags all end in setValue, which then runs the registered callbacks. The
 * source listener is posted to the background once the widget has a source and an attached view,
 * and posted to main on unbind.
 */
package app.core;

import java.util.Objects;

import java.util.ArrayList;
import java.util.HashMap;

// Widget that adjusts an int value within the bounds of an optional source;
// values that have a label are shown by that label.
public class IntValueAdjuster extends EditableValueWidget
{
	/**
	 * Bound used only while no source is set; setValue overwrites both bounds from the source.
	 */
	public int maxValue = 100;
	public HostCallback listener;
	public ValueAdjustable source;
	public int minValue;
	public int step = 1;
	public final HashMap labels = new HashMap();
	/**
	 * Value at the start of an edit or drag: drags add their delta to it, confirm applies it,
	 * cancel resets it to value.
	 */
	public int committedValue;
	public int value;
	public ArrayList callbacks = null;
	
	public IntValueAdjuster()
	{
		setStyleKey("valueadjuster");
		updateDisplay();
		
		this.valueEdit.inputType = KeyboardType.NumberPad;
		
		HostTaskRunnable decTask = new HostTaskRunnable(this, 0);
		this.decButton.setOnClick(decTask);
		
		HostTaskRunnable incTask = new HostTaskRunnable(this, 1);
		this.incButton.setOnClick(incTask);
	}

	public IntValueAdjuster(ValueAdjustable source)
	{
		setStyleKey("valueadjuster");
		
		if (this.source != source)
		{
			if (this.source != null && this.listener != null)
			{
				((ThreadDispatcher) this.source).postToMain(this.listener);
			}
			
			this.source = source;
			
			if (source != null)
			{
				// attachListener returns early unless attachedView is set.
				minValue = source.getMin();
				maxValue = source.getMax();
				attachListener();
			}
		}
		
		this.valueEdit.inputType = KeyboardType.NumberPad;
		
		HostTaskRunnable decTask = new HostTaskRunnable(this, 0);
		this.decButton.setOnClick(decTask);
		
		HostTaskRunnable incTask = new HostTaskRunnable(this, 1);
		this.incButton.setOnClick(incTask);
	}
	
	public final void addCallback(Runnable callback)
	{
		if (callbacks == null)
		{
			callbacks = new ArrayList();
		}
		
		// Kept in insertion order; the same Runnable added twice runs twice.
		callbacks.add(callback);
	}

	public final void putLabel(int value, String label)
	{
		// A null label throws NullPointerException; a second label for the same value replaces the
		// first.
		labels.put(Integer.valueOf(value), (String) Objects.requireNonNull(label));
	}

	public final void addSeparator()
	{
		// Replaces any earlier label for 0.
		putLabel(0, " -- ");
	}
	
	public final void attachListener()
	{
		if (source == null || this.attachedView == null)
		{
			return;
		}
		
		// Created once and reused, so unbindFrom posts the same object that was attached.
		if (listener == null)
		{
			listener = new HostCallback(5, this);
		}
		
		((ThreadDispatcher) source).postToBackground(listener);
		// Re-reads bounds and value from the source so the display matches it right away.
		onFocusChanged();
	}

	public void setValue(int value)
	{
		minValue = (source != null) ? source.getMin() : minValue;
		maxValue = (source != null) ? source.getMax() : maxValue;
		
		// With min 0 and max 100, 150 becomes 100 and -5 becomes 0; if min exceeds max the result
		// is min.
		int newValue = Math.max(minValue, Math.min(maxValue, value));
		
		// An unchanged result skips the source write, the redraw and all callbacks.
		if (this.value != newValue)
		{
			this.value = newValue;
			
			if (source != null)
			{
				source.setValue(this.value);
				// The stored value is whatever the source kept, which may differ from the clamped
				// one.
				this.value = source.getValue();
			}
			
			updateDisplay();
			
			if (callbacks != null)
			{
				for (Runnable callback : (ArrayList<Runnable>) callbacks)
				{
					callback.run();
				}
			}
		}
	}
	
	@Override
	public final void stepDown()
	{
		if (source instanceof SteppedSource)
		{
			// Step comes from the table at the value just below; without a SteppedSource the last
			// step (default 1) is reused.
			step = SteppedSource.stepFor(value - 1, ((SteppedSource) source).getStepTable());
		}

		int newValue = value - step;
		// Value 3, step 5, min 0 gives -2, which becomes 0.
		setValue((newValue < minValue) ? minValue : newValue);
	}
	
	@Override
	public final void stepUp()
	{
		if (source instanceof SteppedSource)
		{
			step = SteppedSource.stepFor(value + 1, ((SteppedSource) source).getStepTable());
		}
		
		int newValue = value + step;
		setValue((newValue > maxValue) ? maxValue : newValue);
	}
	
	@Override
	public String getExtraText()
	{
		String label = (String) labels.get(Integer.valueOf(value));
		return (label != null) ? label : Integer.toString(value);
	}
	
	@Override
	public final void onConfirmEdit()
	{
		setValue(committedValue);
	}
	
	@Override
	public final void onCancelEdit()
	{
		committedValue = value;
	}
	
	@Override
	public boolean commitValue(String input)
	{
		try
		{
			// Empty text, label text or an out-of-int number throws, so false is returned and the
			// value stays.
			int value = Integer.parseInt(input);
			setValue(value);
			return true;
		}
		catch (NumberFormatException unused)
		{
			return false;
		}
	}
	
	@Override
	public String getEditText()
	{
		return getExtraText();
	}

	// Returns null for a label or a valid number, else an error text.
	@Override
	public String formatValue(String value)
	{
		try
		{
			// Label text passes without parsing; containsValue scans every label.
			if (!labels.containsValue(value))
			{
				Integer.parseInt(value);
			}
			return null;
		}
		catch (NumberFormatException unused)
		{
			return Strings2.get(5896);
		}
	}

	@Override
	public final boolean isAcceptedChar(char ch)
	{
		return (ch >= '0' && ch <= '9') || ch == '-';
	}
	
	// Maps a drag distance to a change of the value, scaled by width and range.
	@Override
	public final void onValueChanged(int deltaX)
	{
		if (source != null)
		{
			maxValue = source.getMax();
		}

		if (source != null)
		{
			minValue = source.getMin();
		}

		// Range at least 1 prevents division by zero. Width 300 and range 100 give 3 pixels per
		// unit, so a 30-pixel drag adds 10; width 300 and range 1000 give 0, raised to 3.
		int range = Math.max(1, Math.abs(maxValue - minValue));
		// Integer division truncates toward zero, so drags shorter than the divisor change
		// nothing.
		int deltaValue = deltaX / Math.max(3, dragWidth / range);
		setValue(committedValue + deltaValue);
	}
	
	@Override
	public final void bindTo(DrawContext dh)
	{
		// A fresh, paused handler on each bind; unbindFrom cancels and drops it.
		inputHandler = new ScheduledTask(dh);
		inputHandler.callback = clickListener;
		inputHandler.paused = true;
		attachListener();
	}
	
	@Override
	public final void onFocusChanged()
	{
		exitEdit();
		// Expects a source: attachListener reaches here only with one. Sets value directly, so no
		// clamp or callbacks.
		minValue = source.getMin();
		maxValue = source.getMax();
		value = source.getValue();
		updateDisplay();
	}
	
	@Override
	public final void unbindFrom(DrawContext dh)
	{
		if (source != null && listener != null)
		{
			((ThreadDispatcher) source).postToMain(listener);
		}

		if (inputHandler != null)
		{
			inputHandler.cancel();
		}

		inputHandler = null;
	}
	
	@Override
	public final String getTypeName()
	{
		return "valueadjusterint";
	}

	@Override
	public final void prepareEdit()
	{
	}
}
