/*
 * Edits a float through decrement and increment buttons, typed text and drags, and keeps it in
 * step with a LabeledValue model. Every route ends in setValue, which clamps to
 * minValue..maxValue. Only when the value changes does it write to the model, redraw and call
 * changeListener. bindModel hands onFocusChanged to the model as a background handler and reloads
 * the range and value from it. It does nothing until both a model and a stage exist, so
 * attachState calls it again once attached. detachState passes the same handler to postToMain and
 * cancels the input task.
 */
package app.core;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public final class NumericValueField
        extends EditableValueWidget {
    public FloatListener changeListener;
    public LabeledValue model;
    public float minValue;
    public float maxValue = 100.0F;
    public float value;
    public Runnable updateHandler;
    /**
     * Value that a drag or confirmed edit starts from; onCancelEdit copies the current value into
     * it.
     */
    public float savedValue;
    public float step = 1.0F;
    public final String format;
    public final Locale locale;

    public NumericValueField(LabeledValue dataModel) {
        this.format = "%.2f";
        this.locale = Locale.ENGLISH;
        this.changeListener = null;
        this.setName("valueadjuster");
        // The model field is still null during construction, so the previous-model branch does not
        // run here, and bindModel also returns early while there is no stage.
        if (this.model != dataModel) {
            ElementBase prev = this.model;
            if (prev != null) {
                Runnable handler = this.updateHandler;
                if (handler != null) {
                    prev.postToMain(handler);
                }
            }
            this.model = dataModel;
            if (dataModel != null) {
                // Min comes from getAmount and max from getMinimum, matching onFocusChanged.
                this.minValue = dataModel.getAmount();
                this.maxValue = dataModel.getMinimum();
                this.bindModel();
            }
        }
        this.valueEdit.inputType = KeyboardType.NumberPad;
        // Callback tag 0 goes to the decrement button and 1 to increment.
        TaskRunner8 decCallback = new TaskRunner8(this, 0);
        this.decButton.addListener(decCallback);
        TaskRunner8 incCallback = new TaskRunner8(this, 1);
        this.incButton.addListener(incCallback);
    }

    public NumericValueField() {
        this.format = "%.2f";
        this.locale = Locale.ENGLISH;
        this.changeListener = null;
        this.setName("valueadjuster");
        this.updateDisplay();
        this.valueEdit.inputType = KeyboardType.NumberPad;
        TaskRunner8 decCallback = new TaskRunner8(this, 0);
        this.decButton.addListener(decCallback);
        TaskRunner8 incCallback = new TaskRunner8(this, 1);
        this.incButton.addListener(incCallback);
    }

    @Override
    public final void attachState(DrawContext ctx) {
        ScheduledTask inputHandler = new ScheduledTask(ctx);
        this.inputHandler = inputHandler;
        inputHandler.callback = this.clickListener;
        // The input task starts paused, with the click listener as its callback.
        inputHandler.paused = true;
        this.bindModel();
    }

    @Override
    public final void detachState(DrawContext ctx) {
        ElementBase model = this.model;
        if (model != null) {
            Runnable handler = this.updateHandler;
            if (handler != null) {
                model.postToMain(handler);
            }
        }
        ScheduledTask inputHandler = this.inputHandler;
        if (inputHandler != null) {
            inputHandler.cancel();
        }
        this.inputHandler = null;
    }

    public final void setRange(float minVal, float maxVal) {
        if (maxVal < minVal) {
            throw new IllegalArgumentException("maxValue < minValue");
        }
        this.minValue = minVal;
        this.maxValue = maxVal;
        // Re-applying the current value clamps it into the new range; equal bounds are allowed and
        // pin the value.
        this.setValue(this.value);
    }

    @Override
    public final void onFocusChanged() {
        // Leaves any text edit before reloading, so the display shows the model value.
        this.exitEdit();
        this.minValue = this.model.getAmount();
        this.maxValue = this.model.getMinimum();
        // The value comes from getMaximum.
        this.value = this.model.getMaximum();
        this.updateDisplay();
    }

    @Override
    public final void onConfirmEdit() {
        this.setValue(this.savedValue);
    }

    @Override
    public final void prepareEdit() {
    }

    @Override
    public final boolean isAcceptedChar(char c) {
        // Accepts only digits, minus and dot, so comma grouping can't be typed.
        return (c >= '0' && c <= '9') || c == '-' || c == '.';
    }

    @Override
    public final boolean commitValue(String text) {
        float parsed;
        try {
            // NumberFormat parses a leading number and ignores the rest, so "1.5.2" gives 1.5;
            // empty or non-numeric text fails and returns false.
            Number num = NumberFormat.getNumberInstance(this.locale).parse(text);
            parsed = num.floatValue();
        } catch (ParseException e) {
            return false;
        }
        this.setValue(parsed);
        return true;
    }

    @Override
    public final String formatValue(String text) {
        try {
            NumberFormat nf = NumberFormat.getNumberInstance(this.locale);
            Number num = nf.parse(text);
            num.floatValue();
            // Returns null when the text parses as a number, and otherwise the Strings2 message
            // with that id.
            return null;
        } catch (ParseException e) {
            return Strings2.get(5896);
        }
    }

    @Override
    public final void onCancelEdit() {
        this.savedValue = this.value;
    }

    @Override
    public final void stepUp() {
        this.setValue(this.value + this.step);
    }

    @Override
    public final void stepDown() {
        this.setValue(this.value - this.step);
    }

    @Override
    public final void onValueChanged(int dragDelta) {
        // The range has a floor of 0.0001 so the division can't be by zero. Drags start from
        // savedValue, so the result is absolute from the drag start, e.g. a width of 300 and
        // range 100 give 3, so a drag of 30 adds 10.
        float range = Math.abs(this.maxValue - this.minValue);
        float clamped = Math.max(0.0001f, range);
        // Sensitivity is at least 3 pixels per unit; for example, width 100 and range 100 give 1,
        // so 3 is used instead.
        float sensitivity = Math.max(3.0f, this.getWidth() / clamped);
        float newValue = this.savedValue + ((float) dragDelta / sensitivity);
        this.setValue(newValue);
    }

    public final void setValue(float newValue) {
        float clamped;
        if (newValue > this.maxValue) {
            clamped = this.maxValue;
        } else if (newValue < this.minValue) {
            clamped = this.minValue;
        } else {
            clamped = newValue;
        }
        // Setting the same value does nothing: no model write, redraw or callback.
        if (this.value != clamped) {
            this.value = clamped;
            LabeledValue model = this.model;
            if (model != null) {
                model.setAmount(clamped);
            }
            this.updateDisplay();
            FloatListener cb = this.changeListener;
            if (cb != null) {
                cb.onValue(clamped);
            }
        }
    }

    @Override
    public final String getExtraText() {
        Object[] args = new Object[]{ Float.valueOf(this.value) };
        // Formats with two decimals in the English locale; for example, 3.14159 becomes "3.14".
        String formatted = String.format(this.locale, this.format, args);
        return formatted;
    }

    @Override
    public final String getEditText() {
        return this.getExtraText();
    }

    public final void bindModel() {
        if (this.model == null) {
            return;
        }
        if (this.stage == null) {
            return;
        }
        // The handler is created once, so the same Runnable is posted here and in detachState.
        if (this.updateHandler == null) {
            this.updateHandler = this::onFocusChanged;
        }
        this.model.postToBackground(this.updateHandler);
        // Syncs immediately instead of waiting for the handler to run.
        this.onFocusChanged();
    }

    @Override
    public final String getTypeName() {
        return "valueadjusterfloat";
    }
}
