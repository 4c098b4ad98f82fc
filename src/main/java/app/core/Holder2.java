/*
 * Holds one of several unrelated kinds of data in the same three fields, value, extra and state,
 * and which meaning applies is fixed by the constructor used. The kinds are: button-like flags
 * with listener arrays, an argument-match collector, an appendable text sink that tracks its
 * length and attribute spans, a stack-trace trimmer, an offset-table record reader, a bitmap
 * source, and a complex color (gradient shader or color state list) parsed from XML. Most methods
 * cast value or extra without checking kind. A method called on a holder of the wrong kind fails
 * with a ClassCastException or NullPointerException rather than doing nothing.
 */
package app.core;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Xml;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.text.AttributedCharacterIterator;
import java.text.Format;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Multi-purpose holder whose fields are interpreted according to {@link #kind}.
 */
public class Holder2 implements StackTraceTrimmer, IndexedIteratorConsumer, BitmapSource {

    /**
     * The underlying value object. Make sure that this value
     * is only tampered AFTER checking the kind.
     */
    public Object value;

    /**
     * An extra value for the underlying linked data.
     */
    public Object extra;

    /**
     * A count, color or flag set, depending on {@link #kind}.
     */
    public int state;

    /**
     * Selects how the other fields are used.
     */
    public int kind;

    public Holder2() {
        // Delegates to the int constructor, so kind 2 gets an empty HashMap in value and state -1.
        this(2);
    }


    /**
     * The argument order is crossed: first is stored in extra and second in value, so callers must
     * pass them in that order.
     */
    public Holder2(Object first, Object second, int count, int kind) {
        this.kind = kind;
        this.extra = first;
        this.value = second;
        state = count;
    }

    /**
     * A match collector of kind 3 for {@link #visitRemaining}: value is the accepted type set
     * (all types when null), extra gathers the matches and state the furthest position.
     */
    public Holder2(EnumSet types) {
        kind = 3;
        this.value = types;
        this.state = 0;
        this.extra = null;
    }

    /**
     * State starts at the buffer's current length, so appendText and appendFormatted keep it equal
     * to the total appended length and span offsets line up with positions in the buffer.
     */
    public Holder2(StringBuffer buffer) {
        kind = 4;
        this.value = buffer;
        this.state = buffer.length();
        this.extra = null;
    }

    /**
     * Same as the StringBuffer form: kind 4, with state seeded by the current length so later
     * appends add to it.
     */
    public Holder2(StringBuilder whole) {
        this.kind = 4;
        this.value = whole;
        this.state = whole.length();
        this.extra = null;
    }


    /**
     * State 1024 is the length limit used by trimStackTrace, and extra holds the fallback
     * StackTraceFilter applied when the trimmers in value leave the trace longer than that.
     */
    public Holder2(StackTraceTrimmer[] trimmers) {
        this.kind = 1;
        this.state = 1024;
        this.value = trimmers;
        this.extra = new StackTraceFilter(1024, 2);
    }

    /**
     * Reads a table of offsets followed by one record per offset.
     */
    public Holder2(ByteBuffer buffer, Marker53 marker) {
        // The first int is the offset count, and one record is read per offset.
        kind = 8;
        state = buffer.getInt();
        // Each offset takes four bytes, so the count may not exceed the remaining bytes divided by
        // Integer.BYTES; with 10 bytes left, at most 2 offsets pass. A negative count also fails,
        // so array allocation below never gets a negative size.
        if (state < 0 || state > buffer.remaining() / Integer.BYTES) {
            throw new BufferUnderflowException();
        }
        value = new int[state];
        extra = new DrawableCompat[state];
        for (int i = 0; i < state; i++) {
            ((int[]) value)[i] = buffer.getInt();
        }
        // The record type comes from the marker's kind: 15 to 21 pick specific readers, and any
        // other kind uses DefaultRecord. Every record is built even if it is later skipped.
        for (int i = 0; i < state; i++) {
            ((DrawableCompat[]) extra)[i] = switch (((MultiTypeFactory) marker).kind) {
                case 15 -> new SpriteRecord2();
                case 16 -> new BlockPayload();
                case 17 -> new ShortArrayPayload();
                case 18 -> new ShortPayload();
                case 19 -> new BufferSkipper();
                case 20 -> new OptionalRecord();
                case 21 -> new HeaderReader2();
                default -> new DefaultRecord();
            };
            // An optional record with a zero offset is left unread
            if (((int[]) value)[i] == 0 && ((DrawableCompat[]) extra)[i].getClass() == OptionalRecord.class) {
                // The record object stays in extra but never reads, so it keeps its default field
                // values.
                continue;
            }
            // Offsets are absolute positions and must lie within 0 to the buffer's limit. After
            // the loop, the buffer position is wherever the last record read left it.
            if (((int[]) value)[i] < 0 || ((int[]) value)[i] > buffer.limit()) {
                throw new BufferUnderflowException();
            }
            ((Buffer) buffer).position(((int[]) value)[i]);
            ((DrawableCompat[]) extra)[i].read(buffer);
        }
    }

    /**
     * Kind 10 leaves value and extra null and state 0; every other kind starts with an empty
     * HashMap and state -1.
     */
    public Holder2(int kind) {
        this.kind = kind;
        switch (kind) {
            case 10:
                break;
            default:
                this.value = new HashMap<>();
                state = -1;
                break;
        }

    }


    /**
     * Hovered is bit 4 of state. The listener array in extra runs only when the bit actually
     * changes, so repeating the same value triggers nothing.
     */
    public final void setHovered(boolean updated) {
        boolean currentlyHovered = isHovered();
        if (updated == currentlyHovered)
            return;
        updateFlag(4, updated);
        CompatHelpers.runAll((Runnable[]) extra);
    }

    /**
     * Disabled is bit 8 of state. The listeners in extra run only when the bit actually changes.
     */
    public final void setEnabled(boolean enabled) {
        // A clear bit 8 means enabled. For example, with state 8 a call of setEnabled(false)
        // returns at once.
        if (enabled == ((state & 8) == 0))
            return;
        updateFlag(8, !enabled);
        CompatHelpers.runAll((Runnable[]) extra);
    }

    public final boolean isHovered() {
        return (state & 4) != 0;
    }

    /**
     * Whether a toggle button is checked: the checked bit a ToggleState keeps (hasPendingWork);
     * a plain button's state is never checked.
     */
    public final boolean isChecked() {
        // In this class hasPendingWork always returns false, so a result of true needs an override
        // of that method.
        return hasPendingWork();
    }

    /**
     * Activated is bit 1 of state, and the extra listeners run only on an actual change.
     */
    public final void setActivated(final boolean shouldFade) {
        boolean currentlyActivated = (state & 0x1) != 0;
        if (shouldFade == currentlyActivated)
            return;
        updateFlag(1, shouldFade);
        CompatHelpers.runAll((Runnable[]) extra);
    }


    public void onStateChanged(boolean b) {

    }


    /** A button's state: activating it (a key standing for a click) runs its listeners. */
    public final void activate() {
        // Runs the runnables in value, which is a different array from the state listeners that
        // addListener keeps in extra.
        notifyListeners();
    }

    /**
     * Runs all runnables held in {@link #value}.
     */
    public final void notifyListeners() {
        CompatHelpers.runAll((Runnable[]) value);
    }

    /**
     * Records an entry for each remaining argument whose type is accepted by the
     * type set in {@link #value} (all types when it is {@code null}), and keeps the
     * highest position in {@link #state}.
     *
     * @param pos       the position recorded with each entry.
     * @param remaining the arguments iterator.
     */
    @Override
    public final void visitRemaining(int pos, Iterator remaining) {
        // All entries recorded in one call share the same pos, and state only rises, so it ends as
        // the largest pos seen across calls.
        while (remaining.hasNext()) {
            GenericNameInfo arg = (GenericNameInfo) remaining.next();
            OperandType type = arg.value;
            EnumSet<OperandType> s = (EnumSet<OperandType>) value;
            if (s == null || s.contains(type)) {
                TaggedEntry record = new TaggedEntry(arg.label, pos, DstState.UNKNOWN);
                // The match list is created lazily, so extra stays null until the first accepted
                // argument.
                if (this.extra == null) {
                    this.extra = new LinkedList<>();
                }
                ((Collection<TaggedEntry>) this.extra).add(record);
                if (pos > this.state) this.state = pos;
            }
        }
    }

    /**
     * @return {@code false} in this implementation.
     */
    public boolean hasPendingWork() {
        return false;
    }


    /**
     * Update the value of the {@link #state} field based on the boolean parameter.
     *
     * @param field The field to change the value of.
     * @param value The new value of the field.
     */
    public final void updateFlag(int field, boolean value) {
        // Sets or clears the given bits. For example, state 0b0101 with field 4 and false gives
        // 0b0001, and with field 2 and true gives 0b0111.
        this.state = value ? this.state | field : this.state & ~field;
    }


    public void reset() {

    }

    /**
     * Appends the formatted value; when {@link #extra} holds a span list, the
     * attribute runs of the formatted text are added to it as {@link TextSpan}s.
     */
    public final void appendFormatted(Format format, Object arg0) {
        // With no span list in extra, the text goes through appendText, which also adds its length
        // to state.
        if ((List<TextSpan>) extra == null) {
            appendText(format.format(arg0));
        } else {
            AttributedCharacterIterator textIterator = format.formatToCharacterIterator(arg0);


            // OriginalCount is the sink length before this append, and it becomes the base for all
            // span positions added below.
            int originalCount = state;
            Appendable appendable = (Appendable) value;
            int length;
            try {
                int begin = textIterator.getBeginIndex();
                int end = textIterator.getEndIndex();
                length = end - begin;
                // Characters are copied one at a time from the iterator, so the appended text is
                // exactly the formatted string and its length is end minus begin.
                if (begin < end) {
                    char c = textIterator.first();
                    while (true) {
                        appendable.append(c);
                        if (++begin >= end)
                            break;
                        c = textIterator.next();
                    }
                }
            } catch (IOException e) {
                // IOException from the Appendable is rethrown unchecked as GameException, as
                // appendText does.
                throw new GameException(e);
            }
            state = originalCount + length;
            // A second pass walks the attribute runs from the start of the iterator.
            textIterator.first();
            int index = textIterator.getIndex();
            int last = textIterator.getEndIndex();
            // Offset maps iterator indexes to sink positions. For example, originalCount 10 and a
            // begin index of 0 turn a run from 0 to 3 into a span from 10 to 13.
            int offset = originalCount - index;
            while (index < last) {
                Map<AttributedCharacterIterator.Attribute, Object> attributes = textIterator.getAttributes();
                int start = index;
                index = textIterator.getRunLimit();
                // Runs without attributes add nothing; a run with several attributes adds one span
                // per attribute, all with the same range.
                if (attributes.size() != 0) {
                    for (Map.Entry<AttributedCharacterIterator.Attribute, Object> entry : attributes.entrySet()) {
                        TextSpan span = new TextSpan();
                        span.attribute = entry.getKey();
                        span.value = entry.getValue();
                        span.start = start + offset;
                        span.end = index + offset;
                        ((List<TextSpan>) extra).add(span);
                    }
                }
                // Moving to the run limit steps onto the next run, and the loop ends once index
                // reaches the end index.
                textIterator.setIndex(index);
            }
        }
    }


    public final void setSelected(final boolean b) {
        // Selected is bit 2 of state.
        boolean currentlySelected = (state & 0x2) != 0;
        if (b == currentlySelected)
            return;
        boolean prevShouldBeActivated = false;
        // Deselecting while hovered and enabled (bit 8 clear) also fires dispatchChange after the
        // state listeners. The condition is read before updateFlag changes state.
        if (!b && isHovered() && (state & 8) == 0) {
            prevShouldBeActivated = true;
        }
        updateFlag(2, b);
        CompatHelpers.runAll((Runnable[]) extra);
        if (prevShouldBeActivated) {
            dispatchChange();
        }

    }

    /**
     * Adds a listener to the runnables held in {@link #extra}.
     *
     * @param aListener The listener to add.
     */
    public final void addListener(Runnable aListener) {
        // Grows the listener array in extra through CompatHelpers; the state setters run this
        // array on each flag change.
        extra = (Runnable[]) CompatHelpers.appendToArray((Runnable[]) extra,
                aListener, Runnable.class);
    }

    public void onDetach() {
    }


    @Override
    public final StackTraceElement[] trimStackTrace(StackTraceElement[] trace) {
        // Traces no longer than the limit in state (1024 for the trimmer constructor) are returned
        // unchanged.
        if (trace.length <= state) return trace;
        else {
            StackTraceTrimmer[] localRanges = (StackTraceTrimmer[]) value;
            StackTraceElement[] trimmed = trace;
            // Trimmers run in array order and stop once a result is at most state elements long.
            // Each one is handed the full trace, and the StackTraceFilter in extra applies last
            // only if the result is still too long.
            for (StackTraceTrimmer localRange : localRanges) {
                if (trimmed.length <= state)
                    break;
                trimmed = localRange.trimStackTrace(trace);
            }
            if (trimmed.length > state)
                trimmed = ((StackTraceFilter) extra).trimStackTrace(trimmed);
            return trimmed;
        }
    }

    /**
     * State caches the current color. The method returns true only when the color picked for the
     * given state set differs from it, so callers can skip a redraw otherwise.
     */
    public final boolean updateColorForState(int[] selectedState) {
        if (hasStatefulColor()) {
            ColorStateList stateList = (ColorStateList) extra;
            // The list's default color is used when no entry matches the state set.
            final int nextColorInt = stateList.getColorForState(selectedState, stateList.getDefaultColor());
            if (nextColorInt != state) {
                state = nextColorInt;
                return true;
            }
        }
        return false;
    }

    public final boolean hasStatefulColor() {
        // A color is stateful only when there is no shader in value and the ColorStateList in
        // extra reports itself stateful; gradient holders never qualify.
        return (Shader) value == null && extra != null && ((ColorStateList) extra).isStateful();
    }

    public void dispatchChange() {
        notifyListeners();
    }


    @Override
    public final Bitmap2 createPixmap() {
        switch (kind) {
            case 5: {
                // Kinds 5 and 7 take the bitmap from the reader's primary block, with state passed
                // as the first argument of createBitmap.
                return ((BtxFileReader) value).primaryBlock.createBitmap(state, 0);
            }
            case 6: {
                PaletteDecoder palDec = new PaletteDecoder(((RomDirectory) value).getEntry(30));
                ImageDecoder imgDec = new ImageDecoder(((RomDirectory) value).getEntry(46), false);
                Bitmap2 bmp = imgDec.decodeTexture(palDec, 32, 32 * 32 * 3);
                // State selects the source row: yOffset is state times 12, and it is multiplied by
                // 32 again when passed to drawPixmap. For example, state 2 gives 24, and 768
                // reaches the call.
                int yOffset = state * 12;

                Bitmap2 outBmp = new Bitmap2(32, 32, PixelFormat.RGBA8888);
                outBmp.pixmap.drawPixmap(bmp.pixmap, 0, yOffset * 32, 0, 0, 32, 32);
                // The intermediate full bitmap is disposed once the 32 by 32 copy is drawn, so
                // only outBmp is left for the caller to own.
                bmp.dispose();
                return outBmp;
            }
            case 7: {
                return ((BtxFileReader) value).primaryBlock.createBitmap(state, 0);
            }
            default: {
                // Other kinds read a palette and an image entry whose indexes are shifted by
                // state; for example, state 3 reads entries 90 and 115.
                PaletteDecoder palDec = new PaletteDecoder(((RomDirectory) value).getEntry(87 + state));
                ImageDecoder imgDec = new ImageDecoder(((RomDirectory) value).getEntry(112 + state), false);
                return imgDec.toTexture(palDec);
            }
        }
    }


    /**
     * A color holder of kind 0: value is the shader or null, extra is the color state list or
     * null, and state is the current or default color.
     */
    public Holder2(Shader shader, ColorStateList list, int defaultColor) {
        kind = 0;
        this.value = shader;
        this.extra = list;
        this.state = defaultColor;
    }

    public static Holder2 fromResource(Resources r, int value, Resources.Theme theme)
            throws
            XmlPullParserException, IOException {
        XmlResourceParser parser = r.getXml(value);
        try {
        AttributeSet attrs = Xml.asAttributeSet(parser);
        int type;
        // Skips everything up to the first start tag; reaching the end of the document first leads
        // to the exception below.
        while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
            // Empty loop
        }
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }

        final String name = parser.getName();
        switch (name) {
            case "gradient": {
                return createFromXmlInnerForShader(r, parser, attrs, theme);
            }
            case "selector": {
                ColorStateList stateList = ColorStateListParser.createFromXmlInner(r, parser, attrs, theme);
                // The shader is null here and state starts as the list's default color, which
                // updateColorForState later replaces.
                return new Holder2(null, stateList, stateList.getDefaultColor());
            }
            default: {
                throw new XmlPullParserException(parser.getPositionDescription()
                        + ": unsupported complex color tag " + name);
            }
        }
        } finally {
            // The parser is closed on every path, including the unsupported-tag exception and
            // parse errors.
            parser.close();
        }
    }

    /*
     * Creates a holder with a gradient shader from a <gradient> tag.
     *
     * @return The holder for the gradient tag
     */
    private static Holder2 createFromXmlInnerForShader(Resources r, XmlPullParser parser,
                                                      AttributeSet attrs, Resources.Theme theme)
            throws
            XmlPullParserException, IOException {
        Holder2 colorShader = null;
        final String name = parser.getName();
        if (name.equals("gradient")) {

            TypedArray a = CompatHelpers.obtainAttributesCompat(r, theme, attrs, StyleableIds.attrsGroupD);

            // Each attribute is read from the typed array only when the tag carries it in the
            // Android namespace; otherwise it is 0. So a missing type means linear, and a missing
            // tileMode means clamp.
            float startX = (CompatHelpers.hasAndroidAttribute(parser, "startX")) ? a.getFloat(8, 0) : 0;
            float startY = (CompatHelpers.hasAndroidAttribute(parser, "startY")) ? a.getFloat(9, 0) : 0;
            float endX = (CompatHelpers.hasAndroidAttribute(parser, "endX")) ? a.getFloat(10, 0) : 0;
            float endY = (CompatHelpers.hasAndroidAttribute(parser, "endY")) ? a.getFloat(11, 0) : 0;
            float centerX = (CompatHelpers.hasAndroidAttribute(parser, "centerX")) ? a.getFloat(3, 0) : 0;
            float centerY = (CompatHelpers.hasAndroidAttribute(parser, "centerY")) ? a.getFloat(4, 0) : 0;
            int type = (CompatHelpers.hasAndroidAttribute(parser, "type")) ?
                    a.getInt(2, 0) : 0; // default is linear gradient
            int startColor = (CompatHelpers.hasAndroidAttribute(parser, "startColor")) ?
                    a.getColor(0, 0) : 0;
            // Whether centerColor was given decides between a two-color and a three-color gradient
            // when there are no item children.
            boolean hasCenterColor = CompatHelpers.hasAndroidAttribute(parser, "centerColor");
            int centerColor = (CompatHelpers.hasAndroidAttribute(parser, "centerColor")) ?
                    a.getColor(7, 0) : 0;
            int endColor = (CompatHelpers.hasAndroidAttribute(parser, "endColor")) ?
                    a.getColor(1, 0) : 0;
            int tileMode = (CompatHelpers.hasAndroidAttribute(parser, "tileMode")) ?
                    a.getInt(6, 0) : 0;
            float gradientRadius = (CompatHelpers.hasAndroidAttribute(parser, "gradientRadius")) ?
                    a.getFloat(5, 0) : 0;

            a.recycle();

            // Only direct children of the gradient tag (depth at most innerDepth) are examined,
            // and the loop stops at the end tag that closes the gradient.
            int innerDepth = parser.getDepth() + 1;
            FileStore gradientColorAndOffsets = null;
            final ArrayList<Integer> colorList = new ArrayList<>(20);
            final ArrayList<Float> offsetList = new ArrayList<>(20);
            int eventType;
            while ((eventType = parser.next()) != XmlPullParser.END_DOCUMENT) {
                int depth = parser.getDepth();
                if (depth < innerDepth && eventType == XmlPullParser.END_TAG) {
                    break;
                }

                if (eventType == XmlPullParser.START_TAG && depth <= innerDepth) {
                    if (parser.getName().equals("item")) {

                        TypedArray batch = CompatHelpers.obtainAttributesCompat(r, theme, attrs, StyleableIds.attrsGroupE);
                        final boolean hasColor = batch.hasValue(0);
                        final boolean hasOffset = batch.hasValue(1);
                        // An item needs both a color and an offset; an item missing either one
                        // aborts parsing with an exception.
                        if (hasColor && hasOffset) {
                            final int color = batch.getColor(0, 0);
                            final float offset = batch.getFloat(1, 0);
                            batch.recycle();

                            colorList.add(color);
                            offsetList.add(offset);
                        } else {
                            throw new XmlPullParserException(parser.getPositionDescription() +
                                    ": <item> tag requires a 'color' attribute and a " +
                                    "'offset' attribute!");
                        }
                    }

                }
            }
            // When any items are present, their colors and offsets are used instead of the start,
            // center and end colors.
            if (colorList.size() > 0) {
                gradientColorAndOffsets = new FileStore(colorList, offsetList);
            }

            if (gradientColorAndOffsets == null) {
                gradientColorAndOffsets = hasCenterColor ? new FileStore(startColor, centerColor, endColor) :
                        new FileStore(startColor, endColor);
            }

            Shader gradientShader = null;
            switch (type) {

                case 1 -> {// radial
                    // A radial gradient with a missing or non-positive radius is rejected instead
                    // of building a shader.
                    if (gradientRadius <= 0) {
                        throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' "
                                + "attribute with radial type");
                    }
                    gradientShader = new RadialGradient(centerX, centerY,
                            gradientRadius, (int[]) gradientColorAndOffsets.value, (float[]) gradientColorAndOffsets.extra,
                            tileMode == 1 ? Shader.TileMode.REPEAT : tileMode == 2 ?
                                    Shader.TileMode.MIRROR : Shader.TileMode.CLAMP);
                }
                case 2 -> {// sweep
                    // A sweep gradient takes no tile mode, so a tileMode attribute has no effect
                    // here.
                    gradientShader = new SweepGradient(centerX, centerY,
                            (int[]) gradientColorAndOffsets.value, (float[]) gradientColorAndOffsets.extra);
                }
                default -> {// linear
                    gradientShader = new LinearGradient(startX, startY, endX, endY,
                            (int[]) gradientColorAndOffsets.value, (float[]) gradientColorAndOffsets.extra,
                            tileMode == 1 ? Shader.TileMode.REPEAT : tileMode == 2 ?
                                    Shader.TileMode.MIRROR : Shader.TileMode.CLAMP);
                }
            }
            // The resulting holder has no color state list and state 0, so hasStatefulColor is
            // false for it.
            colorShader = new Holder2(gradientShader, null, 0);
        } else {
            // Reached only when the current tag is not gradient; the call from fromResource has
            // already matched that name.
            throw new XmlPullParserException(parser.getPositionDescription()
                    + ": invalid gradient color tag " + name);
        }

        return colorShader;
    }


    public final void appendText(CharSequence str) {
        try {
            ((Appendable) value).append(str);
            // The length is added only after a successful append, so state stays the total length
            // written through this holder.
            state += str.length();
        } catch (IOException e) {
            throw new GameException(e);
        }
    }
}
