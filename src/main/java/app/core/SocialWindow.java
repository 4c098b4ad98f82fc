/*
 * Builds a two-tab social window. One tab lists members in a sorted list, with a search field, a
 * toggle, and a name field plus send button. The other lists groups in a sorted table, with its
 * own search field, entry fields and send button. Each tab is a Background that receives a
 * horizontal and a vertical group over the same widgets, and both tabs sit in the CardPanel held
 * by the root Background. Listener objects built from this window and an integer code carry button
 * presses, field callbacks and row events back here; release also unregisters the window from
 * DialogRegistry.
 */
package app.core;

public final class SocialWindow extends ViewBase2 implements DialogListener
{
  public final CardPanel selectionModel;

  public final SortedListController memberList;

  public final Button3 nameLabel;

  public final EditField fancyEditField;

  public final EditField searchField;

  public boolean searchFocused;

  public final SortedTableModel groupTable;

  public final Button3 groupLabel;

  public final EditField groupEditField;

  public final EditField groupNameField;
  /**
   * The friend-name field's info popup, closed once the name is sent (PendingSend); the code puts
   * nothing in it. It is not the members tab, which stays shown for the next name.
   */
  public Widget fancyPanel;
  /** The group field's info popup, closed once the group is sent, as fancyPanel. */
  public Widget groupPanel;

  public final EditField groupSearchField;

