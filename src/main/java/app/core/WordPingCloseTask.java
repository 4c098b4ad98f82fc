/*
 * Closes a WordPingWindow through the HUD. Kind 0 only calls toggleTrade.
 */
package app.core;

public final class WordPingCloseTask implements Runnable {
    public final int kind;
    public final WordPingWindow owner;
    public final MainHud target;

    public WordPingCloseTask(WordPingWindow owner, MainHud target, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.target.toggleTrade();
                return;
        }
        // Any other kind stores the highlight settings before closing.
        WordPingWindow container = this.owner;
        DateFormats.nameHighlight = container.titleSpec.isChecked();
        DateFormats.whisperHighlight = container.bodySpec.isChecked();
        // Newlines in the word list become semicolons, so "a\nb" is stored as "a;b".
        DateFormats.chatNotificationWords = container.textView.model.text.replaceAll("\n", ";");
        DateFormats.languageCodes = null;
        // saveConfig runs after all four fields are set, so the saved config holds the new values.
        DateFormats.saveConfig();
        this.target.toggleTrade();
    }
}
