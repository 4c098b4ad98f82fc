/*
 * Routes key codes to one of two widgets chosen by kind: kind 0 closes a dialog on key 66, and any
 * other kind drives a console screen. For the console, key 66 submits the typed line, 19 and 20
 * step backward and forward through history, and 92 and 93 scroll the text area by 60. A submitted
 * line enters history unless it repeats the last entry, and is then matched against the registered
 * preset commands.
 */
package app.core;

import java.util.Iterator;

public final class KeyDispatcher implements IntCallback {

    public final int kind;
    public final Widget target;

    public KeyDispatcher(int kind, Widget target) {
        this.kind = kind;

        this.target = target;
    }

    @Override
    public final void onValue(int keyCode) {
        // The widget is cast according to kind, so a target of the wrong type fails with a
        // ClassCastException.
        int kind = this.kind;
        Widget widget = this.target;
        switch(kind) {
            case 0: {
                if(keyCode == 66) {
                    DialogRegistry.closeDialog(((DialogWidget)widget).resultCode);
                }

                return;
            }
            default: {
                if(keyCode == 66) {
                    ConsoleScreen console = (ConsoleScreen)widget;
                    String line = console.inputField.model.getText();
                    // An empty line is ignored, while any other line clears the field before it is
                    // dispatched.
                    if(line.length() > 0) {
                        console.inputField.setText("");
                        String[] words = line.split(" ");
                        // A line of only spaces splits into zero words, so it is dropped after the
                        // field has already been cleared.
                        if(words.length != 0) {
                            // Only an exact repeat of the newest entry is skipped, so an older
                            // duplicate is still added.
                            if(console.history.size() == 0 || !((String)DuelUtils.fromEnd(console.history, 1)).equals(line)) {
                                console.history.add(line);
                            }

                            // Setting the offset one past the last entry makes the first backward
                            // step recall the newest line.
                            console.scrollOffset = console.history.size();
                            Iterator iterator = PresetRegistry.INSTANCE.presets.iterator();
                            Command command;
                            String name;
                            boolean active;
                            // Active commands match by word, inactive ones only by the whole line.
                            do {
                                // If no preset matches, the message names only the first word and
                                // nothing runs.
                                if(!iterator.hasNext()) {
                                    String message = DuelUtils.appendAll(new StringBuilder("Command "), words[0], " not found");
                                    synchronized(console) {
                                        console.appendHtml(message, "default");
                                        return;
                                    }
                                }

                                command = (Command)iterator.next();
                                name = command.name;
                                active = command.active;
                            }
                            while((!active || !AddressUtil.matchesWord(line, name)) && (active || !line.equalsIgnoreCase(name)));

                            // The first matching preset in iteration order runs, and it receives a
                            // fresh split of the whole line.
                            command.execute(line.split(" "));
                        }
                    }
                }
                else if(keyCode == 19) {
                    ConsoleScreen console = (ConsoleScreen)widget;
                    int offset = console.scrollOffset;
                    // At offset 0 there is no older entry to recall.
                    if(offset <= 0) {
                        return;
                    }

                    int index = console.scrollOffset = offset - 1;
                    String entry = (String)console.history.get(index);
                    console.inputField.setText(entry);
                    // Places the cursor at the end of the recalled text, clamped to the field's
                    // current length.
                    console.inputField.moveCursor(MathUtils.clampInt(entry.length(), 0, console.inputField.model.getText().length()), false);
                }
                else if(keyCode == 20) {
                    ConsoleScreen console = (ConsoleScreen)widget;
                    // Forward stepping stops at the last entry and never returns to the position
                    // one past the end.
                    if(console.scrollOffset >= console.history.size() - 1) {
                        return;
                    }

                    int index = ++console.scrollOffset;
                    String entry = (String)console.history.get(index);
                    console.inputField.setText(entry);
                    console.inputField.moveCursor(MathUtils.clampInt(entry.length(), 0, console.inputField.model.getText().length()), false);
                }
                else if(keyCode == 92) {
                    ScrollPane pane = ((ConsoleScreen)widget).textArea;
                    // Scrolls relative to the current scrollbar value, subtracting 60 here and
                    // adding 60 for key 93.
                    pane.setVerticalScrollPosition(pane.verticalScrollbar.value - 60);
                }
                else if(keyCode == 93) {
                    ScrollPane pane = ((ConsoleScreen)widget).textArea;
                    pane.setVerticalScrollPosition(pane.verticalScrollbar.value + 60);
                }

                return;
            }
        }
    }
}
