/*
 * Battle panel for picking a move, with five buttons in two rows plus a return button. Four
 * buttons are filled from the unit's move ids and the fifth from the entry's item id. The
 * constructor builds and fills the buttons and the table. updateLayout re-centres each type sprite
 * and focuses the selected button. handleInput moves the selection across the grid and fires
 * buttons from keys. confirmMove opens a confirm dialog naming the chosen move and the item, or,
 * for a negative index, the unit and the item.
 */
package app.core;

public final class SkillSelectPanel extends TableWidget2 {

  public final BattleScreen2 stage;
  public final Slot5[] moveButtons;
  public final SizedWidget returnButton;
  public final UnitEntry battleState;
  /**
   * Index into moveButtons of the focused button, kept within 0 to 4; it starts on the first
   * button.
   */
  public int selected = 0;

  public SkillSelectPanel(BattleScreen2 stage, UnitEntry battleState) {
    this.stage = stage;
    this.battleState = battleState;

    //Скрываем текст подсказки
    stage.showMessage("");

    //Общий фон
    setStyleClass("battle-panel-dark");

    //Надпись
    TextLabel3 label = new TextLabel3(Strings2.format(TextStyle2.TITLE, 157, 39));

    // Each listener carries its button's index, so a click reports which slot was chosen.
    moveButtons = new Slot5[5];
    for (byte i = 0; i < moveButtons.length; i++) {
      moveButtons[i] = new Slot5("", "");
      moveButtons[i].setStyleClass("battle-move-button-left");
      moveButtons[i].setAlignment(Alignment2.RIGHT);
      moveButtons[i].addListener(new DeferredInvoke(this, i));
    }

    for (int i = 0; i < moveButtons.length; i++) {
      short id;
      // Slot 4 shows the entry's item; slots 0 to 3 show the unit's moves by position.
      if (i == 4) {
        id = battleState.itemId;
      } else {
        id = battleState.unit.stats.moveIds[i];
      }
      Slot5 m;
      // Id 0 means an empty slot: the button shows a dash, loses its icon and type sprite, and is
      // disabled so keyboard navigation skips it.
      if (id == 0) {
        moveButtons[i].setText2("-");
        moveButtons[i].setLabel("");
        moveButtons[i].setEnabled(false);
        moveButtons[i].sprite.clearFrames();
        moveButtons[i].setIcon(null);
        m = moveButtons[i];
      } else {
        moveButtons[i].setEnabled(true);

        PokemonSpecies entity = ItemRegistry.getInstance().getById(id);

        moveButtons[i].setIcon(MoveIcons.create(entity, battleState.unit));
        moveButtons[i].setLabel(MoveLabels.label(entity));

        //Тип атаки
        PokemonType type = entity.getType(battleState.unit.stats, null);

        moveButtons[i].sprite.setFrames(AssetBank.getInstance().getMonsterType(type.mainId));
        // This offset is overwritten two lines below, and updateLayout later recomputes x as well.
        moveButtons[i].sprite.setOffset(153, 10);
        AppState.initPlatform();
        moveButtons[i].sprite.setOffset(100, 15);
        moveButtons[i].sprite.scale = 2f;
        moveButtons[i].setText2(Strings2.get(entity.nameId));
        m = moveButtons[i];
      }
      // Every button starts with its progress at zero, whether it is empty or filled.
      m.setProgress(0.0, null, false);
    }

    // The item slot is disabled after filling, so it is shown but can be neither clicked nor
    // reached by keys.
    moveButtons[4].setEnabled(false);

    returnButton = new SizedWidget(Strings2.get(MessageKeys.RETURN), 96, 30);
    returnButton.setStyleClass("battle-button-return");
    returnButton.addListener(new TaskRunnable3(14, this));

    AppState.initPlatform();
    returnButton.preferredWidth = 116;
    returnButton.preferredHeight = 116;

    Layout2 model = this.model;
    model.clear();
    model.setSpacing(5f);

    // Top row holds buttons 0 and 1, the label and the return button, the last two with margin 5.
    // add returns the new cell and .layout leads back to the table for the next add, so labelCell
    // is the label's cell.
    Cell2 labelCell = model.add(moveButtons[0])
        .layout.add(moveButtons[1])
        .layout.add(label);
    labelCell.setMargin(5f);
    labelCell.layout.add(returnButton)
        .setMargin(5f);

    model.row();

    // Bottom row holds buttons 2, 3 and 4, and the item button's cell has its flags reset and
    // spans two columns. This gives the index grid 0 1 over 2 3 4 that handleInput assumes.
    Cell2 lastCell = model.add(moveButtons[2])
        .layout.add(moveButtons[3])
        .layout.add(moveButtons[4]);
    lastCell.resetFlags();
    lastCell.colspan = 2;
  }

