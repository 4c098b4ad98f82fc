/*
 * Card panel that creates SystemChatMessage children and refreshes them as a group; refresh skips
 * any child of another type.
 */
package app.core;

import java.util.ArrayList;

public final class EffectGroup extends CardPanel implements Refreshable {
    public final SystemChatMessage createChild(int typeId, Background listener) {
        SystemChatMessage card = new SystemChatMessage(this);
        // A new card is refreshed only when the requested typeId differs from its initial one.
        if (typeId != card.typeId) {
            card.typeId = typeId;
            card.refresh();
        }
        card.setListener(listener);
        this.addChild(card);
        return card;
    }

    @Override
    public void refresh() {
        for (Object child : (ArrayList<?>) this.children) {
            if (child instanceof SystemChatMessage) {
                ((SystemChatMessage) child).refresh();
            }
        }
    }
}
