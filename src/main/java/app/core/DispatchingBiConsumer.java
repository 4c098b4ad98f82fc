/*
 * Acts as one BiConsumer whose action is fixed by the integer kind given at construction. accept
 * casts target and both arguments to the types that kind expects. Kind 0 adds a count-and-text
 * item to a table's layout, kind 1 forwards a string to a per-descriptor sink, and kind 2 removes
 * a dialog from a scene. Every other kind writes an index byte into a buffer.
 */
package app.core;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Set;
import java.util.function.BiConsumer;

public final class DispatchingBiConsumer implements BiConsumer {
    public final int kind;
    public final Object target;

    public DispatchingBiConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object a, Object b) {
        switch (this.kind) {
            case 0: {
                TableWidget2 table = (TableWidget2) this.target;
                Integer first = (Integer) a;
                Set second = (Set) b;
                // A zero key adds nothing; otherwise, for example, key 3 with a two-element set
                // yields "2x " followed by the string for 3.
                if (first.intValue() != 0) {
                    FlexLayout model = table.model;
                    model.createTextItem(second.size() + "x " + Strings2.get(first)).finish();
                }
                return;
            }
            case 1: {
                SettingsScreen2 screen = (SettingsScreen2) this.target;
                ResourceDescriptor2 descriptor = (ResourceDescriptor2) a;
                String value = (String) b;
                // A descriptor with no registered dispatcher makes get return null, and the next
                // line then throws NullPointerException.
                StringDispatcher dispatcher = (StringDispatcher) screen.customEntriesById.get(descriptor);
                dispatcher.sink.accept(value);
                return;
            }
            case 2: {
                MainScene scene = (MainScene) this.target;
                Widget widget = (Widget) a;
                FormDialog dialog = (FormDialog) b;
                String[] texts = ToggleView.labels;
                scene.removeChild(dialog);
                return;
            }
            default: {
                Object[] items = (Object[]) this.target;
                ((ByteBuffer) a).put((byte) Arrays.asList(items).indexOf(b));
                return;
            }
        }
    }
}
