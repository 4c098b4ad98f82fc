package app.core;

/**
 * A click or tab-select action of the guild window (GuildWindow), chosen by number: 0 the action
 * button, 1 the status label of a member without a rank, 2 the title label, 3 the clear button, 4
 * selecting the log tab.
 */
public class WindowAction implements Runnable {
    public final GuildWindow window;
    public final int action;

    public WindowAction(GuildWindow window, int action) {
        this.window = window;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 4:
                // The log tab asks for the log's first page (ShortStepper pages on from there).
                window.appendLogEntry((short) 0);
                return;
            case 0: {
                // The message of the day is edited in the name field (500 long): its OK sends it
                // (GuildEditCloseTask 1, closeSession), its cancel drops it (0).
                if (window.editSession != null) {
                    return;
                }
                window.editSession = new EditSession();
                window.nameField.setText(window.guildState.info.iconName);
                ScrollPane editor = new ScrollPane(window.nameField);
                // Sized by its field, scrolling as the window's other panes (policy 2): the default
                // policy asks for no size, which left the field untouchable in the dialog.
                editor.setScrollbarPolicy(2);
                Button3 ok = new Button3(Strings2.get(MessageKeys.CONFIRM));
                ok.addListener(new GuildEditCloseTask(window, editor, 1));
                Button3 cancel = new Button3(Strings2.get(MessageKeys.CANCEL));
                cancel.addListener(new GuildEditCloseTask(window, editor, 0));
                App.instance.showDialog(new ConfirmDialog8(editor, ok, null, cancel, (Button3) null));
                return;
            }
            case 1:
                // The leader's label starts the guild's timed state (2713) or ends it (2716): the
                // guild's flag request, CommandTask2 14 and 13.
                new CommandTask2(window.guildState.info.isTimed() ? 13 : 14).run();
                return;
            case 2: {
                // The name typed beside the title is invited (the chat's invite, CommandRunnable 14).
                String name = window.messageField.model.text;
                AppState.licenseState.connection.sendPacket(new TextWriter(name));
                window.messageField.setText("");
                return;
            }
            case 3: {
                // The ranks' boxes go out as one mask each, in TimedStatus' flags order (A FATAL
                // to E OK), then each rank name edited.
                ShortPayloadRecord masks = new ShortPayloadRecord();
                masks.valueA = window.permissionMask(StatusCode2.FATAL);
                masks.valueB = window.permissionMask(StatusCode2.ERROR);
                masks.valueC = window.permissionMask(StatusCode2.WARN);
                masks.valueD = window.permissionMask(StatusCode2.THROW);
                masks.valueE = window.permissionMask(StatusCode2.OK);
                AppState.licenseState.connection.sendPacket(masks);
                for (StatusCode2 rank : StatusCode2.CACHED_VALUES) {
                    Widget label = window.rowLabels[rank.code];
                    if (label instanceof EditField && !((EditField) label).model.text.equals(window.guildState.rankName(rank))) {
                        AppState.licenseState.connection.sendPacket(new StringPacketWriter(rank, ((EditField) label).model.text));
                    }
                }
                return;
            }
            default:
                return;
        }
    }
}