  @Override
  public final void updateLayout() {
    super.updateLayout();
    AppState.initPlatform();
    for (int i = 0; i < moveButtons.length; i++) {

      Slot5 button = moveButtons[i];
      AnimatedSprite sprite = button.sprite;
      // Centres the sprite in its button; for example a 150-wide button and a 32-wide sprite give
      // x = 75 - 16 = 59.
      int x = button.width / 2 - sprite.getScaledWidth() / 2;
      sprite.setOffset(x, 15);
    }
    // Focusing again after every layout keeps keyboard focus on the selected button.
    DialogRegistry.focus(moveButtons[selected]);
  }

  public static final int DEFAULT_SLOT = 0;

  /**
   * Clears any anchored overlay first, then asks for confirmation; the action receives index and a
   * fixed slot of 4. String ids are offset by 110000, so move id 33 reads key 110033.
   */
  public final void confirmMove(byte index) {
    App.overlay.clear();

    UnitEntry entry = battleState;
    byte freeSlot = 4;
    if (index < 0) {
      String type = Strings2.romText((byte) 2, TextStyle2.TITLE, 157, 35,
          entry.unit.getLabel(), Strings2.get(entry.itemId + 110000));

      App.overlay.push(new ConfirmDialog8(type, new ActionRunnable5(this, index, freeSlot), this));

    } else {
      String move = Strings2.get(entry.unit.stats.moveIds[index] + 110000);

      String name = Strings2.format(5058, move, Strings2.get(entry.itemId + 110000));

      App.overlay.push(new ConfirmDialog8(name, new ActionRunnable5(this, index, freeSlot), this));
    }
  }

  @Override
  public final boolean handleInput(KeyEvent2 event2) {
    if (InputFlags.isEnabled(event2.type) && event2.isPressed()) {
      // Confirm only fires buttons 0 to 3, acting as if that button's state changed, so slot 4 is
      // never confirmed from keys.
      if (DateFormats.matchesInput(event2.keyCode, ActionTypes.CONFIRM) && selected >= 0 && selected <= 3 && isAvailable()) {
        moveButtons[selected].state.dispatchChange();
        return true;
      }
      if (DateFormats.matchesInput(event2.keyCode, ActionTypes.CANCEL) && returnButton.enabled && isAvailable()) {
        returnButton.state.dispatchChange();
        return true;
      }
      if (DateFormats.matchesInput(event2.keyCode, ActionTypes.RIGHT) || DateFormats.matchesInput(event2.keyCode, ActionTypes.LEFT) || DateFormats.matchesInput(event2.keyCode, ActionTypes.DOWN) || DateFormats.matchesInput(event2.keyCode, ActionTypes.UP)) {
        int newSelected = selected;
        if (DateFormats.matchesInput(event2.keyCode, ActionTypes.RIGHT)) {
          // Right moves 0 to 1, 2 to 3 and 3 to 4. From 1 it stays, and from 4 it goes to 5 and is
          // clamped back.
          if ((newSelected + 1) % 2 != 0 || newSelected == 3) {
            //Выбираем кнопку справа
            newSelected++;
          }
        } else if (DateFormats.matchesInput(event2.keyCode, ActionTypes.LEFT)) {
          // Left moves 1 to 0, 3 to 2 and 4 to 3; from 0 and 2 it stays.
          if ((newSelected + 1) % 2 != 1 || newSelected == 4) {
            //Выбираем кнопку слева
            newSelected--;
          }
        } else if (DateFormats.matchesInput(event2.keyCode, ActionTypes.UP)) {
          //Идем вверх, для первых двух кнопок выбираем предыдущую слева
          if (newSelected - 2 >= 0) newSelected -= 2;
          else newSelected--;
        } else if (DateFormats.matchesInput(event2.keyCode, ActionTypes.DOWN) && newSelected + 2 <= 4) {
          //Идем вниз, если ниже есть кнопка
          newSelected += 2;
        }

        // Up from 0 gives -1, which is clamped here to 0.
        if (newSelected < 0) newSelected = 0;
        if (newSelected >= 4) newSelected = 4;
        //Пропускаем неактивные кнопки; если выбор вышел за диапазон кнопок, ничего не делаем
        while (!moveButtons[newSelected].enabled) {
          if (selected > newSelected) newSelected--;
          else if (selected <= newSelected) newSelected++;
          if (newSelected >= moveButtons.length || newSelected < 0) {
            return true;
          }
        }
        selected = newSelected;

        DialogRegistry.focus(moveButtons[selected]);
        // A button with an anchor value gets the overlay placed below it; otherwise the overlay is
        // cleared.
        Object anchorValue = moveButtons[selected].anchor;
        if (anchorValue != null) {
          App.overlay.anchorTo(this, anchorValue, Alignment2.BOTTOM);
        } else {
          App.overlay.clear();
        }
        return true;
      }
    }
    // Releases and any keys not handled above go to the base table.
    return super.handleInput(event2);
  }
}
