/*
 * Rebuilds a two-table panel from the current GameSession. It resets column widths (40 for the
 * first column, a filling 100 for the second, 195 for each team), creates header items, then adds
 * one Tooltip row per GameNotice in the session's group map. The notice whose category equals the
 * guild room id goes first and is highlighted; the rest are sorted by ProjectionFunction(3).
 * updateCount restarts at 1 and rises by one per row, and list holds the rows.
 */
package app.core;

import java.util.Comparator;


import java.util.ArrayList;
import java.util.HashMap;

/** Panel listing the session's teams in a table, own team first. */
public final class TeamListPanel extends ScrollTablePanel {
  public int updateCount;
  public int teamCount;
  public ArrayBase list;

  public final void rebuildRows() {
    updateCount = 1;
    list.clear();
    ArrayList rowList = new ArrayList();
    GameSession session = AppState.licenseState;
    GuildRoom root = null;
    GameNotice ownRow = null;
    // With no session, widths and teamCount keep their previous values and no rows are added, but
    // header items are still created.
    if (session != null) {
      root = session.guildRoom;
      TableWidget2 header1 = headerTable;
      TableWidget2 content1 = contentTable;
      teamCount = session.flags;
      header1.reset();
      content1.reset();
      autoResize = false;
      float w = 40f;
      float h = 15f;
      Layout2 headerModel = header1.model;
      Cell2 headerCell0 = headerModel.cellAt(0);
      headerCell0.reset();
      headerCell0.setWidth(w);
      headerCell0.setHeight(h);
      Layout2 contentModel = content1.model;
      Cell2 defaults = contentModel.defaults;
      defaults.weight = new ConstantFloat(1f);
      Cell2 c0 = contentModel.cellAt(0);
      c0.reset();
      c0.stretch();
      c0.setWidth(w);
      c0.setHeight(h);
      Cell2 c1 = contentModel.cellAt(1);
      c1.reset();
      c1.stretch();
      c1.fill();
      c1.setWidth(100f);
      for (int i = 0; i < teamCount; i++) {
        // Team columns start at cell 2: with three teams they are cells 2, 3 and 4.
        Cell2 cell = contentModel.cellAt(2 + i);
        cell.reset();
        cell.stretch();
        AppState.initPlatform();
        cell.setWidth(195f);
      }
      HashMap groupMap = session.groupMap;
      if (groupMap != null) {
        for (Object o : groupMap.values()) {
          GameNotice g = (GameNotice) o;
          // If several notices match the guild room, the last one iterated becomes ownRow; a null
          // room sends every notice to the sorted list.
          if (root != null && g.category.equals(root.getId())) ownRow = g;
          else rowList.add(g);
        }
      }
      rowList.sort(Comparator.comparing(new ProjectionFunction(3)));
    }
    FlexLayout headerFlex = headerTable.model;
    headerFlex.createTextItem("#").setMinWidth(32f);
    headerFlex.createLookupItem(1120);
    for (int i = 1; i <= teamCount; i++) {
      headerFlex.createTextItem(Strings2.format(16807211, i + ""));
    }
    if (!autoResize) {
      if (!autoResize) autoResize = true;
    }
    contentTable.model.refresh();
    if (ownRow != null) addTeamRow(ownRow, true);
    for (Object o : rowList) {
      GameNotice g = (GameNotice) o;
      addTeamRow(g, false);
    }
  }

  public final void addTeamRow(GameNotice notice, boolean highlight) {
    TableWidget2 table = contentTable;
    if (highlight) {
      Layout2 tableModel = table.model;
      ArrayList tmpList = tableModel.cells;
      int newRowIdx = 0;
      if (!tmpList.isEmpty()) {
        // The row of the model's last cell is styled, or row 0 when the model has no cells.
        Object tmp = DuelUtils.fromEnd(tmpList, 1);
        newRowIdx = ((Cell2) tmp).row;
      }
      table.putRowStyle(newRowIdx, "teamRowBackground");
    }
    Tooltip row = new Tooltip(this, table.model, notice);
    this.list.add(row);
    updateCount++;
  }

  @Override
  public final void layoutContent() {
    layoutHeader();
    mainPane.setPosition(originX(), originY());
    mainPane.setSize(width(), height());
  }
}
