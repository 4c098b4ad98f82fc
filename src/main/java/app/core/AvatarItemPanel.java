/*
 * Builds an avatar item preview panel: a Previewer drawn at scale 4, left and right buttons, a
 * toggle whose state decides whether the preview hides hair, and a category combo box. Depending
 * on flags of the item at the given index, it also adds an extra button, a variant combo box and a
 * color palette. The palette is one Background held in both titleBar and colorDialog, laid out
 * three buttons per row. Each draw() places the previewer by body type and palette height, renders
 * it into the icon renderer's sprite batch between endPrimary and finishFrame, then draws the
 * children.
 */
package app.core;

import java.util.ArrayList;

public abstract class AvatarItemPanel extends Widget {
    /**
     * Selection applied to both combo boxes when they are created.
     */
    public static final int DEFAULT_INDEX = 0;
    public Button3 extraButton, leftButton, rightButton;
    public ToggleButtonWidget iconGroup;
    public TextLabel3 labelView, variantLabel;
    public ComboBox itemList, variantList;
    public Background titleBar, colorDialog;
    public Previewer renderer;
    public Button3[] colorButtons;

    public AvatarItemPanel(AvatarPart equipment, short index) {
        Previewer previewer = new Previewer(this, AppState.levelInfo.primary, equipment, index);
        this.renderer = previewer;
        leftButton = new Button3(Strings2.get(56));
        rightButton = new Button3(Strings2.get(TextIds.rightButtonLabel));
        AppState.initPlatform();
        AppState.initPlatform();
        this.renderer.scale = 4;
        iconGroup = new ToggleButtonWidget();
        iconGroup.addListener(new PanelListener(this, 0));
        // The toggle starts checked only for hair, and it and its label are hidden for hats;
        // hideHair copies the toggle's state once, here.
        iconGroup.setChecked(equipment == AvatarPart.HAIR);
        iconGroup.setVisible(equipment != AvatarPart.HAT);
        this.renderer.hideHair = iconGroup.state.hasPendingWork();
        labelView = new TextLabel3(Strings2.get(3007));
        labelView.setVisible(equipment != AvatarPart.HAT);
        rightButton.setMinimumSize(120, 30);
        rightButton.setPrefSize(120, 30);
        leftButton.setMinimumSize(120, 30);
        leftButton.setPrefSize(120, 30);
        iconGroup.setMinimumSize(30, 30);
        iconGroup.setPrefSize(30, 30);
        // Bikes get a one-entry combo box that is never shown and use animation 2; every other
        // part gets seven categories and a change listener.
        if (equipment == AvatarPart.BIKE) {
            String[] categories = new String[]{Strings2.get(2985)};
            itemList = new ComboBox(new ObservableList(categories));
            itemList.setVisible(false);
            this.renderer.animation = 2;
        } else {
            String[] strings = new String[]{Strings2.get(2987), Strings2.get(2986), Strings2.get(2985), Strings2.get(2984), Strings2.get(2983), Strings2.get(2998), Strings2.get(2988)};
            itemList = new ComboBox(new ObservableList(strings));
            itemList.setChangeListener(new PanelListener(this, 1));
        }

        itemList.setSelectedIndex(DEFAULT_INDEX);
        ItemDef firstItem = null;
        // A null part skips every item lookup, so the extra button and variant list stay null and
        // the palette ends up hidden.
        if (equipment != null) {
            firstItem = equipment.touchItem(index);
        }

        if (firstItem != null && firstItem.hasFlag(0x4000)) {
            extraButton = new Button3(Strings2.get(2989));
            extraButton.addListener(new ActionRunnable2(this, equipment, index, 2));
        }

        if (firstItem != null && firstItem.hasFlag(0x8000)) {
            // The first variant is the item itself; further variants start at offset 1.
            byte currentIndex = 1;
            ArrayList names = new ArrayList();
            names.add(firstItem.getLabel());
            // Offsets are probed from 1 up to 99 and stop at the first missing one; if offsets 1
            // and 2 exist, names holds three labels and index 0 is the item itself.
            while (currentIndex < 100 && TableUtil.hasOffset(currentIndex, equipment, index)) {
                short offsetIndex = TableUtil.offsetFor(currentIndex, equipment, index);
                ItemDef item = equipment.touchItem(offsetIndex);
                names.add(item.getLabel());
                currentIndex++;
            }

            variantList = new ComboBox(new ObservableList(names));
            variantList.setSelectedIndex(DEFAULT_INDEX);
            variantList.setChangeListener(new DispatchTask20(this, 28, equipment));
            variantLabel = new TextLabel3(Strings2.get(2973));
        }

        // The palette, which the panels built on this one name colorDialog (titleBar they set
        // to their own layout).
        colorDialog = titleBar = new Background();
        titleBar.setStyleName("preview-color-dialog");
        titleBar.setVerticalGroup(new NodeB(titleBar));
        titleBar.setHorizontalGroup(new ParallelGroupLayout(titleBar));
        BaseChildGroup rowGroup = new ParallelGroupLayout(titleBar);
        BaseChildGroup columnGroup = new NodeB(titleBar);
        ColorSet[] colors = ColorSet.VALUES;
        int index2 = 0;
        colorButtons = new Button3[colors.length];

        // Each button is tinted with its color set's ARGB value, reports the set through task 29,
        // and joins both the current row group and column group.
        for (ColorSet colset : colors) {
            colorButtons[index2] = new ResizableButton();
            colorButtons[index2].setStyleName("color-button");
            Widget widget = colorButtons[index2];
            widget.colorFader = new ColorFader(widget, new ColorValue(colset.argb()));
            colorButtons[index2].addListener(new DispatchTask20(this, 29, colset));
            rowGroup.addWidget(colorButtons[index2]);
            columnGroup.addWidget(colorButtons[index2]);
            int index3 = index2 + 1;
            // Three color buttons per row
            if (index3 % 3 == 0) {
                titleBar.horizontalGroup.addGroup(rowGroup);
                titleBar.verticalGroup.addGroup(columnGroup);
                rowGroup = DuelUtils.newHorizontalGroup(titleBar, titleBar);
                columnGroup = DuelUtils.newVerticalGroup(titleBar, titleBar);
            }

            index2 = index3;
        }

        titleBar.horizontalGroup.addGroup(rowGroup);
        titleBar.verticalGroup.addGroup(columnGroup);
        // Items with the extra flag keep the palette visible and pre-select a random color by
        // dispatching a change on one button; the early return is what skips the hide below.
        if (equipment != null) {
            ItemDef itemDef = equipment.touchItem(index);
            if (itemDef != null && itemDef.hasExtraFlag()) {
                Button3[] tmpButtons = this.colorButtons;
                Button3 result = tmpButtons[RandomUtil.nextBelow(tmpButtons.length)];
                result.state.dispatchChange();
                return;
            }
        }

        titleBar.setVisible(false);
    }

