/*
 * An avatar item panel that places its parts inside a new titleBar Panel with group layouts. The
 * left button is labelled with string 5843 and gets a DispatchTask12 listener; the right button
 * gets a TaskRunnable3. Vertically, the colour dialog, the label with its icon group, the extra
 * button, the variant list, the item list and the two buttons follow each other, the buttons one
 * below the other. layoutContent sizes the inner panel, then this widget, and centres it.
 */
package app.core;

public final class PreviewWidget extends AvatarItemPanel {
    public PreviewWidget(AvatarPart slot, short itemGroup, GameObject parent, BattleSetupScreen frame) {
        super(slot, itemGroup);
        setTheme("previewwidget");

        this.leftButton.setText2(Strings2.get(5843));
        this.leftButton.addListener(new DispatchTask12(this, parent, frame, 8));
        setTheme("previewwidget");

        this.titleBar = new Panel();
        Button3 button = this.rightButton;
        button.addListener(new TaskRunnable3(5, this));

        this.addChild(this.titleBar);
        Panel panel = (Panel) this.titleBar;
        BaseChildGroup n = DuelUtils.newVerticalGroup(panel, panel);
        // Parallel groups in the vertical layout put their widgets on one row, so the label and
        // icon group share a row.
        n.addGroups(this.titleBar.createParallelGroup(this.colorDialog),
                this.titleBar.createParallelGroup(this.labelView, this.iconGroup),
                this.titleBar.createParallelGroup(this.extraButton),
                this.titleBar.createParallelGroup(this.variantList),
                this.titleBar.createParallelGroup(this.itemList),
                this.titleBar.createSequentialGroup(this.leftButton, button));
        panel.setVerticalGroup(n);

        Panel panel2 = (Panel) this.titleBar;
        BaseChildGroup s = DuelUtils.newHorizontalGroup(panel2, panel2);
        BaseChildGroup top = new NodeB(this.titleBar);
        top.addFlexibleGap();
        // Stretchable gaps on both sides of the colour dialog.
        top.addWidget(this.colorDialog);
        top.addFlexibleGap();
        BaseChildGroup body = new NodeB(this.titleBar);
        // The body begins with a fixed gap of 300 before the columns.
        body.addGap(300);
        BaseChildGroup columns = new ParallelGroupLayout(this.titleBar);
        BaseChildGroup labelRow = this.titleBar.createSequentialGroup(this.labelView);
        // The flexible gap pushes the icon group away from the label within their row.
        labelRow.addFlexibleGap();
        labelRow.addWidget(this.iconGroup);
        columns.addGroups(labelRow,
                this.titleBar.createSequentialGroup(this.extraButton),
                this.titleBar.createSequentialGroup(this.variantList),
                this.titleBar.createSequentialGroup(this.itemList),
                this.titleBar.createParallelGroup(this.leftButton, button));
        body.addGroup(columns);
        s.addGroups(top, body);
        panel2.setHorizontalGroup(s);
    }

    @Override
    public final void layoutContent() {
        Panel panel;
        panel = (Panel) this.titleBar;
        panel.adjustSize();
        adjustSize();
        this.setAlignment(Alignment2.CENTER);
    }
}
