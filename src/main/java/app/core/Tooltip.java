/*
 * Fills a card with tooltip content: a header with a guild-tag label, the title and a filled/total
 * count, then one PlayerHeader per member and one empty PlayerHeader per free slot. The
 * constructor writes everything into the supplied card layout and records each PlayerHeader in
 * slots in display order. The filled count is the size of notice.extras values, and team.teamCount
 * is the capacity.
 */
package app.core;


import java.util.Iterator;

import java.util.Collections;
public final class Tooltip extends TableWidget2 {
    public int tier = 0;
    public final ArrayBase slots = new ArrayBase();

    public Tooltip(TeamListPanel team, FlexLayout card, GameNotice notice) {
        this.tier = team.updateCount;
        // The first card cell shows the tier, copied from team.updateCount.
        card.createTextItem("" + this.tier);

        TableWidget2 header = new TableWidget2();
        Widget tagLabel = new Label(notice.body);
        tagLabel.setStyle("tt-guild-tag");
        Cell2 iconCell = header.model.add(tagLabel);
        iconCell.setSize(48.0F, 48.0F);
        iconCell.setMargin(5.0F);

        TableWidget2 headerText = new TableWidget2();
        FlexLayout headerGrid = headerText.model;
        String name = notice.title;
        Cell2 nameCell = headerGrid.createTextItem(name);
        nameCell.fillWidth();
        nameCell.finish();

        Label countLabel = new Label(Collections.unmodifiableCollection(notice.extras.values()).size() + "/" + team.teamCount);
        headerGrid.add(countLabel).expand();

        header.model.add(headerText).fillWidth();

        card.add(header);

        // Free slots are shown as empty headers after the filled ones.
        int remaining = team.teamCount - Collections.unmodifiableCollection(notice.extras.values()).size();

        Iterator iterator = Collections.unmodifiableCollection(notice.extras.values()).iterator();

        while (iterator.hasNext()) {
            RenderTarget user = (RenderTarget) iterator.next();

            PlayerHeader slot = new PlayerHeader();
            Cell2 cell = slot.iconView;
            TextLabel3 label1 = slot.nameLabel;

            // A null member value still takes a slot, shown as "-" with a blank hint and a
            // placeholder icon.
            if (user == null) {
                label1.setText3("-");
                slot.hintLabel.setText3("");
                Widget slotIcon = new Widget();
                slotIcon.setStyle("tt-slot-icon");
                cell.add(slotIcon);
                slot.headerPanel = null;
            } else {
                ByteBundle detail = user.byteBundle;

                label1.setText3(detail.label);

                // The avatar widget is kept in headerPanel, anchored in mode 2 and offset by (-32,
                // -28).
                cell.add(slot.headerPanel = new IconWidget(slot.avatarSize, slot.avatarSize, detail));
                AppState.initPlatform();
                slot.headerPanel.model.anchorMode = 2;
                slot.headerPanel.setOffset(-32, -28);
                slot.headerPanel.setStyle("tt-slot-icon");
            }

            this.slots.add(slot);
            card.add(slot);
        }

        // If extras holds more entries than teamCount, remaining is negative and this loop adds
        // nothing.
        for (int i = 0; i < remaining; ++i) {
            PlayerHeader slot = new PlayerHeader();
            this.slots.add(slot);
            card.add(slot);
        }
        // Ends the card row after all slots are added.
        card.row();
    }
}
