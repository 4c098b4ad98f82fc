package app.core;

import java.util.Optional;
import java.util.stream.Stream;

import java.nio.ByteBuffer;

/**
 * Runnable that acts on an advanced search dialog according to mode. Mode 0 dispatches over every
 * binding key and then loads binding values from the selected record's bytes. Mode 1 serializes
 * the bindings and either reports an outcome or opens a confirmation dialog. Any other mode
 * dismisses through DialogRegistry with the dialog's clear button.
 */
public final class ResponseTask implements Runnable {

    // Selects which action run() performs.
    public final int mode;
    public final AdvancedSearchDialog session;

    public ResponseTask(AdvancedSearchDialog session, int n) {
        this.mode = n;
        this.session = session;
    }

    @Override
    public final void run() {

        switch (this.mode) {
            case 0: {
                ShortKeyHashMap shortKeyHashMap = this.session.bindings;

                KeySetView keySetView = new KeySetView(shortKeyHashMap);
                Stream stream = keySetView.stream();
                ActionDispatcher actionDispatcher = new ActionDispatcher(1);

                stream.forEach(actionDispatcher);
                TypedRecord2 record = (TypedRecord2) ((NamedValue) this.session.scrollPane.getValue()).payload;
                if (record != null) {

                    // The record holds one count byte, then for each entry a short binding key
                    // followed by data that the matching channel reads itself. The count byte is
                    // signed, so values above 127 read as negative and no entry is read.
                    ByteBuffer byteBuffer = ByteBuffer.wrap(record.data);
                    byte b = byteBuffer.get();
                    for (int i = 0; i < b; ++i) {
                        Object object3 = shortKeyHashMap.get(byteBuffer.getShort());
                        ChannelCodec channel = (ChannelCodec) object3;

                        channel.read(byteBuffer);
                    }
                }
                return;
            }
            case 1: {
                final byte[] bindingData = this.session.serializeBindings();
                if (bindingData == null) {
                    return;
                }

                // A first byte of 0 only shows message 8082.
                if (bindingData[0] == 0) {
                    AppState.licenseState.notifyGame(Strings2.get(8082));
                } else {

                    TypedRecord2 dataUnit = (TypedRecord2) ((NamedValue) this.session.scrollPane.getValue()).payload;
                    SavedSearches visitor = this.session.session;

                    // Looks for a record that matches both the serialized bindings and the
                    // selected record, and a match yields a name reported with message 8126.
                    Optional o = (((ByteMap) visitor.records).values()).stream().filter(
                            new FilterPredicate4(6, bindingData)).filter(new FilterPredicate4(7, dataUnit)).map(new DispatchFunction(22)).findFirst();

                    GameSession character;
                    String builder;
                    if (o.isPresent()) {
                        character = AppState.licenseState;
                        String defName = (String) o.get();

                        builder = Strings2.format(8126, defName);

                    } else {

                        // The byte cast wraps above 127, so level 120 gives 130, which is stored
                        // as -126.
                        byte energyCost = (byte) (AppState.licenseState.character.level + 10);
                        // remover is true once the count for the dialog's mode reaches the cost; a
                        // count of 15 against a cost of 15 qualifies.
                        boolean remover = visitor.countFor(this.session.mode) >= energyCost;

                        byte index = OpcodeParser.indexOfCode(dataUnit, visitor);
                        if (index == -1) {
                            return;
                        }

                        // With a selected record the user picks from submit, validate and dismiss
                        // buttons, and the validate action receives remover and the cost.
                        if (dataUnit != null) {

                            Button3 submitButton = new Button3(Strings2.get(8128));
                            submitButton.addListener(new BindingAction(this.session, index, bindingData, 2));
                            Button3 validateButton = new Button3(Strings2.get(8129));
                            validateButton.addListener(new ValidateTask(this.session, remover, energyCost, dataUnit, bindingData));
                            Button3 dismissButton = new Button3(Strings2.get(MessageKeys.dismissKey));
                            App.instance.showDialog(new ConfirmDialog8(new TextLabel3(Strings2.get(8127)), submitButton, validateButton, dismissButton, this.session.clearButton));
                            return;
                        }
                        // Without a selected record, a count below the cost submits directly;
                        // otherwise message 8079 reports the cost.
                        if (!remover) {

                            this.session.submitField(index, bindingData);
                            return;
                        }
                        character = AppState.licenseState;
                        String energyString = String.valueOf(energyCost);

                        builder = Strings2.format(8079, energyString);
                    }
                    character.notifyGame(builder);
                }
                return;
            }
        }
        // Only modes other than 0 and 1 reach this line, since both of those cases return on every
        // path.
        DialogRegistry.dismiss(this.session.clearButton);

    }
}
