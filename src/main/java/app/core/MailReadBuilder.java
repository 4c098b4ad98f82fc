/*
 * Reads an optional mail from the message and shows it in the mail window's read view. readFields
 * must run first, because apply works only from the mail field. A null mail clears the open id,
 * shows a toast and closes the panel. Otherwise apply marks the listed copy as read and decides
 * whether the mail is foreign, meaning its recipient is not the current account's character. It
 * then builds the sender, subject, body, expiry, item and button widgets, and places the finished
 * view into either the inbox or the outbox graph. Foreign mails keep claimed items visible and
 * omit the tag icon and the action buttons.
 */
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
    /**
     * Left null when the presence byte is not 1. apply treats null as a request to close the read
     * view.
     */
    public Attachment mail;

    @Override
    public final void readFields() {
        // Only a presence byte of exactly 1 reads a mail. Any other value leaves the field as it
        // was.
        if (readByte() == 1) {
            // The next byte, compared with 1, becomes readAttachment's first argument. The second
            // argument is always true.
            mail = readAttachment(readByte() == 1, true);
        }
    }

    @Override
    public final void apply() {
        GameSession gameSession = getSession();
        Attachment mail = this.mail;

        MainHud screen = gameSession.session.hud;
        // Without a HUD or a mail window the message has no effect.
        if (screen != null) {
            BattleSetupScreen panel = screen.mailWindow;
            if (panel != null) {
                if (mail == null) {
                    // The open id is reset to the zero span before the toast and onClose.
                    panel.openMailId = TimeSpan.ZERO;
                    App.instance.showToast(Strings2.get(5820));
                    panel.onClose();
                } else {
                    RowContext mailList = panel.inbox;
                    Attachment[] mails = mailList.attachments;
                    TimeSpan mailId = mail.id;
                    // mark the opened mail as read and refresh its rows
                    if (mails != null) {
                        // Stops at the first listed entry with the same id, sets its unread count
                        // to 0, and then refreshes every row whose attachment carries that id.
                        // When the attachment array is null, no row is touched.
                        for (Attachment listed : mails) {
                            if (listed.id.equals(mailId)) {
                                listed.unread = 0;
                                for (int i = 0; i < mailList.attachments.length; i++) {
                                    if (mailId.equals(mailList.attachments[i].id)) {
                                        mailList.attachmentRows[i].refresh();
                                    }
                                }
                                break;
                            }
                        }
                    }
                    // foreign: the mail is not addressed to the current account
                    // (the character the level was entered with: LevelEnterState sets it)
                    GameSession account = AppState.licenseState;
                    // With no licenseState, every mail is treated as addressed to the current
                    // account.
                    boolean foreign;
                    if (account != null) {
                        TimeSpan accountId = account.character.owner;
                        foreign = !mail.recipientId.equals(accountId);
                    } else {
                        foreign = false;
                    }
                    panel.openMailId = mailId;
                    EditField senderInput = panel.readSenderField = new EditField();
                    String senderText;
                    // For a foreign mail, the sender field shows the recipient's name instead of
                    // the sender's.
                    if (foreign) {
                        senderText = mail.recipientName;
                    } else {
                        // A positive sender id shows the name as sent. A zero or negative id
                        // passes it through resolveStringRefs first.
                        boolean fromPlayer = mail.senderId.isPositive();
                        String senderName = mail.senderName;
                        senderText = fromPlayer ? senderName : Strings2.resolveStringRefs(senderName);
                    }
                    senderInput.setText(senderText);
                    panel.readSenderField.setEditable(false);
                    EditField subjectInput = panel.readSubjectField = new EditField();
                    boolean subjectFromPlayer = mail.senderId.isPositive();
                    String subject = mail.subject;
                    // The subject follows the same positive-id rule and is then passed through
                    // WordFilter.encode.
                    subjectInput.setText(WordFilter.encode(!subjectFromPlayer ? Strings2.resolveStringRefs(subject) : subject));
                    panel.readSubjectField.setEditable(false);
                    Date date = new Date();
                    int expiresAt = mail.expiresAt;
                    // Multiplying by 1000L in long arithmetic avoids int overflow when converting
                    // seconds to milliseconds.
                    date.setTime(expiresAt * 1000L);
                    // Remaining seconds are the expiry minus the current epoch seconds. For
                    // example, an expiresAt of 1,000,000 at 999,100 seconds gives 900 for
                    // formatDuration. An expired mail gives a negative value.
                    int remaining = expiresAt - (int) (System.currentTimeMillis() / 1000L);
                    Widget expiryLabel = new TextLabel(TimeFormat.formatDuration(remaining, true));
                    expiryLabel.setStyleName("label-title-small");
                    new TextLabel(Strings2.get(5830)).setStyleName("label-title-small");
                    EditField bodyInput = new EditField();
                    panel.readBodyField = bodyInput;
                    bodyInput.multiline = true;
                    bodyInput.setEditable(false);
                    panel.readBodyField.setStyleName("body-editfield");
                    ArrayList<ListItemBinder> allViews = new ArrayList<>();
                    ArrayList<ListItemBinder> slotViews = new ArrayList<>();
                    ArrayList<ListItemBinder> stackViews = new ArrayList<>();
                    ArrayList<ListItemBinder> otherViews = new ArrayList<>();
                    ListItemBinder primaryView = null;
                    for (GameObject item : (Collection<GameObject>) mail.items.values()) {
                        // Claimed items are hidden for the account's own mail but still listed for
                        // a foreign one.
                        if (item.isClaimed() && !foreign) {
                            continue;
                        }
                        ListItemBinder itemView = new ListItemBinder(panel, item, foreign);
                        allViews.add(itemView);
                        // Items are grouped by typeIndex of their anchor: group 1 sets the single
                        // primary view, and a later match replaces an earlier one; group 2 goes to
                        // slots, group 3 to stacks, and everything else to other views.
                        switch (EnumIndexMaps2.typeIndex[item.anchor.index]) {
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
                    // Holds every built view in the iteration order of mail.items, including the
                    // primary view.
                    panel.itemViews = (ListItemBinder[]) allViews.toArray(new ListItemBinder[0]);
                    Button3 senderButton = new Button3(Strings2.get(5844));
                    // The sender and return buttons share DispatchTask5, with modes 0 and 1
                    // respectively.
                    senderButton.setOnClick(new DispatchTask5(panel, mail, 0));
                    TimeSpan senderId = mail.senderId;
                    // Only a positive sender id enables the sender button.
                    senderButton.setEnabled(senderId.isPositive());
                    Button3 returnButton = new Button3(Strings2.get(5908));
                    returnButton.setOnClick(new DispatchTask5(panel, mail, 1));
                    // enabled when a returnable player mail still holds an unclaimed item
                    boolean canReturn = false;
                    // Return is enabled only for a returnable mail from a positive sender that
                    // still holds an unclaimed item. Such a mail must carry items, because an
                    // empty map throws a RuntimeException.
                    if (senderId.isPositive() && mail.returnable) {
                        if (mail.items.isEmpty()) {
                            throw new RuntimeException();
                        }
                        Iterator iterator = mail.items.values().iterator();
                        while (iterator.hasNext()) {
                            if (!((GameObject) iterator.next()).isClaimed()) {
                                canReturn = true;
                                break;
                            }
                        }
                    }
                    returnButton.setEnabled(canReturn);
                    TableWidget2 content = new TableWidget2();
                    FlexLayout layout = content.model;
                    // Column 0 gets 5 units of padding on each side, and cells expand horizontally
                    // by default.
                    layout.column(0).padLeft(5.0F);
                    layout.column(0).padRight(5.0F);
                    layout.defaultCell.expandX();
                    TableWidget2 header = new TableWidget2();
                    // The tag icon and its tooltip are shown only for the account's own mail.
                    if (!foreign) {
                        boolean system = senderId.isZero();
                        byte category = mail.category;
                        String tag;
                        // A zero sender id always uses the "tag-system" sprite. Other ids get
                        // their tag from MailTags. An empty tag means no icon and no tooltip.
                        if (system) {
                            tag = "tag-system";
                        } else {
                            tag = MailTags.tagFor(category, senderId);
                        }
                        if (!tag.isEmpty()) {
                            SpriteLabel tagIcon = new SpriteLabel(32, 16, 0);
                            AnimatedSprite sprite = tagIcon.model;
                            Frame2[] frames = new Frame2[1];
                            Frame2 frame = AssetBank.getInstance().loadSprite(tag);
                            // A tag with no loaded sprite throws a NullPointerException here.
                            Objects.requireNonNull(frame);
                            frames[0] = frame;
                            sprite.setFrames(frames);
                            tagIcon.model.setOffset(1, 2);
                            header.addWidget(tagIcon);
                            String tooltip;
                            // A zero sender gets a fixed tooltip text. Otherwise the category text
                            // is inserted into format string 5799.
                            if (senderId.isZero()) {
                                tooltip = Strings2.get(5798);
                            } else {
                                long senderValue = senderId.ticks;
                                String categoryName;
                                int textId;
                                // Categories 1 to 10 map to their own text ids. For categories 5,
                                // 6 and 7, the text also depends on whether the sender id equals
                                // one of the fixed values. Any other category inserts an empty
                                // name.
                                switch (category) {
                                    case 1:
                                        textId = 1551;
                                        categoryName = Strings2.get(textId);
                                        break;
                                    case 2:
                                        textId = 1552;
                                        categoryName = Strings2.get(textId);
                                        break;
                                    case 3:
                                        textId = 1553;
                                        categoryName = Strings2.get(textId);
                                        break;
                                    case 4:
                                        textId = 1554;
                                        categoryName = Strings2.get(textId);
                                        break;
                                    case 5:
                                    case 6:
                                        textId = senderValue != 16413433L && senderValue != 16361786L ? 1556 : 1562;
                                        categoryName = Strings2.get(textId);
                                        break;
                                    case 7:
                                        textId = senderValue == 348339L ? 1561 : 1557;
                                        categoryName = Strings2.get(textId);
                                        break;
                                    case 8:
                                        textId = 1558;
                                        categoryName = Strings2.get(textId);
                                        break;
                                    case 9:
                                        textId = 1559;
                                        categoryName = Strings2.get(textId);
                                        break;
                                    case 10:
                                        textId = 1560;
                                        categoryName = Strings2.get(textId);
                                        break;
                                    default:
                                        categoryName = "";
                                        break;
                                }
                                tooltip = Strings2.format(5799, categoryName);
                            }
                            // The icon and the sender field share the tooltip, each with a delay
                            // of 0.
                            tagIcon.setTooltip(tooltip);
                            tagIcon.tooltipDelay = 0;
                            panel.readSenderField.setTooltip(tooltip);
                            ((Widget) panel.readSenderField).tooltipDelay = 0;
                        }
                    }
                    EditField sender = panel.readSenderField;
                    // Header order is the optional tag icon, the sender field growing
                    // horizontally, and then the expiry label.
                    header.model.add(sender).growX();
                    header.addWidget(expiryLabel);
                    content.addWidget(header);
                    layout.row();
                    // Subject and body each take their own row and grow to fill it.
                    layout.add(panel.readSubjectField).grow();
                    layout.row();
                    layout.add(panel.readBodyField).grow();
                    TableWidget2 itemsBox = new TableWidget2();
                    if (primaryView == null && slotViews.isEmpty()) {
                        stackViews.isEmpty();
                    }
                    FlexLayout itemsLayout = itemsBox.model;
                    // A primary item shows its content and button views side by side.
                    if (primaryView != null) {
                        new TextLabel(Strings2.get(5831)).setStyleName("label-title-small");
                        AppState.initPlatform();
                        itemsLayout.add(primaryView.contentView).expandX();
                        itemsLayout.add(primaryView.buttonView).expandX();
                        AppState.initPlatform();
                    }
                    // Slot items sit in a left-aligned box. Only the account's own mail gets the
                    // reset button, wired to ItemListAction mode 0. For a foreign mail, the slot
                    // cell spans two columns instead.
                    if (!slotViews.isEmpty()) {
                        TableWidget2 slotBox = new TableWidget2();
                        slotBox.model.defaultCell.left();
                        for (ListItemBinder itemView : slotViews) {
                            itemView.contentView.setStyleName("item-slot");
                            slotBox.addWidget(itemView.contentView);
                        }
                        new TextLabel(Strings2.get(5832)).setStyleName("label-title-small");
                        (panel.resetButton = new Button3(Strings2.get(5899))).setOnClick(new ItemListAction(panel, slotViews, 0));
                        panel.resetButton.setStyleName("button-small2");
                        AppState.initPlatform();
                        itemsLayout.row();
                        Cell2 slotCell = itemsLayout.add(slotBox);
                        slotCell.expandX();
                        if (!foreign) {
                            AppState.initPlatform();
                            itemsLayout.row();
                            itemsBox.addWidget(panel.resetButton);
                        } else {
                            slotCell.colspan = 2;
                            slotCell.expandX();
                        }
                    }
                    // Stack items get two buttons, using ItemListAction modes 1 and 2. They are
                    // placed in a row spanning two columns only for the account's own mail.
                    if (!stackViews.isEmpty()) {
                        TableWidget2 stackBox = new TableWidget2();
                        for (ListItemBinder itemView : stackViews) {
                            Widget icon = itemView.contentView;
                            stackBox.model.add(icon).left();
                        }
                        new TextLabel(Strings2.get(5833)).setStyleName("label-title-small");
                        (panel.observersInput = new Button3(Strings2.get(5897))).setOnClick(new ItemListAction(panel, stackViews, 1));
                        panel.observersInput.setStyleName("button-small2");
                        (panel.sorterInput = new Button3(Strings2.get(5898))).setOnClick(new ItemListAction(panel, stackViews, 2));
                        panel.sorterInput.setStyleName("button-small2");
                        AppState.initPlatform();
                        itemsLayout.row();
                        AppState.initPlatform();
                        itemsBox.addWidget(stackBox);
                        if (!foreign) {
                            TableWidget2 buttonBox = new TableWidget2();
                            AppState.initPlatform();
                            Button3 leftButton = panel.observersInput;
                            FlexLayout buttonLayout = buttonBox.model;
                            Cell2 leftCell = buttonLayout.add(leftButton);
                            leftCell.left();
                            leftCell.padRight(5.0F);
                            buttonLayout.add(panel.sorterInput).center();
                            itemsLayout.row();
                            itemsLayout.add(buttonBox).colspan = 2;
                        }
                    }
                    if (!otherViews.isEmpty()) {
                        itemsLayout.row();
                    }
                    // Each remaining item contributes its content view followed by its button
                    // view.
                    for (ListItemBinder itemView : otherViews) {
                        itemsBox.addWidget(itemView.contentView);
                        itemsBox.addWidget(itemView.buttonView);
                    }
                    // The item box is added only if at least one cell went into it.
                    if (itemsLayout.getCellCount() > 0) {
                        layout.row();
                        content.addWidget(itemsBox);
                    }
                    // Shown when the sender id is not negative and the mail is the account's own.
                    // For a zero sender the buttons appear but are both disabled, since each
                    // requires a positive id.
                    if (!senderId.isNegative() && !foreign) {
                        layout.row();
                        layout.add(senderButton).right();
                        layout.row();
                        layout.add(returnButton).right();
                    }
                    ScrollPane scrollBox = new ScrollPane(content);
                    scrollBox.setStyleName("read-mail");
                    scrollBox.setScrollbarPolicy(2);
                    TableWidget2 view = new TableWidget2();
                    view.model.add(scrollBox).grow();
                    // An own mail places the view in the inbox graph and passes null to the
                    // outbox. A foreign mail does the reverse, so each list receives exactly one
                    // of the view or null.
                    TableWidget2 receivedView;
                    if (foreign) {
                        receivedView = null;
                    } else {
                        receivedView = view;
                    }
                    mailList.buildGraph(receivedView);
                    TableWidget2 sentView = foreign ? view : null;
                    panel.outbox.buildGraph(sentView);
                    panel.relayout();
                    // After relayout, DispatchTask5 with mode 2 is posted to the sound pool.
                    ServiceRegistry2.soundPool.post(new DispatchTask5(panel, mail, 2));
                }
            }
        }
    }
}
