/*
 * Consumer that appends each accepted object to a shared list, casting it to BattleLayout when
 * kind is 0 and to TimeSpan otherwise.
 */
package app.core;


import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class ItemCollector implements Consumer {
    public final int kind;
    public final List list;

    public ItemCollector(int i, ArrayList arrayList) {
        this.kind = i;
        this.list = arrayList;
    }

    @Override // java.util.function.Consumer
    public final Consumer andThen(Consumer consumer) {
        switch (this.kind) {
            default:
                // Every kind uses the default Consumer composition.
                return Consumer.super.andThen(consumer);
        }
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // An object of the wrong type makes the cast throw ClassCastException before
                // anything is added.
                this.list.add((BattleLayout) obj);
                return;
            default:
                this.list.add((TimeSpan) obj);
                return;
        }
    }
}
