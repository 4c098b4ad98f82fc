/*
 * A list row module that shows a label, a count, a rendered character shape and icon glyphs for
 * one entry, and builds titles and notices from the board it is attached to. setPosition builds
 * the 3D shape and setSize loads the glyphs. setListener draws the first glyph while icon is set,
 * and updates the highlight batch once setActive has created it. Some text methods return empty
 * strings in certain board states and otherwise use the label.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class ListItemRow extends Module {
  public final TimeSpan kind;
  public final String label;
  public final SessionState2 entry;
  public final SdkLevel sortKey;
  public final short order;
  public final byte count;
  public SpriteDrawable[] glyphs = null;
  public ArrayList shapes = null;
  public AnimationController icon;
  public TileBatch highlight;

  /**
   * x and y go to Module, and the last argument becomes renderState.
   */
  public ListItemRow(byte x, TimeSpan x1, String name, SessionState2 x2, SdkLevel x3, short x4, byte x5, byte y, byte len) {
    super(x, y);

    kind = x1;
    label = name;
    entry = x2;
    sortKey = x3;
    order = x4;
    count = x5;
    renderState = len;
  }

  @Override
  public String getTypeName() {
    if (board != null) {
      TypeCode4 mode = board.mode;
      // Any board mode other than NONE, or any pending series items, hides the type text.
      if (mode != TypeCode4.NONE || !((List) board.clock.series.items).isEmpty()) {
        return "";
      }
    }
    String text = label;
    // Counts above one add a line with the count. Counts of 100 or more are built with
    // KeyFactory.concatIntString and "+".
    if (count > 1) {
      return Strings2.romText((byte) 2, TextStyle2.DEFAULT, 15, 8, text) + "\n\n" + Strings2.format(5790, text, count < 100 ? Integer.toString(count) : KeyFactory.concatIntString(count, "+"));
    }
    return Strings2.romText((byte) 2, TextStyle2.DEFAULT, 15, 8, text);
  }

  @Override
  public String describe(Module part) {
    if (board != null) {
      TileGameState ch = board;
      if (!ch.active) {
        byte player = board.getPlayerIndex();
        // The description is hidden only when the board is inactive, slotType is the current
        // player's index, and this row is that player's state.
        if (player == slotType && board.getPlayerState(slotType) == this) {
          return "";
        }
      }
    }
    return label;
  }

  @Override
  public List getChildren() {
    return shapes;
  }

  @Override
  public AnimationController getOutput() {
    return icon;
  }

  @Override
  public String getTitle() {
    return label;
  }

  @Override
  public String getDescription() {
    return Strings2.format(5038, Integer.toString(board.rowCount));
  }

  @Override
  public ActionType getTable() {
    return ActionType.LIST_ITEM;
  }

  @Override
  public void setPosition(float x, float y) {
    shapes = new ArrayList();
    // The shape is rendered from entry, shifted by the camera offset, and given a first
    // translation component of y plus 0.25.
    Sprite3D group = AppState.downloader.iconRenderer.renderCharacter(entry);
    group.translate(SceneContext.cameraOffset);
    group.translation.set(y + 0.25F, -0.025F, 0.0F);
    shapes.add(group);
  }

  @Override
  public void setSize(int width, int height) {
    // setSize must run before onAttach, setActive or setListener, because they read glyphs, which
    // is null until then.
    glyphs = AppState.downloader.renderIcons(entry);
    SpriteDrawable d = glyphs[0];
    icon = new AnimationController(d);
    // The first glyph starts at (width + 45, 159); onAttach later moves it to (45, 0).
    d.drawX = width + 45;
    d.drawY = 159;
  }

  @Override
  public void onAttach() {
    SpriteDrawable d = glyphs[0];
    d.drawX = 45;
    d.drawY = 0;
  }

  @Override
  public void setActive(int x, boolean y) {
    if (y) {
      TileBatch batch = new TileBatch(glyphs, x);
      batch.enqueueTask();
      highlight = batch;
    }
    // Clearing icon stops setListener from drawing the first glyph, whether or not a highlight was
    // started.
    icon = null;
  }

  @Override
  public boolean isMovable() {
    // The row becomes movable once the board's score reaches its row count.
    return board != null && board.score >= board.rowCount;
  }

  @Override
  public void setListener(FlippedSpriteBatch x) {
    if (icon != null) {
      SpriteDrawable icon0 = glyphs[0];
      icon0.draw(x, icon0.drawX, icon0.drawY);
    }
    if (highlight != null) {
      highlight.update(x);
    }
  }

  @Override
  public boolean selectSlots(BattleScreen2 x, boolean y, String label, AbstractModData[] n, int bestOf) {
    boolean base = super.selectSlots(x, y, label, n, bestOf);
    String me = board.getPlayerState(board.getPlayerIndex()).getTitle();
    String opp = board.getPlayerState(board.getOtherPlayerIndex()).getTitle();
    // Notices need both player titles to be non-empty. The result is then true, except when the
    // board is not all ready and y is set, which returns the base result.
    if (!me.isEmpty() && !opp.isEmpty()) {
      if (board.allReady) {
        x.showNotice(y ? Strings2.format(5017, me, opp) : Strings2.format(5086, me, opp));
        // Series scores are shown only when the rules level is above 1. hasValue decides whether
        // the message also names both players.
        if (board.clock.rules.level > 1) {
          byte p1 = board.getPlayerIndex();
          int sp1 = ((ByteIntMap) board.clock.series.buckets).get(p1);
          byte p2 = board.getOtherPlayerIndex();
          int sp2 = ((ByteIntMap) board.clock.series.buckets).get(p2);
          String msg = board.clock.series.hasValue
              ? Strings2.format(y ? 5089 : 5090, me, opp, String.valueOf(sp1), String.valueOf(sp2))
              : Strings2.format(5088, String.valueOf(sp1), String.valueOf(sp2));
          x.showNotice(msg);
        }
      } else {
        if (y) {
          return base;
        }
        x.showNotice(Strings2.format(5017, opp, me));
      }
      base = true;
    }
    return base;
  }
}
