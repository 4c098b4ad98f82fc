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

    public ItemSlot[] itemSlots;

    public MonsterSlot[] monsterSlots;

    public Button3 sendButton;

    public EditField costField;

    public void updateCost() {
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
