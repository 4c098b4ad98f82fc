/*
 * Decodes a result message made of an owner key and two shorts, and writes the result into every
 * HUD sorter row whose episode key matches. readFields must fill the fields before apply uses
 * them, and apply does nothing without a HUD or a sorter.
 */
package app.core;

public final class BattleResultMessage extends Message2
{
 public short score;
 public TimeSpan ownerKey;
 public short unitCount;

 @Override
 public final void readFields()
 {  ownerKey = readTimeSpan();
    score = buffer.getShort();
    unitCount = buffer.getShort();
 }

 @Override
 public final void apply()
 {  GameSession session = (GameSession)getSession();
    TimeSpan key = ownerKey;
    short wins = score;
    short units = unitCount;
    MainHud hud;
    if ((hud = session.session.hud) == null)
    {    return;
    }

    Sorter sorter;
    if ((sorter = hud.sorter) == null)
    {    return;
    }

    // Only rows whose episode key equals the message key are updated.
    for (Row row : sorter.rows)
    {  Button3 sorterButton = sorter.sorterButton;
       EpisodeInfo info = row.info;
       if (info.timeSpan.equals(key))
       {  Button3 rowButton = row.button;
          rowButton.setText2(Strings2.get(5504));
          StringBuilder text = new StringBuilder();
          byte mode = info.mode;
          // A shown share is subtracted from the amount. Mode 1 takes the whole amount, leaving 0;
          // otherwise a quarter is taken, so an amount of 10 gives a share of 2 and a count of 8.
          // A negative unit count shows string 5539 instead of the units/share pair.
          boolean showShare = mode == 1 || info.special;
          int count = info.amount;
          if (showShare)
          {    int share;
               if (mode == 1)
               {    share = count;
               }
               else
               {    share = (short)(count / 4);
               }

               count -= share;
               text.append(Strings2.format(5538, units >= 0 ? (int) units + "/" + share : Strings2.get(5539)));
               text.append("\n");
          }

          StringBuilder lines = text.append(Strings2.format(5521, Integer.toString(wins), Integer.toString(count)));
          TextLabel3 label = row.label;
          label.setText3(lines.toString());
          rowButton.setHint(Strings2.get(5522));
          rowButton.maxWidth = 250;
          // With several matching rows, the sorter button ends with the last row's text.
          sorterButton.setText2(label.text.toString());
       }
    }

 }
}
