package app.core;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * Shows a loaded mail in the mail panel.
 */
public final class MailReadBuilder extends Message2 {
    public Attachment mail;

    @Override
    public final void readFields() {
        if (getResultCode() == 1) {
            mail = loadAttachment(getResultCode() == 1, true);
        }
    }

    @Override
    public final void apply() {
        GameSession gameSession = getSession();
        Attachment mail = this.mail;

        BattleSetupScreen screen = ((ClientSession) gameSession).eventHandler.screen;
        if (screen != null) {
            MailPanel panel = screen.mailPanel;
            if (panel != null) {
                if (mail == null) {
                    panel.openMailId = EntityId.NONE;
                    Client.session.handleErrorMessage(Strings2.getString(5820));
                    panel.closeMail();
                } else {
                    MailList mailList = panel.receivedList;
                    Attachment[] mails = mailList.mails;
                    EntityId mailId = mail.id;
                    // mark the opened mail as read and refresh its rows
                    if (mails != null) {
                        for (Attachment listed : mails) {
                            if (listed.id.equals(mailId)) {
                                listed.unread = 0;
                                for (int i = 0; i < mailList.mails.length; i++) {
                                    if (mailId.equals(mailList.mails[i].id)) {
                                        mailList.rows[i].refresh();
                                    }
                                }
                                break;
                            }
                        }
                    }
                    // foreign: the mail is not addressed to the current account
                    Account account = Client.account;
                    boolean foreign;
                    if (account != null) {
                        EntityId accountId = account.id;
                        foreign = !mail.recipientId.equals(accountId);
                    } else {
                        foreign = false;
                    }
                    panel.openMailId = mailId;
                    TextInput senderInput = panel.senderField = new TextInput(null);
                    String senderText;
                    if (foreign) {
                        senderText = mail.recipientName;
                    } else {
                        boolean fromPlayer = mail.senderId.isPlayer();
                        String senderName = mail.senderName;
                        senderText = fromPlayer ? senderName : Strings2.translate(senderName);
                    }
                    senderInput.setText(senderText);
                    panel.senderField.setReadOnly(true);
                    TextInput subjectInput = panel.subjectField = new TextInput(null);
                    boolean subjectFromPlayer = mail.senderId.isPlayer();
                    String subject = mail.subject;
                    subjectInput.setText(Markup.strip(!subjectFromPlayer ? Strings2.translate(subject) : subject));
                    panel.subjectField.setReadOnly(true);
                    Date date = new Date();
                    int expiresAt = mail.expiresAt;
                    date.setTime(expiresAt * 1000L);
                    int remaining = expiresAt - (int) (System.currentTimeMillis() / 1000L);
                    UiElement expiryLabel = new TextLabel(TimeFormat.formatRemaining(remaining, 1));
                    expiryLabel.setStyle("label-title-small");
                    new TextLabel(Strings2.getString(5830)).setStyle("label-title-small");
                    TextInput bodyInput = new TextInput(null);
                    panel.bodyField = bodyInput;
                    bodyInput.multiline = true;
                    bodyInput.setReadOnly(true);
                    panel.bodyField.setStyle("body-editfield");
                    ArrayList<MailItemView> allViews = new ArrayList<>();
                    ArrayList<MailItemView> slotViews = new ArrayList<>();
                    ArrayList<MailItemView> stackViews = new ArrayList<>();
                    ArrayList<MailItemView> otherViews = new ArrayList<>();
                    MailItemView primaryView = null;
                    for (MailItem item : (Collection<MailItem>) mail.items.values()) {
                        if (item.isClaimed() && !foreign) {
                            continue;
                        }
                        MailItemView itemView = new MailItemView(panel, item, foreign);
                        allViews.add(itemView);
                        switch (MailItemKinds.switchMap[item.kind.index]) {
                            case 1:
                                primaryView = itemView;
                                continue;
                            case 2:
                                slotViews.add(itemView);
                                continue;
                            case 3:
                                stackViews.add(itemView);
                                continue;
                            default:
                                otherViews.add(itemView);
                                continue;
                        }
                    }
                    panel.itemViews = (MailItemView[]) allViews.toArray(new MailItemView[0]);
                    UiButton senderButton = new UiButton(Strings2.getString(5844));
                    senderButton.setOnClick(new MailAction(panel, mail, 0));
                    EntityId senderId = mail.senderId;
                    senderButton.setEnabled(senderId.isPlayer());
                    UiButton returnButton = new UiButton(Strings2.getString(5908));
                    returnButton.setOnClick(new MailAction(panel, mail, 1));
                    // enabled when a returnable player mail still holds an unclaimed item
                    boolean canReturn = false;
                    if (senderId.isPlayer() && mail.returnable) {
                        if (mail.items.isEmpty()) {
                            throw new RuntimeException();
                        }
                        Iterator iterator = mail.items.values().iterator();
                        while (iterator.hasNext()) {
                            if (!((MailItem) iterator.next()).isClaimed()) {
                                canReturn = true;
                                break;
                            }
                        }
                    }
                    returnButton.setEnabled(canReturn);
                    LayoutBox content = new LayoutBox();
                    LayoutGrid layout = content.layout;
                    layout.column(0).padLeft(5.0F);
                    layout.column(0).padRight(5.0F);
                    layout.defaults.expandX();
                    LayoutBox header = new LayoutBox();
                    if (!foreign) {
                        boolean system = senderId.isSystem();
                        byte category = mail.category;
                        String tag;
                        if (system) {
                            tag = "tag-system";
                        } else {
                            tag = MailTags.tagFor(category, senderId);
                        }
                        if (!tag.isEmpty()) {
                            IconView tagIcon = new IconView(32, 16, 0);
                            IconSprite sprite = tagIcon.sprite;
                            IconFrame[] frames = new IconFrame[1];
                            IconFrame frame = (IconFrame) Assets.getInstance().frames.get(tag);
                            Objects.requireNonNull(frame);
                            frames[0] = frame;
                            sprite.setFrames(frames);
                            tagIcon.sprite.setFrameRange(1, 2);
                            header.addActor(tagIcon);
                            String tooltip;
                            if (senderId.isSystem()) {
                                tooltip = Strings2.getString(5798);
                            } else {
                                long senderValue = senderId.value;
                                String categoryName;
                                int textId;
                                switch (category) {
                                    case 1:
                                        textId = 1551;
                                        categoryName = Strings2.getString(textId);
                                        break;
                                    case 2:
                                        textId = 1552;
                                        categoryName = Strings2.getString(textId);
                                        break;
                                    case 3:
                                        textId = 1553;
                                        categoryName = Strings2.getString(textId);
                                        break;
                                    case 4:
                                        textId = 1554;
                                        categoryName = Strings2.getString(textId);
                                        break;
                                    case 5:
                                    case 6:
                                        textId = senderValue != 16413433L && senderValue != 16361786L ? 1556 : 1562;
                                        categoryName = Strings2.getString(textId);
                                        break;
                                    case 7:
                                        textId = senderValue == 348339L ? 1561 : 1557;
                                        categoryName = Strings2.getString(textId);
                                        break;
                                    case 8:
                                        textId = 1558;
                                        categoryName = Strings2.getString(textId);
                                        break;
                                    case 9:
                                        textId = 1559;
                                        categoryName = Strings2.getString(textId);
                                        break;
                                    case 10:
                                        textId = 1560;
                                        categoryName = Strings2.getString(textId);
                                        break;
                                    default:
                                        categoryName = "";
                                        break;
                                }
                                tooltip = Strings2.format(5799, categoryName);
                            }
                            tagIcon.setTooltip(tooltip);
                            tagIcon.tooltipDelay = 0;
                            panel.senderField.setTooltip(tooltip);
                            ((UiElement) panel.senderField).tooltipDelay = 0;
                        }
                    }
                    TextInput sender = panel.senderField;
                    header.layout.add(sender).growX();
                    header.addActor(expiryLabel);
                    content.addActor(header);
                    content.row();
                    layout.add(panel.subjectField).growBoth();
                    content.row();
                    layout.add(panel.bodyField).growBoth();
                    LayoutBox itemsBox = new LayoutBox();
                    if (primaryView == null && slotViews.isEmpty()) {
                        stackViews.isEmpty();
                    }
                    LayoutGrid itemsLayout = itemsBox.layout;
                    if (primaryView != null) {
                        new TextLabel(Strings2.getString(5831)).setStyle("label-title-small");
                        Client.markLayout();
                        itemsLayout.add(primaryView.icon).expandX();
                        itemsLayout.add(primaryView.label).expandX();
                        Client.markLayout();
                    }
                    if (!slotViews.isEmpty()) {
                        LayoutBox slotBox = new LayoutBox();
                        slotBox.layout.defaults.alignLeft();
                        for (MailItemView itemView : slotViews) {
                            itemView.icon.setStyle("item-slot");
                            slotBox.addActor(itemView.icon);
                        }
                        new TextLabel(Strings2.getString(5832)).setStyle("label-title-small");
                        (panel.slotButton = new UiButton(Strings2.getString(5899))).setOnClick(new ItemListAction(panel, slotViews, 0));
                        panel.slotButton.setStyle("button-small2");
                        Client.markLayout();
                        itemsBox.row();
                        LayoutCell slotCell = itemsLayout.add(slotBox);
                        slotCell.expandX();
                        if (!foreign) {
                            Client.markLayout();
                            itemsBox.row();
                            itemsBox.addActor(panel.slotButton);
                        } else {
                            slotCell.colspan = 2;
                            slotCell.expandX();
                        }
                    }
                    if (!stackViews.isEmpty()) {
                        LayoutBox stackBox = new LayoutBox();
                        for (MailItemView itemView : stackViews) {
                            UiElement icon = itemView.icon;
                            stackBox.layout.add(icon).alignLeft();
                        }
                        new TextLabel(Strings2.getString(5833)).setStyle("label-title-small");
                        (panel.stackLeftButton = new UiButton(Strings2.getString(5897))).setOnClick(new ItemListAction(panel, stackViews, 1));
                        panel.stackLeftButton.setStyle("button-small2");
                        (panel.stackRightButton = new UiButton(Strings2.getString(5898))).setOnClick(new ItemListAction(panel, stackViews, 2));
                        panel.stackRightButton.setStyle("button-small2");
                        Client.markLayout();
                        itemsBox.row();
                        Client.markLayout();
                        itemsBox.addActor(stackBox);
                        if (!foreign) {
                            LayoutBox buttonBox = new LayoutBox();
                            Client.markLayout();
                            UiButton leftButton = panel.stackLeftButton;
                            LayoutGrid buttonLayout = buttonBox.layout;
                            LayoutCell leftCell = buttonLayout.add(leftButton);
                            leftCell.alignLeft();
                            leftCell.padRight(5.0F);
                            buttonLayout.add(panel.stackRightButton).alignCenter();
                            itemsBox.row();
                            itemsLayout.add(buttonBox).colspan = 2;
                        }
                    }
                    if (!otherViews.isEmpty()) {
                        itemsBox.row();
                    }
                    for (MailItemView itemView : otherViews) {
                        itemsBox.addActor(itemView.icon);
                        itemsBox.addActor(itemView.label);
                    }
                    if (itemsBox.getCellCount() > 0) {
                        content.row();
                        content.addActor(itemsBox);
                    }
                    if (!senderId.isNpc() && !foreign) {
                        content.row();
                        layout.add(senderButton).alignRight();
                        content.row();
                        layout.add(returnButton).alignRight();
                    }
                    ScrollBox scrollBox = new ScrollBox(content);
                    scrollBox.setStyle("read-mail");
                    scrollBox.setScrollMode(2);
                    LayoutBox view = new LayoutBox();
                    view.layout.add(scrollBox).growBoth();
                    LayoutBox receivedView;
                    if (foreign) {
                        receivedView = null;
                    } else {
                        receivedView = view;
                    }
                    mailList.setDetail(receivedView);
                    LayoutBox sentView = foreign ? view : null;
                    panel.sentList.setDetail(sentView);
                    panel.relayout();
                    panel.setPendingAction(new MailAction(panel, mail, 2));
                }
            }
        }
    }
}