    @Override
    public void draw(DrawContext context) {
        SpriteAtlas atlas = AppState.downloader.iconRenderer;
        AvatarBatch playerSprite = atlas.spriteBatch;
        atlas.endPrimary(context);
        AppState.initPlatform();
        int offsetX = 40;
        // Low body types get offset -40, all others +40.
        if (renderer.bodyType == CodecLevel.LEVEL_LOW) {
            offsetX = -40;
        }

        int offsetY = 0;
        // The preview drops below the palette when it is shown: a palette 90 high gives offsetY
        // 100, a hidden one gives 10.
        if (colorDialog.shown) {
            offsetY = colorDialog.height;
        }

        offsetY += 10;
        Previewer renderer = this.renderer;
        renderer.offsetX = offsetX;
        renderer.offsetY = offsetY;
        CodecLevel levelType = renderer.bodyType;
        // High body types draw a still body using the primary level's body sprite; every other
        // type is drawn animated.
        if (levelType != CodecLevel.LEVEL_HIGH) {
            renderer.drawAnimated(playerSprite);
        } else {
            byte s1 = AppState.levelInfo.primary.bodySprite;
            renderer.drawBody(playerSprite, s1, offsetX, offsetY);
        }

        atlas.finishFrame(context);
        super.draw(context);
    }

    /**
     * Leaves every field null, so renderer and colorDialog must be set before draw() runs.
     */
    public AvatarItemPanel() {}
}
