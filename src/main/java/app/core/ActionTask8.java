/*
 * Runs one of several breeding-panel actions, chosen by the action id given at construction,
 * against a BreedPanel. Some actions create a new ActionTask8 with a different id and pass it to a
 * confirm dialog, so that confirming moves the flow on. Action 1 asks for confirmation and then
 * runs 2, which sends the breed request. Action 11 may show a warning dialog that leads to action
 * 0. Actions 8, 12 and the default case set the panel's selected mode and resubmit only when the
 * mode actually changes. Several actions close the options HUD after sending a facing update for
 * the panel's screen.
 */
package app.core;

public final class ActionTask8 implements Runnable
{
	public final int actionId;
	public final BreedPanel target;

	public ActionTask8(BreedPanel panel, int actionId)
	{
		this.actionId=actionId;
		this.target=panel;
	}

	@Override
	public final void run()
	{
		int actionId=this.actionId;

		BreedPanel panel=this.target;
		byte screenId;

		switch(actionId)
		{
			case 0:
			{
				panel.checkBreedPair();
				break;
			}
			case 1:
			{
				// Confirming this dialog runs action 2 on the same panel, which sends the request.
				ConfirmDialog8 confirmDlg=new ConfirmDialog8(Strings2.get(16779082),new ActionTask8(panel,2),panel.confirmButton);

				App.instance.showDialog(confirmDlg);

				break;
			}
			case 2:
			{
				// Builds the two-entry payload from parent slots 0 and 2. Slot 1 is not sent here.
				// If either slot is empty, the request is dropped: a facing reset goes out and the
				// options HUD closes.
				TimeSpan[] fusionPair=new TimeSpan[2];
				DetailSlot[] slots=panel.parentSlots;

				PokemonInstance p0=slots[0].pokemon;
				screenId=panel.screenId;

				if(p0==null)
				{
					AppState.licenseState.sendFacing(screenId,(byte)0);

					MainHud.instance.toggleOptions((byte)0,false);

					break;
				}

				fusionPair[0]=p0.stats.currentTrainer;

				PokemonInstance p2=slots[2].pokemon;

				if(p2==null)
				{
					AppState.licenseState.sendFacing(screenId,(byte)0);

					MainHud.instance.toggleOptions((byte)0,false);

					break;
				}

				fusionPair[1]=p2.stats.currentTrainer;

				byte command=panel.selectedMode;

				ListSelection selection=panel.breedList.selection;
				int index=selection.selectedIndex;

				// Uses the colour index of the selected list item, or -1 when nothing is selected
				// (selectedIndex below 0).
				byte mode=(index>=0)? ((SortableItem)((ObservableList)selection.items).items.get(index)).item.colorIndex : (byte)-1;

				GameSession dataStream=AppState.licenseState;

				((RestartTimer)dataStream.itemStore.timer).restart();

				ClientConnection2 connection=dataStream.connection;

				ItemListPacket3 discardRequest=new ItemListPacket3();

				// Fills the packet from the screen id, the two slot values, the panel's selected
				// mode and the selected colour index, after restarting the item store timer.
				discardRequest.header=screenId;
				discardRequest.entries=fusionPair;
				discardRequest.flagsA=command;

				discardRequest.flagsB=mode;
				connection.sendPacket(discardRequest);

				MainHud.instance.toggleOptions((byte)0,false);

				break;
			}
			case 3:
			{
				Widget fusionWindow=App.instance.hud.optionsWindow;

				if(fusionWindow!=null)
				{
					AppState.initPlatform();

					// Re-centres the options window only when one is open.
					fusionWindow.align(Alignment2.CENTER);
				}
				break;
			}
			case 4:
			{
				panel.updateSelectionHints();

				break;
			}
			case 5:
			{
				Widget focused=panel.getFocusedWidget();

				DialogRegistry.open(focused);

				break;
			}
			case 6:
			{
				// Resets only element 1 of each of the two value arrays.
				panel.sharedValues[1].reset();
				panel.extraValues[1].reset();
				break;
			}
			case 7:
			{
				AppState.licenseState.sendFacing(panel.screenId,(byte)0);

				MainHud.instance.toggleOptions((byte)0,false);

				break;
			}
			case 8:
			{
				if(panel.selectedMode!=1)
				{
					panel.selectedMode=1;

					panel.submitBreed();
				}
				break;
			}
			case 9:
			{
				panel.confirmBreed();
				break;
			}
			case 10:
			{
				panel.confirmBreed();
				break;
			}
			case 11:
			{
				// Does nothing unless all three parent slots hold a pokemon.
				DetailSlot[] slots=panel.parentSlots;

				PokemonInstance p0=slots[0].pokemon;

				PokemonInstance p1=slots[1].pokemon;

				PokemonInstance p2=slots[2].pokemon;

				if((p1!=null)&&(p0!=null)&&(p2!=null))
				{
					PetStats pet1=p1.stats;

					short flags1=pet1.statusFlags;

					PetStats pet0=p0.stats;

					short flags0=pet0.statusFlags;

					PetStats pet2=p2.stats;

					short flags2=pet2.statusFlags;

					// Checks the individual flags only when slot 1's status flags differ from slot
					// 0's or slot 2's.
					if((flags1!=flags0)||(flags1!=flags2))
					{
						StringBuilder warnings=new StringBuilder();

						// Each warning fires when slot 1 lacks a flag that slot 0 or slot 2 has.
						// For example, if slot 0 has isFlag2 and slot 1 does not, the first line
						// is added.
						boolean warnAdhesion=(!pet1.isFlag2())&&(pet0.isFlag2() || pet2.isFlag2());

						boolean warnCore=(!pet1.isFlag4())&&(pet0.isFlag4() || pet2.isFlag4());

						boolean warnLess=(!pet1.isFlag16())&&(pet0.isFlag16() || pet2.isFlag16());

						if(warnAdhesion||warnCore||warnLess)
						{
							if(warnAdhesion)
							{
								warnings.append("- ");
								warnings.append(Strings2.get(2521));

								warnings.append("\n");
							}

							if(warnCore)
							{
								warnings.append("- ");
								warnings.append(Strings2.get(2522));

								warnings.append("\n");
							}

							if(warnLess)
							{
								warnings.append("- ");
								warnings.append(Strings2.get(2523));

								warnings.append("\n");
							}

							App tl=App.instance;

							String monsterName=p1.getLabel();

							String warningText=warnings.toString();

							String alertText=Strings2.format(2524,monsterName,warningText);

							ActionTask8 breedCallback=new ActionTask8(panel,0);

							Button3 confirmButton=panel.confirmButton;

							// This warning dialog starts a 2000 countdown and, on confirm, runs
							// action 0 (checkBreedPair). The method returns here so the pair is
							// not checked twice.
							final ConfirmDialog8 glitchDialog=new ConfirmDialog8(alertText,breedCallback,confirmButton);

							glitchDialog.warning=true;

							glitchDialog.startCountdown(2000);

							tl.showDialog("confirm-widget-warning",glitchDialog);

							return;
						}
					}

					// Reached when there is no warning to show: the flags match, or slot 1 already
					// has every flag the others have.
					panel.checkBreedPair();
				}
				return;
			}
			case 12:
			{
				if(panel.selectedMode!=0)
				{
					panel.selectedMode=0;
					panel.submitBreed();
				}
				break;
			}
			default:
			{
				if(panel.selectedMode!=-1)
				{
					panel.selectedMode=-1;
					panel.submitBreed();
				}
			}
		}
	}

}
