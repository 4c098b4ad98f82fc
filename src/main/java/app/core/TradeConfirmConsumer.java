/*
 * Runs with the list of allowed entries, disposes the session, then collects every item that at
 * least one entry refuses. When nothing is refused, it shows a text dialog with command 19.
 * Otherwise it shows a dialog with command 20 wrapping a scrollable table, with a header and one
 * creature card per refused item. Either dialog is styled and shown through the host's dialog.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

public final class TradeConfirmConsumer implements Consumer {
    public final MultiSelection host;
    public final ViewBase2 session;
    public final PokemonInstance[] items;
    public final ConfirmDialog8 parentView;

    public TradeConfirmConsumer(MultiSelection host, ViewBase2 session, PokemonInstance[] items, ConfirmDialog8 parentView) {
        this.host = host;
        this.session = session;
        this.items = items;
        this.parentView = parentView;
    }

    @Override
    public final void accept(Object result) {
        List allowedList = (List) result;
        MultiSelection host = this.host;
        // The session is disposed before any dialog is built, whatever the outcome.
        this.session.dispose();
        ArrayList selected = new ArrayList();
        // Collect every item that at least one entry refuses.
        for(PokemonInstance item : this.items) {
            PetStats identifier = item.stats;
            Unit3 info = item.effectiveInfo;
            // Stops at the first refusing entry, so an item appears once even when several refuse
            // it. An empty list refuses nothing and leads to the plain text dialog.
            Iterator iterator = allowedList.iterator();
            while(true) {
                if(!iterator.hasNext()) {
                    break;
                }

                Object entry = iterator.next();
                if(!((Packet2)entry).canAccept(identifier, info)) {
                    selected.add(item);
                    break;
                }
            }
        }

        ConfirmDialog8 confirmDialog;
        if(selected.isEmpty()) {
            // The branch with no refused items needs only a text label from string 1988.
            confirmDialog = new ConfirmDialog8(new TextLabel3(Strings2.get(1988)), new CommandTask2(19), this.parentView, AppHelper.converterDefault);
        }
        else {
            TableWidget2 table = new TableWidget2();
            table.setStyle("trade-confirm-widget");
            confirmDialog = new ConfirmDialog8(table, new CommandTask2(20), this.parentView, AppHelper.converterDefault);
            ScrollPane scrollPane = new ScrollPane(null);
            scrollPane.setScrollbarPolicy(2);
            TableWidget2 content = new TableWidget2();
            FlexLayout model = content.model;
            // The header row comes from lookup 1985, and each card below sits in its own filled
            // row with 5 units of padding.
            model.createLookupItem(1985);
            model.row();
            Iterator selectedIterator = selected.iterator();
            while(selectedIterator.hasNext()) {
                Object next = selectedIterator.next();
                // Each card takes the confirm dialog as an argument, which is why the dialog is
                // created before the cards.
                Cell2 cell = model.add(MultiSelection.createCreatureCard(((PokemonInstance)next), confirmDialog));
                cell.fill();
                cell.setPadding(5f);
                model.row();
            }

            scrollPane.setContent(content);
            table.model.add(scrollPane);
        }

        // Both branches style the dialog, and the refusal branch also styles its outer table.
        confirmDialog.setStyle("trade-confirm-widget");
        host.dialog.show(confirmDialog);
    }
}