  public SocialWindow(final MainHud module)
  {
    super(true, true);

    AppState.initPlatform();

    this.searchFocused = false;

    this.setStyleClass("social-window");
    this.setTitle(Strings2.get(1649));
    this.setWindowMode(1);
    // Closing the window reaches a FrameListener with code 18 and the module; the search toggle
    // uses the same class with code 19.
    this.setOnClose(new FrameListener(this, 18, module));

    // The card panel does not scroll itself; each tab's table has its own ScrollPane instead.
    this.selectionModel = new CardPanel();
    this.selectionModel.setScrollable(false);

    final Background rootLoader = new Background();
    {
      // The horizontal side is a ParallelGroupLayout holding a NodeB with gap 10 around the card
      // panel. The vertical side swaps the two group types, and the card panel is added to both
      // sides.
      BaseChildGroup root = new ParallelGroupLayout(rootLoader);
      {
        final BaseChildGroup[] children = new BaseChildGroup[1];
        {
          final BaseChildGroup column = new NodeB(rootLoader);
          column.setGap(10);
          column.addWidget(this.selectionModel);
          children[0] = column;
        }
        root.addGroups(children);
      }
      rootLoader.setHorizontalGroup(root);
      root = new NodeB(rootLoader);
      {
        final BaseChildGroup[] children = new BaseChildGroup[1];
        {
          final BaseChildGroup column = new ParallelGroupLayout(rootLoader);
          column.addWidget(this.selectionModel);
          children[0] = column;
        }
        root.addGroups(children);
      }
      rootLoader.setVerticalGroup(root);
    }

    final Background memberLoader = new Background();
    {
      {
        final SortedListController listController =
            new SortedListController();
        // The member list sorts on SortOrder6.RECENT with order 2. The sortBy call below passes
        // that column's code and this order, so the list opens already sorted with its first row
        // selected.
        listController.sortColumn = SortOrder6.RECENT;
        listController.sortOrder = 2;
        listController.filter = new ItemSlot2(0);
        // The same TableBody becomes both the model and tableView.
        listController.setModel(
            listController.tableView = new TableBody());
        listController.registerCellWidget(Button3.class, new RowButtonAdapter(3));
        listController.registerCellWidget(BoxLayout.class, new RowBoxAdapter(1));
        listController.setStyleClass("/member-table");
        listController.setHeaderVisible(true);
        listController.createColumns();
        listController.selectedIndex = 0;
        listController.sortBy(
            listController.sortColumn.code, listController.sortOrder);
        this.memberList = listController;
      }

      // The rows are rebuilt after the sort settings are in place.
      this.memberList.rebuildList();
      final ItemBinder composite =
          new ItemBinder(this, 0);
      // appendToArray returns the array with the ItemBinder added at the end, which keeps earlier
      // row listeners. Code 0 marks the member list; the group table uses code 1.
      this.memberList.rowListeners = (Binder[]) CompatHelpers
          .appendToArray(this.memberList.rowListeners, composite, Binder.class);
      final ScrollPane scrollPane = new ScrollPane(this.memberList);
      scrollPane.setScrollbarPolicy(2);
      scrollPane.markLayoutDirty();
      this.nameLabel = new Button3(Strings2.get(1653));
      this.fancyEditField = new EditField(null);
      this.fancyEditField.autoSelect = true;
      this.fancyEditField.setStyleClass("editfield-fancy");
      // The name button sends through PendingSend with code 0; the group button uses code 1.
      this.nameLabel.addListener(
          new PendingSend(this, 0));
      this.searchField = new EditField(null);
      this.searchField.autoSelect = true;
      this.searchField.setStyleClass("editfield-search");
      final ToggleButtonWidget toggleButton = new ToggleButtonWidget();
      // The search field's callback holds the toggle. The toggle starts unchecked because
      // searchFocused is false at this point.
      this.searchField.setCallback(new StateChangeListener(this, toggleButton));
      toggleButton.addListener(
          new FrameListener(this, 19, toggleButton));
      toggleButton.setChecked(this.searchFocused);
      final TextLabel3 label =
          new TextLabel3(Strings2.get(1682));
      // Binding the label to the toggle makes the label's text belong to that control.
      label.setLabelFor(toggleButton);
      BaseChildGroup root;
      {
        // Horizontally, each of the three rows (search, list, name entry) is a sequential group
        // inside a ParallelGroupLayout. The vertical group below lists the same rows, in the same
        // order, as parallel groups.
        root = new ParallelGroupLayout(memberLoader);
        root.addGroups(
            memberLoader.createSequentialGroup(this.searchField, toggleButton, label),
            memberLoader.createSequentialGroup(scrollPane),
            memberLoader.createSequentialGroup(this.fancyEditField, this.nameLabel));
      }

      memberLoader.setHorizontalGroup(root);
      root = new NodeB(memberLoader);
      root.addGroups(memberLoader.createParallelGroup(this.searchField, toggleButton, label),
          memberLoader.createParallelGroup(scrollPane),
          memberLoader.createParallelGroup(this.fancyEditField, this.nameLabel));
      memberLoader.setVerticalGroup(root);
    }

    final Background groupLoader = new Background();
    {
      {
        final SortedTableModel sortedTableModel = new SortedTableModel();
        // Groups sort on SortOrder.DEFAULT_ORDER with order 1 and are filtered through
        // LiteralMatcher(6, 0).
        sortedTableModel.sortColumn = SortOrder.DEFAULT_ORDER;
        sortedTableModel.sortOrder = 1;
        sortedTableModel.filter = new LiteralMatcher(6, 0);
        final EntryTableModel sortTableModel =
            new EntryTableModel();
        // The table starts with no entries, and it has three column names taken from Strings2.
        sortTableModel.entries = new ChannelInfo[0];
        sortTableModel.owner = this;
        AppState.initPlatform();
        sortTableModel.names =
            new String[] { Strings2.get(1651),
                Strings2.get(1662), Strings2.get(1683) };
        // The same model is stored in tableModel and given to setModel.
        sortedTableModel.tableModel = sortTableModel;

        sortedTableModel.setModel(sortTableModel);
        sortedTableModel.registerCellWidget(Button3.class, new RowButtonAdapter(3));
        sortedTableModel.registerCellWidget(BoxLayout.class, new RowBoxAdapter(1));
        sortedTableModel.setStyleClass("/member-table");
        sortedTableModel.setHeaderVisible(true);
        sortedTableModel.createColumns();
        sortedTableModel.selectedIndex = 0;
        // Unlike the member list, this sort is keyed by the column's priority, not its code.
        sortedTableModel.sortBy(
            sortedTableModel.sortColumn.priority,
            sortedTableModel.sortOrder);
        this.groupTable = sortedTableModel;
      }

      this.groupTable.resort();
      final ItemBinder oneshot =
          new ItemBinder(this, 1);
      this.groupTable.rowListeners = (Binder[]) CompatHelpers.appendToArray(
          this.groupTable.rowListeners, oneshot, Binder.class);
      final ScrollPane scrollPane = new ScrollPane(this.groupTable);
      scrollPane.setScrollbarPolicy(2);
      scrollPane.markLayoutDirty();
      this.groupLabel = new Button3(Strings2.get(1665));
      this.groupEditField = new EditField(null);
      this.groupEditField.autoSelect = true;
      this.groupEditField.setStyleClass("editfield-fancy");
      final TextLabel3 label =
          new TextLabel3(Strings2.get(1661));
      this.groupNameField = new EditField(null);
      this.groupNameField.setStyleClass("editfield-fancy");
      // The group name field accepts at most 10 characters, and unlike the other fields it does
      // not auto-select its text.
      this.groupNameField.maxLength = 10;
      this.groupLabel.addListener(
          new PendingSend(this, 1));
      this.groupSearchField = new EditField(null);
      this.groupSearchField.autoSelect = true;
      this.groupSearchField.setStyleClass("editfield-search");
      // The group search field reports to a CommandDispatcher with code 15, where the member
      // search uses a StateChangeListener.
      this.groupSearchField.setCallback(
          new CommandDispatcher(15, this));
      BaseChildGroup root;
      {
        root = new ParallelGroupLayout(groupLoader);
        root.addGroups(groupLoader.createSequentialGroup(this.groupSearchField),
            groupLoader.createSequentialGroup(scrollPane),
            groupLoader.createSequentialGroup(this.groupEditField, label,
                this.groupNameField, this.groupLabel));
      }

      groupLoader.setHorizontalGroup(root);
      root = new NodeB(groupLoader);
      {
        root.addGroups(groupLoader.createParallelGroup(this.groupSearchField),
            groupLoader.createParallelGroup(scrollPane),
            groupLoader.createParallelGroup(this.groupEditField, label,
                this.groupNameField, this.groupLabel));
      }
      groupLoader.setVerticalGroup(root);
    }

    // The code names no panel for them: each is the field's info popup (an InfoWindow, as its
    // completion popup EditFieldAutoCompleteWindow is), which nothing shows yet.
    this.fancyPanel = new InfoWindow(this.fancyEditField);
    this.groupPanel = new InfoWindow(this.groupEditField);
    // Tabs are added members first, so members is index 0 and groups is index 1; the key switch in
    // handleInput depends on that order.
    this.selectionModel.addTab(memberLoader, Strings2.get(1650));
    this.selectionModel.addTab(groupLoader, Strings2.get(1660));

    this.addChild(rootLoader);
  }

