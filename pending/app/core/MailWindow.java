package app.core;

public class MailWindow extends Widget {
    public Object recipientId;

    public Object replyMail;

    public Object forwardMail;

    public Object draftMail;

    public void setFrameType(int arg0) {
    }

    public CardPanel tabs;

    public Widget rootPanel;

    public Object itemsEnabled;

    public MailList inbox;

    public MailList outbox;

    public Background composePanel;

    public Widget recipientField;

    public EditField subjectField;

    public EditField bodyField;

    public NumberField moneyField;

    public ItemSlotPanel[] itemSlots;

    public MonsterSlot[] monsterSlots;

    public Button3 sendButton;

    public EditField costField;

    public void updateCost() {
    }

    /** Attaches the monster given to the first empty monster slot of the letter being written. */
    public void assignUnit(PokemonInstance monster) {
        if (this.monsterSlots == null) {
            return;
        }
        for (MonsterSlot slot : this.monsterSlots) {
            if (slot != null && slot.getMonster() == null) {
                slot.pokemon = monster;
                slot.updateView();
                this.updateCost();
                return;
            }
        }
    }

    public MailWindow() {
    }

    public MailWindow(boolean arg0, boolean arg1) {
    }

    public void setCloseListener(MailAction arg0) {
    }

    public void addChild(Object arg0) {
    }
}
