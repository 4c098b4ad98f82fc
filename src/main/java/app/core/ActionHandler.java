/*
 * Turns a battle event into on-screen feedback, choosing what to do by the inherited kind code.
 * Most kinds show a formatted notice or unit label on the battle screen. Kind 0 pauses the battle
 * through a tile state, and kinds 1 and 6 clear that pause after labelling the second unit. The
 * per-player index mapper is built once up front so the argument-list kind can turn slot positions
 * into display strings.
 */
package app.core;

public final class ActionHandler extends BattleEventNode implements BatchDrawer
{
	@Override
	public final void applyRenderState(BattleUnit unit, BattleUnit otherUnit, boolean flag1, boolean flag2, short value, boolean flag3, BattleScreen2 screen, FlagSet flags)
	{
		byte playerIndex = screen.battle.getPlayerIndex();
		IndexMapper mapper = new IndexMapper(this, screen, playerIndex);
		int labelId;
		switch(this.kind)
		{
			case 0:
			{
				screen.showNotice(Strings2.format(200643, unit.getColoredTitle()));
				// Kind 0 records the paused state in the battle's tile-state map with level 3;
				// kinds 1 and 6 remove it again.
				ByteCodeEnum state = ByteCodeEnum.PAUSED;
				unit.getUnitKind();
				TypedByte entry = new TypedByte(state, (byte)3);
				screen.battle.tileStates.put(state, entry);
				return;
			}
			case 1:
			{
				labelId = 200650;
				break;
			}
			case 2:
			{
				screen.showNotice(Strings2.format(200644, unit.getColoredTitle(), otherUnit.getColoredTitle()));
				return;
			}
			case 3:
			{
				screen.showNotice(Strings2.format(200647, otherUnit.getColoredTitle(), unit.getColoredTitle()));
				return;
			}
			case 4:
			{
				byte[] levels = this.levels;
				int count = levels.length;
				// Starts at 0, so negative levels never win; levels {1,3,2} give 3, and an empty
				// array keeps 0 and shows nothing.
				byte maxLevel = 0;

				for(int i = 0; i < count; ++i)
				{
					maxLevel = (byte)Math.max(maxLevel, levels[i]);
				}

				if(maxLevel > 0)
				{
					screen.showMessageThen(Strings2.format(200646, otherUnit.getColoredTitle(), unit.getColoredTitle()), new ActionCallback2(this, unit, screen, 13));
					screen.enqueue(new Transition2(screen, otherUnit, unit, null, maxLevel, true));
				}

				return;
			}
			case 5:
			{
				DuelUtils.setFormattedLabel(unit, 200645, screen);
				return;
			}
			case 6:
			{
				labelId = 200649;
				break;
			}
			case 7:
			{
				byte[] slots = this.argSlots;
				String args = "";
				// Only one to four slots produce text; zero slots or more than four leave the
				// argument string empty.
				if(slots.length != 0)
				{
					if(slots.length == 1)
					{
						args = (String)mapper.apply(0);
					}
					else if(slots.length == 2)
					{
						args = Strings2.format(200458, (String)mapper.apply(0), (String)mapper.apply(1));
					}
					else if(slots.length == 3)
					{
						args = Strings2.format(200459, (String)mapper.apply(0), (String)mapper.apply(1), (String)mapper.apply(2));
					}
					else if(slots.length == 4)
					{
						args = Strings2.format(200460, (String)mapper.apply(0), (String)mapper.apply(1), (String)mapper.apply(2), (String)mapper.apply(3));
					}
				}

				String message = Strings2.format(200648, otherUnit.getColoredTitle(), args);
				screen.showNotice(message);
				return;
			}
			default:
			{
				return;
			}
		}

		// Shared tail reached only by kinds 1 and 6, which differ just in the label id.
		DuelUtils.setFormattedLabel(otherUnit, labelId, screen);
		screen.battle.removeTileState(ByteCodeEnum.PAUSED);
	}

	public ActionHandler(byte kind)
	{
		super(kind);
	}

	public ActionHandler(byte kind, byte[] slots)
	{
		super(kind, slots);
	}

	public ActionHandler(byte kind, byte[] slots, Callback5[] callbacks)
	{
		super(kind, slots, callbacks);
	}
}
