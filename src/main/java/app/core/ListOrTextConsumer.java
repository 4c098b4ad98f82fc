/*
 * Consumer that feeds a result back into an auction screen, with behaviour chosen by kind. Kind 0
 * takes a list: it replaces the screen's active list with the list's elements, signals a filter
 * change, resets to the first page and reloads. Every other kind takes a string, puts it in the
 * search field and updates that field's focus.
 */
package app.core;

import java.util.Objects;

import java.util.List;
import java.util.function.Consumer;

public final class ListOrTextConsumer implements Consumer {
    public final int kind;
    public final AuctionScreen owner;

    public ListOrTextConsumer(AuctionScreen screen, int n) {
        this.kind = n;
        this.owner = screen;
    }

    @Override
    public final void accept(Object o) {
        final int n = this.kind;
        final AuctionScreen proprietor = owner;
        switch (n) {
            default:
                final String s = (String) o;
                final EditField field = proprietor.searchField;
                field.setText(s);
                field.updateFocus();
                return;

            case 0:
                final List list = (List) o;
                proprietor.activeList().clear();
                final ArrayBase domItems = proprietor.activeList();
                Objects.requireNonNull(domItems);
                list.forEach(new CollectionAdder(0, domItems));
                proprietor.onFilterChanged();
                // The page is reset before reloadItems, so the reload starts from page 0 with the
                // new list.
                proprietor.pageNumber = 0;
                proprietor.reloadItems();
                return;

        }
    }

    @Override
    public final Consumer andThen(Consumer consumer) {
        switch (this.kind) {
            default:
                // Every kind keeps the default Consumer chaining.
                return Consumer.super.andThen(consumer);
        }
    }

}
