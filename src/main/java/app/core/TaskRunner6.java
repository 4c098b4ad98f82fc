/*
 * Runnable that applies one action, selected by taskId, to each target in array order, skipping
 * targets whose getCell() is null. Task 0 sends a slot packet for pets whose stats report
 * hasSpeed. Tasks 1 and 2 skip pets whose mode is set and hand the rest to the main HUD's guide
 * window or mail window, opening the window when the HUD holds none. Any other id runs the ability
 * branch.
 */
package app.core;

public final class TaskRunner6 implements Runnable
{
	public final int				taskId;
	public final Unit2[]			targets;
	

	public TaskRunner6(Unit2[] targets, int taskId)
	{
		this.taskId = taskId;
		this.targets = targets;
	}
	

	@SuppressWarnings("deprecation")
	@Override
	public final void run()
	{
		int i = 0;
		
		switch (taskId) 
		{
			case 0:

				for (int length = targets.length; i < length; i++) 
				{
					PokemonInstance pet = targets[i].getCell();
					
					if( pet == null )
						continue;
					
					PetStats petStats = pet.stats;
					
					if( petStats.hasSpeed() )
						AppState.licenseState.sendSlotPacket((TimeSpan)pet.cache, (short)-1, petStats.ability);
				}
			break;

			case 1:

				for (int length = targets.length; i < length; i++) 
				{
					PokemonInstance pet = targets[i].getCell();
					
					if( pet == null )
						continue;
					
					PetStats petStats = pet.stats;
					
					if( petStats.isModeSet() )
						continue;
					
					MainHud mainHud = App.instance.hud;
					BrokerWindow pokedexWindow = mainHud.guideWindow;
					
					// Open the window if it is not shown yet
					if( pokedexWindow == null )
						mainHud.openGuide(pet, true, true);
					else
					{
						// An open guide switches to its tab at index 4, loads the pet into the
						// overview panel's detail slot and shows that view through DialogRegistry.
						pokedexWindow.tabs.select(pokedexWindow.tabs.tabAt(4));
						
						DetailSlot view = pokedexWindow.overviewPanel.detailSlot;
						
						view.setCell(pet);
						
						DialogRegistry.show(view);
					}
				}
			break;

			case 2:

				for (int length = targets.length; i < length; i++) 
				{
					PokemonInstance pet = targets[i].getCell();
					
					if( pet == null )
						continue;
					
					if( pet.stats.isModeSet() )
						continue;
					
					MainHud hud = App.instance.hud;
					// With no mail window the HUD toggles one open for the pet; an existing window
					// receives the pet through assignUnit.
					BattleSetupScreen mailWindow = hud.mailWindow;
					
					if( mailWindow == null )
						hud.toggleMailWindow(pet, true, true);
					else
						mailWindow.assignUnit(pet);
				}
			break;

			default: 
				// Only BattleBoardCell units send an ability; the rest are ignored.
				for (int lv = BattleBoardCell.DEFAULT_INDEX, length = targets.length; i < length; i++) 
				{
					Unit2 unit = targets[i];
					
					if( unit.getCell() == null )
						continue;
					
					if( unit instanceof BattleBoardCell )
					{
						BattleBoardCell player = (BattleBoardCell)unit;
						AppState.licenseState.sendAbility(player.sourceRef.id, player.typeCode, TimeSpan.ZERO);
					}
				}
		}
	}
}
