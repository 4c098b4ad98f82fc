/*
 * Builds a shop screen: a buy list and an optional sell list shown as tabs of a CardPanel, a
 * detail panel, a quantity adjuster, and sell and buy buttons. The constructor sorts
 * playerData.itemCache into MarketButtons, and buildSlots fills the sell list from the active
 * slot's job table. Choosing an item goes through setSelectedItem, which resets the quantity and
 * then calls refreshDetails to rewrite the labels and the buy button state. handleInput moves
 * selectedIndex through the current list (focusArea 0) or actionButtons (focusArea 1), and
 * getCurrentSlot turns that index into a button. refresh re-anchors every widget to the viewport
 * size.
 */
package app.core;

import java.util.Objects;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

public final class ItemShopPanel
  extends ViewBase2 implements DialogListener {
  /**
   * Used only when every cached item has a positive groupId; otherwise the constructor sorts with
   * NAME_COMPARATOR.
   */
  public static final ElementComparator ORDER_COMPARATOR = new ElementComparator(5);
  public static final Comparator NAME_COMPARATOR = Comparator.comparing(new NameKeyFunction(13));

  public final MainHud parentScreen;
  public final int mode;
  /**
   * Passed to the game controller's onEntityChanged when the panel is built, if a controller
   * exists.
   */
  public final TimeSpan callback;
  public final ShopItemFactory playerData;
  public final boolean buyEnabled;
  public final boolean sellEnabled;
  public final Background headerPanel;
  public final CardPanel quantityBox;
  public final ScrollPane leftList;
  public final ScrollPane rightList;
  public final TextLabel3 priceLabel;
  public final TextLabel3 itemNameLabel;
  public final TextLabel3 itemDetailLabel;
  public final TextLabel3 statLabel;
  public final Button3 buyButton;
  public final TextLabel3 ownedCountLabel;
  public final TextLabel3 sellInfoLabel;
  public final ScrollPane detailScroll;
  public final BoundedIntValue quantitySpinner;
  public final IntValueAdjuster actionBar;
  public final Button3 sellButton;
  public final Button3[] buySlots;
  public final Background buyPanel;
  public final Background detailPanel;
  public final Button3[] actionButtons;

  // 0 = item lists, 1 = action buttons
  public int focusArea = 0;
  /**
   * Index into whichever array getCurrentSlot picks: buySlots, inventorySlots or actionButtons. -1
   * means nothing is selected, and getCurrentSlot then returns null.
   */
  public int selectedIndex = -1;
  /**
   * Cleared by removeChild when this widget is removed, so it never points at a detached child.
   */
  public Widget focusedControl;
  /**
   * Assigned only by buildSlots, which the constructor calls only when withSellTab is true;
   * otherwise it stays null.
   */
  public Button3[] inventorySlots;
  /**
   * Null means no item is chosen; refreshDetails then blanks the detail labels and disables the
   * buy button.
   */
  public ItemState selectedItem;

  /**
   * withSellTab decides whether the second tab and inventorySlots exist. buyEnabled caps the buy
   * button state in refreshDetails, and sellEnabled enables or disables each sell-list button.
   */
  public ItemShopPanel(final MainHud parentScreen, final int mode,
      final TimeSpan callback, final boolean withSellTab, final boolean buyEnabled,
      final boolean sellEnabled) {
    super(true, true);
    AppState.initPlatform();
    // Every later read of shop data (shopId, spawnLevel, owner, itemCache) goes through this
    // hostSession reference.
    this.playerData = AppState.licenseState.hostSession;
    this.parentScreen = parentScreen;
    this.mode = mode;
    this.callback = callback;
    this.buyEnabled = buyEnabled;
    this.sellEnabled = sellEnabled;
    // The null check runs before the back action captures parentScreen, so a null parent fails
    // here rather than when the back action is used.
    Objects.requireNonNull(parentScreen);
    this.setBackAction(new ActionTask13(parentScreen, 11));
    // Each channel byte is -1, which is 0xFF as an unsigned byte.
    ColorValue white = new ColorValue((byte) -1, (byte) -1, (byte) -1,
                                      (byte) -1);
    OwnerElapsedTimer timer = new OwnerElapsedTimer(this);
    ((Widget) this).fader = new ColorFader(timer, white);
    AppState.initPlatform();
    BaseGameController controller = AppState.gameLoop.controller;
    // Without a controller, nothing is notified of the callback.
    if (controller != null) {
      controller.onEntityChanged(false, callback);
    }

    this.setStyleId("itemshop-mobile");
    int shopId = this.playerData.shopId;
    // A positive shopId selects that string as the title; otherwise string 0 is used with " MART"
    // appended.
    this.setTitle(shopId > 0 ? Strings2.get(shopId) :
                  Strings2.get(0) + " MART");
    this.setZOrder(1);
    this.opaque = true;
    this.headerPanel = new Background();
    this.headerPanel.setStyleId("itemshop-dialoglayout-left");
    this.addChild(this.headerPanel);
    this.quantityBox = new CardPanel();
    this.quantityBox.setWrapAround(false);
    this.leftList = new ScrollPane(null);
    this.leftList.setScrollbarPolicy(2);
    this.rightList = new ScrollPane(null);
    this.rightList.setScrollbarPolicy(2);
    this.priceLabel = new TextLabel3("$ " + Strings2.get(1137));
    Background buyListContent = new Background();
    NodeB buyListNodes = new NodeB(buyListContent);
    ParallelGroupLayout buyListGroup = new ParallelGroupLayout(buyListContent);
    this.itemNameLabel = new TextLabel3("");
    this.itemDetailLabel = new TextLabel3("");
    this.statLabel = new TextLabel3("");
    int spawnLevel = this.playerData.spawnLevel;
    // The same label rule (spawnLevel when positive, otherwise string 56) is repeated for the buy
    // tab caption, in updateBuyButton and in refreshDetails.
    this.buyButton = new Button3(Strings2.get(spawnLevel > 0 ? spawnLevel : 56));
    this.buyButton.setEnabled(false);
    this.ownedCountLabel = new TextLabel3(Strings2.format(1925, "0"));
    this.sellInfoLabel = new TextLabel3((TextSource) null);
    this.detailScroll = new ScrollPane(null);
    this.detailScroll.setScrollbarPolicy(2);
    this.detailScroll.setContent(this.itemDetailLabel);
    this.buyButton.addListener(new TaskRunner9(28, this));
    // Starts at 1 within the range 1..999; setSelectedItem later replaces maxValue with the item's
    // capacity, or 99 when no item is selected.
    this.quantitySpinner = new BoundedIntValue(1, 999, 1);
    this.actionBar = new IntValueAdjuster(this.quantitySpinner);
    this.actionBar.addCallback(new DeferredTask7(this, 0));
    this.sellButton = new Button3(Strings2.get(8117));
    this.sellButton.addListener(new DeferredTask7(this, 1));
    ItemState[] items = (ItemState[]) this.playerData.itemCache
                            .toArray(new ItemState[0]);
    int itemCount = items.length;
    int index = 0;

    // Sort by group order only when every item has a group, otherwise by name
    while (true) {
      // Reached only when no item failed the group check. This branch writes the sorted order into
      // cooldown; the slot loop below then sets it to the button position, which refreshDetails
      // copies into selectedIndex.
      if (index >= itemCount) {
        Arrays.sort(items, ORDER_COMPARATOR);
        for (int order = 0; order < items.length; order++) {
          items[order].cooldown = order;
        }
        break;
      }

      GameItem itemType = items[index].itemType;
      if (itemType == null || itemType.groupId < 1) {
        Arrays.sort(items, NAME_COMPARATOR);
        break;
      }
      ++index;
    }

    MarketButton[] buyButtons = new MarketButton[items.length];
    int slotIndex = 0;

    // When the shop owner is Category.THREE, items with empty effects get no button. For example,
    // 5 items with 2 skipped leave slotIndex at 3. cooldown then holds each item's button
    // position.
    for (ItemState item : items) {
      if (this.playerData.owner != Category.THREE || !item.effects
              .isEmpty()) {
        MarketButton button = new MarketButton(item, false);
        button.addListener(new ShopItemSelectAction(this, item, 0));
        item.cooldown = slotIndex;
        buyButtons[slotIndex++] = button;
      }
    }

    // Trims the trailing null entries left by skipped items, so buySlots holds only real buttons.
    this.buySlots = Arrays.copyOf(buyButtons, slotIndex);
    buyListNodes.addChildren(this.buySlots);
    buyListGroup.addChildren(this.buySlots);
    buyListContent.setLayout(buyListNodes);
    buyListContent.setHorizontalGroup(buyListGroup);
    this.leftList.setContent(buyListContent);
    this.buyPanel = new Background();
    AppState.initPlatform();
    // buyPanel gets a horizontal group and a vertical NodeB layout, each wrapping quantityBox, so
    // the tab box fills the panel on both axes.
    ParallelGroupLayout buyPanelGroup = new ParallelGroupLayout(this.buyPanel);
    NodeB buyPanelInnerNodes = new NodeB(this.buyPanel);
    buyPanelInnerNodes.addChildren(this.quantityBox);
    buyPanelGroup.setChildren(new BaseChildGroup[]{buyPanelInnerNodes});
    this.buyPanel.setHorizontalGroup(buyPanelGroup);
    NodeB buyPanelNodes = new NodeB(this.buyPanel);
    ParallelGroupLayout buyPanelInnerGroup = new ParallelGroupLayout(this.buyPanel);
    buyPanelInnerGroup.addChildren(this.quantityBox);
    buyPanelNodes.setChildren(new BaseChildGroup[]{buyPanelInnerGroup});
    this.buyPanel.setLayout(buyPanelNodes);
    this.addChild(this.buyPanel);
    Widget bottomBar = new Background();
    Background buyTab = new Background();
    this.detailPanel = new Background();
    this.detailPanel.setStyleId("label-area-market");
    bottomBar.addChild(this.detailPanel);
    AppState.initPlatform();
    ParallelGroupLayout detailGroup = new ParallelGroupLayout(this.detailPanel);
    // The name label sits above the scrolling detail text, in both the horizontal group and the
    // vertical layout.
    BaseChildGroup nameCell = this.detailPanel.createCell(this.itemNameLabel);
    nameCell.warnUselessGap();
    BaseChildGroup detailCell = this.detailPanel.createCell(this.detailScroll);
    detailCell.warnUselessGap();
    detailGroup.setChildren(new BaseChildGroup[]{nameCell, detailCell});
    this.detailPanel.setHorizontalGroup(detailGroup);
    NodeB detailNodes = new NodeB(this.detailPanel);
    detailNodes.setChildren(new BaseChildGroup[]{
        this.detailPanel.wrapAsLayout(this.itemNameLabel),
        this.detailPanel.wrapAsLayout(this.detailScroll)
    });
    this.detailPanel.setLayout(detailNodes);
    bottomBar.addChild(this.statLabel);
    ParallelGroupLayout buyTabGroup = new ParallelGroupLayout(buyTab);
    NodeB buyTabInnerNodes = new NodeB(buyTab);
    // Each tab is built the same way: a 10-pixel-gap node wrapping its ScrollPane as the
    // horizontal group, and a parallel group as the vertical layout.
    buyTabInnerNodes.setGap(10);
    buyTabInnerNodes.addChildren(this.leftList);
    buyTabGroup.setChildren(new BaseChildGroup[]{buyTabInnerNodes});
    buyTab.setHorizontalGroup(buyTabGroup);
    NodeB buyTabNodes = new NodeB(buyTab);
    ParallelGroupLayout buyTabInnerGroup = new ParallelGroupLayout(buyTab);
    buyTabInnerGroup.addChildren(this.leftList);
    buyTabNodes.setChildren(new BaseChildGroup[]{buyTabInnerGroup});
    buyTab.setLayout(buyTabNodes);
    Background sellTab = new Background();
    ParallelGroupLayout sellTabGroup = new ParallelGroupLayout(sellTab);
    NodeB sellTabInnerNodes = new NodeB(sellTab);
    sellTabInnerNodes.setGap(10);
    sellTabInnerNodes.addChildren(this.rightList);
    sellTabGroup.setChildren(new BaseChildGroup[]{sellTabInnerNodes});
    sellTab.setHorizontalGroup(sellTabGroup);
    NodeB sellTabNodes = new NodeB(sellTab);
    ParallelGroupLayout sellTabInnerGroup = new ParallelGroupLayout(sellTab);
    sellTabInnerGroup.addChildren(this.rightList);
    sellTabNodes.setChildren(new BaseChildGroup[]{sellTabInnerGroup});
    sellTab.setLayout(sellTabNodes);
    this.buyButton.setMinimumSize(90, 25);
    this.buyButton.setSize(90, 25);
    this.sellButton.setMinimumSize(90, 25);
    this.sellButton.setSize(90, 25);
    bottomBar.addChild(this.actionBar);
    bottomBar.addChild(this.sellButton);
    bottomBar.addChild(this.buyButton);
    bottomBar.addChild(this.ownedCountLabel);
    bottomBar.addChild(this.sellInfoLabel);
    // The order (decrement, increment, sell, buy) is the left-to-right order that focusArea 1
    // walks with LEFT and RIGHT. CONFIRM in the list jumps to the last entry, the buy button.
    Button3[] controls = new Button3[4];
    IntValueAdjuster adjuster = this.actionBar;
    controls[0] = adjuster.decButton;
    controls[1] = adjuster.incButton;
    controls[2] = this.sellButton;
    controls[3] = this.buyButton;
    this.actionButtons = controls;
    AppState.initPlatform();
    bottomBar.addChild(this.priceLabel);
    this.addChild(bottomBar);
    spawnLevel = this.playerData.spawnLevel;
    this.quantityBox
      .addTab(buyTab, Strings2.get(spawnLevel > 0 ? spawnLevel : 56))
      .addSelectListener(new DeferredTask7(this, 2));
    // buildSlots must run before the sell tab is used, because getCurrentSlot reads inventorySlots
    // whenever tab 1 is selected.
    if (withSellTab) {
      this.buildSlots();
      this.quantityBox.addTab(sellTab, Strings2.get(62))
        .addSelectListener(new DeferredTask7(this, 3));
    }

    this.setMinimumSize(600, 140);
    this.setSize(600, 140);
    // selectedItem is still null here, so this sets the header, clears the labels and leaves the
    // buy button disabled.
    this.refreshDetails();
    AppState.initPlatform();
    // Removing and re-adding monsterDexButton puts it after every panel added above.
    this.removeChild(this.monsterDexButton);
    this.addChild(this.monsterDexButton);
  }

  /**
   * Maps the category through kindIndexMap. Kinds 1, 2 and 3 read currentHp, experience and
   * heldItem from the character; any other kind, or a missing context or character, yields 0. The
   * header price label shows this value.
   */
  public static int currencyBalance(final Category category) {
    GameContext2 context = AppState.licenseState;
    if (context != null && context.character != null) {
      switch (TransitionKindIndex.kindIndexMap[category.index]) {
        case 1:
          return AppState.licenseState.character.currentHp;
        case 2:
          return AppState.licenseState.character.experience;
        case 3:
          return AppState.licenseState.character.heldItem;
        default:
          return 0;
      }
    } else {
      return 0;
    }
  }

  @Override
  public final void release() {
    super.release();
    this.selectedIndex = 0;
    this.refreshSelection();
  }

  /**
   * Focuses the current slot, fires its state change and asks both lists to scroll to it,
   * whichever tab is showing. Does nothing when selectedIndex resolves to no slot.
   */
  public final void refreshSelection() {
    Button3 slot = this.getCurrentSlot();
    if (slot != null) {
      DialogRegistry.focusControl(slot);
      slot.state.dispatchChange();
      this.leftList.scrollToChild(slot);
      this.rightList.scrollToChild(slot);
    }
  }

  /**
   * Every selection change resets the adjuster to 1 and caps the spinner at the item's capacity
   * (cast to int), or at 99 when clearing, before the labels are redrawn.
   */
  public final void setSelectedItem(final ItemState item) {
    this.selectedItem = item;
    this.actionBar.setValue(1);
    this.quantitySpinner.maxValue = item == null ? 99 : (int) item.getCapacity();
    this.refreshDetails();
  }

  /**
   * Requires selectedItem to be non-null, since it is read immediately. It returns 0 unless the
   * owner is Category.THREE or the unit quantity is at least 1. Any tab other than 0 returns 999.
   * On tab 0, kinds 1 to 3 divide the balance by the unit price, capped at 999; a balance of 500
   * and a price of 30 gives 16.
   */
  public final int getMaxAffordable() {
    if (this.selectedItem.owner == Category.THREE || this.selectedItem
          .getQuantity() >= 1) {
      if (this.quantityBox.getSelectedIndex() != 0) {
        return 999;
      } else {
        int affordable = Integer.MAX_VALUE;
        switch (TransitionKindIndex.kindIndexMap[this.selectedItem.owner.index]) {
          case 1:
            affordable = AppState.licenseState.character.currentHp;
            return Math.min(999, affordable / this.selectedItem.getQuantity());
          case 2:
            affordable = AppState.licenseState.character.experience;
            return Math.min(999, affordable / this.selectedItem.getQuantity());
          case 3:
            affordable = AppState.licenseState.character.heldItem;
            return Math.min(999, affordable / this.selectedItem.getQuantity());
          case 4:
            // For each cost, counts how many times the job holds secondaryId units of primaryId,
            // keeping the minimum. With costs (A,2) and (B,5) and holdings of 7 A and 12 B, the
            // result is min(3, 2) = 2. No costs leaves MAX_VALUE, which becomes 0 below.
            for (TileRef cost : (ArrayList<TileRef>) this.selectedItem.effects) {
              GameContext2 context = AppState.licenseState;
              affordable = Math.min(context.getJob(context.activeSlot)
                                .sumOf(cost.primaryId)
                              / cost.secondaryId, affordable);
            }
            break;
          default:
            return 0;
        }

        if (affordable == Integer.MAX_VALUE) {
          affordable = 0;
        }

        return Math.min(999, affordable);
      }
    } else {
      return 0;
    }
  }

  /**
   * Chooses the array from focusArea and the tab. An index past the end is pulled back to the last
   * slot; for example, length 4 and index 4 becomes 3. An empty array makes selectedIndex -1 and
   * returns null.
   */
  public final Button3 getCurrentSlot() {
    Button3[] slots = this.focusArea == 0 ?
                     (this.quantityBox.getSelectedIndex() == 0 ?
                      this.buySlots :
                      this.inventorySlots) :
                     this.actionButtons;
    if (this.selectedIndex >= slots.length) {
      this.selectedIndex = slots.length - 1;
    }

    return this.selectedIndex < 0 ? null : slots[this.selectedIndex];
  }

  @Override
  public final void refresh() {
    AppState.initPlatform();
    Viewport viewport = AppState.gameLoop.viewport;
    this.setSize((int) viewport.viewWidth, (int) viewport.viewHeight);
    super.refresh();
    this.actionBar.invalidate();
    IntValueAdjuster adjuster = this.actionBar;
    Alignment2 corner = Alignment2.BOTTOMRIGHT;
    adjuster.setAnchor(corner, -200, -30);
    this.sellButton.setSize(150, 65);
    this.sellButton.setAnchor(corner, -480, -30);
    this.buyButton.setAnchor(corner, -30, -30);
    // The height leaves 200 pixels for the detail panel at the bottom; for example, a 720-high
    // view gives 520.
    this.buyPanel.setSize(480, (int) AppState.gameLoop.viewport.viewHeight - 200);
    this.buyPanel.setAlignment(Alignment2.TOPRIGHT);
    this.headerPanel.setSize(340, 50);
    this.headerPanel.setAnchor(Alignment2.TOPLEFT, 2, 2);
    this.detailPanel
      .setSize((int) AppState.gameLoop.viewport.viewWidth, 200);
    this.detailPanel.setAlignment(Alignment2.BOTTOM);
    // Sets detailScroll's x to statLabel's width minus its own width, keeping its current top.
    this.detailScroll.setPosition(this.statLabel.width - this.detailScroll.width,
                             (int) this.detailScroll.top);
    // For Category.THREE items only statLabel is moved, to a fixed top-left offset. Otherwise the
    // three info labels stack 30 pixels apart near the bottom left.
    if (this.selectedItem != null &&
        this.selectedItem.owner == Category.THREE) {
      this.statLabel.setAnchor(Alignment2.TOPLEFT, 395, 620);
    } else {
      Alignment2 anchor = Alignment2.BOTTOMLEFT;
      this.statLabel.setAnchor(anchor, 655, -180);
      this.ownedCountLabel.setAnchor(anchor, 655, -150);
      this.sellInfoLabel.setAnchor(anchor, 655, -120);
    }

    this.priceLabel.setPosition(this.headerPanel.width + 20,
                                this.headerPanel.height + 25);
  }

  /**
   * Clears the selection (which also runs refreshDetails), then sets the button caption for the
   * current tab and disables the button. Tab 0 uses the spawnLevel rule and other tabs use string
   * 62.
   */
  public final void updateBuyButton() {
    this.setSelectedItem(null);
    final int tabIndex = this.quantityBox.getSelectedIndex();
    int labelId;
    if (tabIndex == 0) {
      labelId = this.playerData.spawnLevel;
      if (labelId <= 0) {
        labelId = 56;
      }
    } else {
      labelId = 62;
    }

    this.buyButton.setText2(Strings2.get(labelId));
    this.buyButton.setEnabled(false);
  }

  /**
   * Redraws everything that depends on the shop, the tab and selectedItem. The header balance is
   * drawn first, then either the empty-selection state or the item's name, description, counts and
   * costs, and finally the buy button caption for the current tab.
   */
  public final void refreshDetails() {
    ShopItemFactory shop = this.playerData;
    if (shop != null) {
      Category shopCategory = shop.owner;
      // The header and balance are shown only when the shop category has a positive descRes; the
      // balance is formatted with the default locale's NumberFormat.
      if (shopCategory.descRes > 0) {
        this.headerPanel.setActive(true);
        this.priceLabel.setText3(Strings2
                                   .format(shopCategory.descRes, NumberFormat
                                                 .getInstance()
                                                 .format(currencyBalance(shopCategory))));
      } else {
        this.headerPanel.setActive(false);
        this.priceLabel.setText3("");
      }

      if (this.selectedItem == null) {
        this.selectedIndex = -1;
        this.itemNameLabel.setText3("");
        this.itemDetailLabel.setText3("");
        this.statLabel.setText3("");
        int shopLabelRes = shopCategory.labelRes;
        if (shopLabelRes < 1) {
          this.ownedCountLabel.setText3("");
        } else {
          this.ownedCountLabel.setText3(Strings2.format(shopLabelRes, "0"));
        }

        this.sellInfoLabel.setText3("");
        this.buyButton.setEnabled(false);
      } else {
        Category category = this.selectedItem.owner;
        // On the buy tab, a unit price above the matching balance disables buying. For example, a
        // price of 120 against a Category.ZERO balance of 100 disables it. In every other case the
        // button follows buyEnabled.
        if (this.quantityBox.getSelectedIndex() == 0 && (category == Category.ZERO && this.selectedItem
                .getQuantity() > AppState.licenseState.character.currentHp ||
                                                         category == Category.TWO &&
                                                         this.selectedItem
                                                           .getQuantity() > AppState.licenseState.character.experience ||
                                                         category == Category.ONE &&
                                                         this.selectedItem
                                                           .getQuantity() > AppState.licenseState.character.heldItem)) {
          this.buyButton.setEnabled(false);
        } else {
          this.buyButton.setEnabled(this.buyEnabled);
        }

        // Only in list focus: in action focus, selectedIndex indexes actionButtons and must not be
        // replaced by the item's list position held in cooldown.
        if (this.focusArea == 0) {
          this.selectedIndex = this.selectedItem.cooldown;
        }

        this.itemNameLabel.setText3(
            (int) this.selectedItem.divisor + "x " + this.selectedItem
              .getDisplayName());
        TextLabel3 detailLabel = this.itemDetailLabel;
        int fontMode = DateFormats.getCjkFontMode();
        GameItem itemType = this.selectedItem.itemType;
        String description;
        if (itemType != null) {
          if (!itemType.isTradeable()) {
            AppState.initPlatform();
          }

          description = itemType.buildDescription();
        } else {
          MobTemplate source = this.selectedItem.source;
          description = source != null ?
                 source.getDescription() :
                 "";
        }

        // Wraps the description to the label's current width using the CJK font mode, so the
        // result depends on the label having been laid out.
        detailLabel.setText3(TextWrapUtils.wrapText(fontMode, description, detailLabel.renderer,
                                             detailLabel.getWidth(), true, false));
        int labelRes = category.labelRes;
        if (labelRes < 1) {
          this.ownedCountLabel.setText3("");
        } else {
          // Shows the unit quantity times the adjuster value; for example, 25 × 3 gives 75.
          this.ownedCountLabel.setText3(
              Strings2.format(labelRes, NumberFormat
                                      .getInstance().format(
                                      this.selectedItem.getQuantity() *
                                      this.actionBar.value)));
        }

        // Any tab except 1 shows the price and the owned count; tab 1 shows sale figures that
        // depend on the shop owner.
        if (this.quantityBox.getSelectedIndex() != 1) {
          if (this.selectedItem.effects.isEmpty()) {
            this.statLabel.setText3(
                Strings2.format(category.iconRes, NumberFormat
                                        .getInstance().format(this.selectedItem
                                                                .getQuantity())));
          } else {
            // Builds the cost list: string 1948, then one line per cost as "N x name", ending with
            // a newline.
            StringBuilder costs = new StringBuilder();
            costs.append(Strings2.get(1948));
            for (TileRef cost : (ArrayList<TileRef>) this.selectedItem.effects) {
              costs.append("\n");
              costs.append(NumberFormat.getInstance().format(cost.secondaryId));
              costs.append("x ");
              costs.append(Strings2.get(cost.resolved.nameId));
            }

            this.statLabel.setText3(costs.append("\n").toString());
          }

          // Items with a type count the job's holdings of the item's tier. Items with only a
          // source count inventory entries whose display id equals the tier. With neither, the
          // label is hidden.
          if (this.selectedItem.itemType != null) {
            GameContext2 context = AppState.licenseState;
            int owned = context.getJob(context.activeSlot)
                            .sumOf(this.selectedItem.getTier());
            this.sellInfoLabel.setText3(Strings2
                                          .format(1929, NumberFormat
                                                        .getInstance()
                                                        .format(owned)));
            this.sellInfoLabel.setActive(true);
          } else if (this.selectedItem.source == null) {
            this.sellInfoLabel.setActive(false);
          } else {
            StateHolder inventory = AppState.licenseState
                              .getInventory(TypeEntry.DEFAULT);
            short tier = this.selectedItem.getTier();
            int owned = 0;
            // Iterates the map's values while holding its lock, so the count reflects one
            // consistent pass.
            synchronized ((Map) inventory.secondary) {
              for (NamedEntry2 entry : (Collection<NamedEntry2>) ((Map) inventory.secondary).values()) {
                if (entry != null && entry.displayName.id == tier) {
                  owned = (short) (owned + 1);
                }
              }
            }

            this.sellInfoLabel.setText3(Strings2
                                          .format(1929, NumberFormat
                                                        .getInstance()
                                                        .format(owned)));
            this.sellInfoLabel.setActive(true);
          }
        } else {
          // Only Category.ZERO and Category.THREE shops change the text here; for other owners
          // statLabel keeps its previous text.
          Category shopOwner = this.playerData.owner;
          if (shopOwner == Category.ZERO) {
            this.statLabel.setText3(Strings2
                                      .format(1930, NumberFormat
                                                    .getInstance()
                                                    .format(this.selectedItem
                                                      .getQuantity())));
            this.sellInfoLabel.setText3(Strings2
                                          .format(1929, NumberFormat
                                                        .getInstance()
                                                        .format(this.selectedItem
                                                          .getCapacity())));
          } else if (shopOwner == Category.THREE) {
            // Only the first pending cost is shown; with none, statLabel is hidden.
            ArrayList pending = this.selectedItem.pending;
            if (pending.size() >= 1) {
              this.statLabel.setActive(true);
              TileRef first = (TileRef) pending.get(0);
              this.statLabel.setText3(
                  Strings2.format(1937, new String[]{
                      Short.toString(first.secondaryId),
                      Strings2.get(first.resolved.nameId)
                  }));
            } else {
              this.statLabel.setActive(false);
            }
          }
        }
      }

      // Final caption pass. Category.THREE items use string 1931. Items with no itemRef and no
      // source, and whose type is null or has an owner, use string 3006 and are enabled whatever
      // buyEnabled says.
      if (this.quantityBox.getSelectedIndex() == 0) {
        if (this.selectedItem != null &&
            this.selectedItem.owner == Category.THREE) {
          this.buyButton.setText2(Strings2.get(1931));
        } else if (this.selectedItem != null && this.selectedItem.itemRef ==
                                                null && this.selectedItem.source ==
                                                        null && (
                     this.selectedItem.itemType == null || this.selectedItem.itemType
                       .owner != null)) {
          this.buyButton.setText2(Strings2.get(3006));
          this.buyButton.setEnabled(true);
        } else {
          int buyLabel = this.playerData.spawnLevel;
          this.buyButton.setText2(Strings2.get(buyLabel > 0 ? buyLabel : 56));
        }
      } else {
        this.buyButton.setText2(Strings2.get(62));
      }
    }
  }

  @Override
  public final boolean removeChild(final Widget child) {
    if (child == this.focusedControl) {
      this.focusedControl = null;
    }

    return super.removeChild(child);
  }

  /**
   * Keeps entries outside KEY_ITEMS and COSMETICS that are not special. For Category.ZERO shops an
   * entry also needs maxHp and capacity of at least 1. For Category.THREE shops it must be
   * uncached or have pending costs. Other owners keep every entry.
   */
  public final void buildSlots() {
    GameContext2 context = AppState.licenseState;
    SlotTable2 job = context.getJob(context.activeSlot);
    ArrayList candidates = new ArrayList();
    ItemEntry[] entries = job.snapshot();
    int entryCount = entries.length;

    for (int entryIndex = 0; entryIndex < entryCount; ++entryIndex) {
      ItemEntry entry = entries[entryIndex];
      Direction2 itemClass = entry.info.itemClass;
      if (itemClass != Direction2.KEY_ITEMS && itemClass != Direction2.COSMETICS &&
          !entry.info.isSpecial()) {
        if (this.playerData.owner == Category.ZERO) {
          if (entry.info.maxHp >= 1 && entry.info.getCapacity() >= 1) {
            candidates.add(entry);
          }
        } else if (this.playerData.owner == Category.THREE) {
          short slot = entry.source.slot;
          if (!this.playerData.itemCache.contains(slot) ||
              !this.playerData.getItem(entry.source.slot).pending
                .isEmpty()) {
            candidates.add(entry);
          }
        } else {
          candidates.add(entry);
        }
      }
    }

    // ItemEntry must be Comparable, or this throws ClassCastException.
    Collections.sort(candidates);
    // Only ZERO and THREE shops produce sell items; any other owner ends with an empty sell list.
    // For THREE, only cached entries with pending costs survive, and those costs are copied into
    // fresh TileRefs on the adapter.
    ArrayList sellable = new ArrayList();
    Category owner = this.playerData.owner;
    if (owner == Category.ZERO) {
      int order = 0;

      for (ItemEntry entry : (ArrayList<ItemEntry>) candidates) {
        sellable.add(new SpriteAdapter(entry, this.playerData.owner, order++));
      }
    } else if (owner == Category.THREE) {
      int order = 0;

      for (ItemEntry entry : (ArrayList<ItemEntry>) candidates) {
        short slot = entry.source.slot;
        if (this.playerData.itemCache.contains(slot)) {
          ItemState cached = this.playerData
                              .getItem(entry.source.slot);
          if (!cached.pending.isEmpty()) {
            ItemState adapter = new SpriteAdapter(entry, this.playerData.owner, order);

            for (TileRef cost : (ArrayList<TileRef>) cached.pending) {
              short resourceId = cost.primaryId;
              short amount = cost.secondaryId;
              adapter.pending.add(new TileRef(resourceId, amount));
            }

            sellable.add(adapter);
            ++order;
          }
        }
      }
    }

    // The buttons stay in sellable order, and each is disabled when sellEnabled is false.
    this.inventorySlots = new MarketButton[sellable.size()];
    int slotIndex = 0;

    for (ItemState item : (ArrayList<ItemState>) sellable) {
      MarketButton button = new MarketButton(item, true);
      button.addListener(new ShopItemSelectAction(this, item, 1));
      button.setEnabled(this.sellEnabled);
      this.inventorySlots[slotIndex++] = button;
    }

    Background sellListContent = new Background();
    NodeB sellListNodes = new NodeB(sellListContent);
    ParallelGroupLayout sellListGroup = new ParallelGroupLayout(sellListContent);
    sellListNodes.addChildren(this.inventorySlots);
    sellListGroup.addChildren(this.inventorySlots);
    sellListContent.setLayout(sellListNodes);
    sellListContent.setHorizontalGroup(sellListGroup);
    this.rightList.setContent(sellListContent);
  }

  @Override
  public final boolean handleInput(final KeyEvent2 event) {
    if (ConversionUtils.isFlagEnabled(event.type) && event.isPress()) {
      int keyCode = event.keyCode;
      int area = this.focusArea;
      Button3[] controls = this.actionButtons;
      if (area == 0) {
        if (DateFormats.matchesInput(keyCode, ActionTypes.UP)) {
          int index = this.selectedIndex;
          if (index > 0) {
            this.selectedIndex = index - 1;
            this.refreshSelection();
          }

          return true;
        }

        if (DateFormats.matchesInput(keyCode, ActionTypes.DOWN)) {
          // No upper bound is checked here: getCurrentSlot clamps it. With 3 slots, index 2
          // becomes 3 and is pulled back to 2.
          ++this.selectedIndex;
          this.refreshSelection();
          return true;
        }

        if (DateFormats.matchesInput(keyCode, ActionTypes.LEFT)) {
          if (this.quantityBox.getSelectedIndex() == 1) {
            // Tabs do not wrap, so only tab 1 moves left and only tab 0 moves right; both reset
            // the selection to the top.
            this.quantityBox.move(-1);
          }

          this.selectedIndex = 0;
          this.refreshSelection();
          return true;
        }

        if (DateFormats.matchesInput(keyCode, ActionTypes.RIGHT)) {
          if (this.quantityBox.getSelectedIndex() == 0) {
            this.quantityBox.move(1);
          }

          this.selectedIndex = 0;
          this.refreshSelection();
          return true;
        }

        if (DateFormats.isInputTriggered(event, ActionTypes.CONFIRM)) {
          // With no current slot (selectedIndex -1), CONFIRM is consumed without leaving the list.
          if (this.getCurrentSlot() != null) {
            this.focusArea = 1;
            int last = controls.length - 1;
            this.selectedIndex = last;
            DialogRegistry.focusControl(controls[last]);
          }

          return true;
        }

        if (DateFormats.isInputTriggered(event, ActionTypes.CANCEL)) {
          this.parentScreen.closeDialog();
          return true;
        }
      }

      if (this.focusArea == 1) {
        if (DateFormats.matchesInput(keyCode, ActionTypes.LEFT)) {
          int index = this.selectedIndex;
          if (index >= 1) {
            this.selectedIndex = index - 1;
            DialogRegistry.focusControl(controls[index - 1]);
          }

          return true;
        }

        if (DateFormats.matchesInput(keyCode, ActionTypes.RIGHT)) {
          int index = this.selectedIndex;
          if (index < controls.length - 1) {
            this.selectedIndex = index + 1;
            DialogRegistry.focusControl(controls[index + 1]);
          }

          return true;
        }

        if (DateFormats.isInputTriggered(event, ActionTypes.CONFIRM)) {
          if (this.getCurrentSlot() != null) {
            // Fires the focused control's state change, which activates that button's listeners.
            this.getCurrentSlot().state.dispatchChange();
          }

          return true;
        }

        // Returns focus to the list with nothing selected: both lists scroll to the top, details
        // are cleared and the panel itself takes focus.
        if (DateFormats.isInputTriggered(event, ActionTypes.CANCEL)) {
          this.focusArea = 0;
          this.selectedIndex = -1;
          this.leftList.setVerticalScrollPosition(0);
          this.rightList.setVerticalScrollPosition(0);
          this.setSelectedItem(null);
          this.buyButton.reset();
          DialogRegistry.focusControl(this);
          return true;
        }
      }
    }

    return super.handleInput(event);
  }
}
