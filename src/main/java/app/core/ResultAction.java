/*
 * getKind maps kind 0 to one kind byte and every other kind to another; applyRenderState picks a
 * notice by kind, then mode, then status ordinal, and status ordinals other than 10 and 13 under
 * kind 0 show nothing.
 */
package app.core;

// Shows a notice about a status; the text depends on the kind and the mode.
public final class ResultAction extends FlaggedNode implements BatchDrawer
{
	public final int kind8; // dispatcher's inner kind
	public final byte mode;
	public final PokemonType status;

	public ResultAction(byte mode, PokemonType status, int kind8)
	{
		this.kind8 = kind8;
		this.mode = mode;
		this.status = status;
	}

	@Override
	public byte getKind()
	{
		switch (kind8)
		{
			case 0: return 29;
			default: return -37;
		}
	}

	@Override
	public void applyRenderState(BattleUnit unit0, BattleUnit unit1, boolean targetsUnit0, boolean targetsUnit1, short selectedLogId, boolean isLogSelected, BattleScreen2 screen, FlagSet screenDelegate)
	{
		PokemonSpecies species;
		PokemonType status = this.status;
		byte mode = this.mode;

		switch (kind8)
		{
			case 0:
			{
				// A kind-0 mode other than 0 or 1 falls into the default branch, whose mode switch
				// then also shows nothing.
				switch (mode)
				{
					case 0:
					{
						switch (status.ordinal())
						{
							case 10: {
								screen.showNotice(Strings2.format(TextStyle2.NOTICE, 15, 114));
								return;
							}
							case 13: {
								screen.showNotice(Strings2.format(TextStyle2.NOTICE, 15, 115));
								return;
							}
							default: { return; }
						}
					}
					
					case 1:
					{
						switch (status.ordinal())
						{
							case 10:
							{
								// The notice names a species fetched by fixed id from
								// ItemRegistry, one id per status ordinal.
								species = ItemRegistry.getInstance().getById((short)346);
								screen.showNotice(Strings2.format(200608, Strings2.get(species.nameId)));
								return;
							}
							
							case 13:
							{
								species = ItemRegistry.getInstance().getById((short)300);
								screen.showNotice(Strings2.format(200608, Strings2.get(species.nameId)));
								return;
							}
							
							default: return;
						}
					}
				}
			}
			
			default:
			
			switch (mode)
			{
				case 0:
				{
					// Other kinds, mode 0: the label is set on unit1, not shown as a notice.
					DuelUtils.setFormattedLabel(unit1, 200597, screen);
					return;
				}
				
				case 1:
				{
					// Mode 1 combines unit1's colored title with the status's localized name.
					screen.showNotice(Strings2.format(200598, unit1.getColoredTitle(), status.getLocalizedName()));
					return;
				}
				
				default: return;
			}
		}
	}
}