  @Override
  public final void refresh()
  {
    AppState.initPlatform();

    // updateState runs before the base refresh, not after it.
    this.updateState();
    super.refresh();
  }

  @Override
  public final boolean handleInput(final KeyEvent2 ev)
  {
    // Only key-press events whose type passes isFlagEnabled are checked for shortcuts; all other
    // events go straight to the base handler.
    if (ConversionUtils.isFlagEnabled(ev.type) && ev.isKeyPressed())
    {
      // While App reports this window as blocked, shortcuts are ignored and the event goes to the
      // base handler.
      if (App.isBlocked(this))
        return super.handleInput(ev);

      final int err = ev.keyCode;

      // Key 34 with modifier 4 focuses the search field of the selected tab
      if (err == 34 && ev.modifiers == 4)
      {
        Widget widget;
        switch (this.selectionModel.getSelectedIndex())
        {
        case 0:
          widget = this.searchField;
          break;

        case 1:
          widget = this.groupSearchField;
          break;

        default:
          // Any other tab index still consumes the key, even though no field gets focus.
          return true;
        }

        widget.requestKeyboardFocus();
        return true;
      }

      // A key bound to TOGGLE_SOCIAL is consumed and passed to MainHud.instance.toggleOkWindow.
      if (DateFormats.matchesInput(err, ActionTypes.TOGGLE_SOCIAL))
      {
          MainHud.instance.toggleOkWindow();
        return true;
      }
    }

    return super.handleInput(ev);
  }

  @Override
  public final void release()
  {
    super.release();
    // Unregistering comes after the base release.
    DialogRegistry.unregister(this);
  }
}
