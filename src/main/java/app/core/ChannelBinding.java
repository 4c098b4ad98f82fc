/*
 * Pairs a titled label with an editable dropdown field, so one value can be chosen from a fixed
 * list, read from a ByteBuffer and written back to one. Reading decodes a value with readDecoder
 * and shows its stringMapper text. Writing passes the first item accepted by a FilterPredicate4
 * built on this binding, or null, to writer. isBusy and isClosed judge the field's current text.
 */
package app.core;


import java.nio.ByteBuffer;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.stream.Collectors;

public final class ChannelBinding implements ChannelCodec {
    public final List items;
    public final int channelIndex;
    public final Function stringMapper;
    public final Function readDecoder;
    public final BiConsumer writer;
    public final EditField effectChain;
    public final TextLabel3 tagKey;

    public ChannelBinding(String label, List items, int channelIndex, Function stringMapper, BiConsumer writer, Function readDecoder) {
        this.items = items;
        this.channelIndex = channelIndex;
        this.stringMapper = stringMapper;
        this.readDecoder = readDecoder;
        this.writer = writer;
        EditField editField = new EditField(null);
        this.effectChain = editField;
        this.tagKey = KeyFactory.createTitledLabel(label);
        editField.enableDropdown();
        // The completions are the items' texts that start with what is typed.
        editField.setSuggestionSource(new SuggestionProvider(2, (List) items.stream().map(stringMapper).collect(Collectors.toList())));
    }

    @Override
    public void reset() {
        this.effectChain.setText("");
    }

    @Override
    public boolean isBusy() {
        return !this.effectChain.getText().isEmpty();
    }

    @Override
    public Widget[] getCells() {
        return new Widget[]{this.tagKey, this.effectChain};
    }

    @Override
    public void read(ByteBuffer buffer) {
        EditField editField = this.effectChain;
        Object value = this.readDecoder.apply(buffer);
        editField.setText((String) this.stringMapper.apply(value));
        // Puts the cursor after the last character, so further typing appends.
        editField.moveCursor(editField.getTextLength(), false);
    }

    @Override
    public void write(ByteBuffer buffer) {
        Object first = this.items.stream().filter(new FilterPredicate4(10, this)).findFirst().orElse(null);
        this.writer.accept(buffer, first);
    }

    @Override
    public boolean isClosed() {
        EditField editField = this.effectChain;
        // An empty field counts as closed. Only non-empty text with no matching item returns
        // false, after showing a message formatted from channelIndex and the text when
        // Strings2.table has that key.
        if (editField.getText().isEmpty()) {
            return true;
        }
        Object first = this.items.stream().filter(new FilterPredicate4(10, this)).findFirst().orElse(null);
        if (first != null) {
            return true;
        }
        if (Strings2.table.hasKey(this.channelIndex)) {
            App.instance.showMessage(Strings2.format(this.channelIndex, editField.getText()));
        }
        return false;
    }
}
