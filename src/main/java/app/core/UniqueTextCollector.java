package app.core;

/**
 * Forwards each text chunk that the collector has not seen yet to the collector.
 */
public final class UniqueTextCollector extends ResourceSink {

    public final TextCollector collector;
    public final PatternLexer font;

    public UniqueTextCollector(TextCollector collector, PatternLexer texturePacker) {
        this.collector = collector;
        this.font = texturePacker;
    }

    @Override
    public void onTextFound(CStringView text, ReaderValue reader2, boolean inScript) {
        String value = text.toString();

        // dedupe: skip if this string was already processed
        if (!this.collector.seenTexts.contains(value)) {
            this.collector.prepare();
            this.collector.seenTexts.add(value);
            this.collector.addText(reader2.getString(), value, true, this.font);
        }
    }
}
