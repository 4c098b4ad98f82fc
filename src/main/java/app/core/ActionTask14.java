/*
 * Runs one of several actions on a single PokemonInstance when the task runs, chosen by the caseId
 * fixed at construction. Some cases change the HUD, such as the chat panel or the profile card.
 * Others send a packet, a simple action or a chat command through AppState.licenseState, using the
 * instance's cache as a TimeSpan. Case 2 copies a tab-separated stat line to the clipboard, and
 * any id outside 0 to 11 plays an effect for the species and form.
 */
package app.core;


import java.text.SimpleDateFormat;

import java.util.TimeZone;
public final class ActionTask14 implements Runnable {
	public final int caseId;
	public final PokemonInstance target;

	public ActionTask14(PokemonInstance target, int caseId) {
		this.caseId = caseId;
		this.target = target;

	}

	@Override
	public final void run() {
		final int id = caseId;
		final PokemonInstance pokemon = target;
		switch (id) {
			case 0:
				MainHud.instance.setChatVisible(false);
				MainHud.instance.chatPanel.showPokemon(pokemon);
				return;
			case 1:
				{
					ColorValue[] colors = Host.colors;
					GameSession session = AppState.licenseState;
					// The cache is cast to TimeSpan here and in cases 3 to 8, 10 and 11, so those
					// cases need a TimeSpan stored there or the cast throws ClassCastException.
					TimeSpan argument = (TimeSpan) pokemon.cache;
					// Cases 1 and 11 send the same BoolValueWriter for this TimeSpan and differ
					// only in its flag, true here and false there.
					session.connection.sendPacket(new BoolValueWriter(argument, true));
					return;
				}
			case 2:
				{
					ColorValue[] colors = Host.colors;
					PetStats i = pokemon.stats;
					SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a z");
					format.setTimeZone(TimeZone.getTimeZone("UTC"));
					// creationTime is in seconds and is scaled to milliseconds; for example 3600
					// becomes 3,600,000 ms and formats as 01:00:00 AM UTC.
					String encode = format.format(i.creationTime * 1000L);
					String name = pokemon.getDisplayName();
					String value = "" + i.speciesId;
					String out = "" + i.happiness;
					String natureName = i.nature.getLabel();
					String hp = "" + i.getEffortBits(Callback5.HP);
					String attack = "" + i.getEffortBits(Callback5.ATTACK);
					String defense = "" + i.getEffortBits(Callback5.DEFENSE);
					String spAttack = "" + i.getEffortBits(Callback5.SP_ATTACK);
					String spDefense = "" + i.getEffortBits(Callback5.SP_DEFENSE);
					String speed = "" + i.getEffortBits(Callback5.SPEED);
					AppState.licenseState.notifyGame("Copied to clipboard");
					// The copied line has eleven tab-separated fields: name, creation time,
					// display name with the species id in parentheses, happiness, nature label,
					// then the six effort values from HP through speed.
					ServiceRegistry2.soundPool.lifecycleHelper.copyText(
							i.name + '\t' + encode + '\t' + name + " (" + value + ")" +
									'\t' + out + '\t' + natureName + '\t' + hp + '\t' + attack +
									'\t' + defense + '\t' + spAttack + '\t' + spDefense + '\t' + speed);
					return;
				}
			case 3:
				{
					ColorValue[] colors = Host.colors;
					AppState.licenseState.sendSimpleAction((byte) 0, (byte) 1, (TimeSpan) pokemon.cache);
					return;
				}
			case 4:
				{
					ColorValue[] colors = Host.colors;
					AppState.licenseState.sendSimpleAction((byte) 1, (byte) 2, (TimeSpan) pokemon.cache);
					return;
				}
			case 5:
				{
					ColorValue[] colors = Host.colors;
					AppState.licenseState.sendSimpleAction((byte) 2, (byte) 3, (TimeSpan) pokemon.cache);
					return;
				}
			case 6:
				{
					ColorValue[] colors = Host.colors;
					AppState.licenseState.sendSimpleAction((byte) 1, (byte) 0, (TimeSpan) pokemon.cache);
					return;
				}
			case 7:
				{
					ColorValue[] colors = Host.colors;
					AppState.licenseState.sendSimpleAction((byte) 2, (byte) 1, (TimeSpan) pokemon.cache);
					return;
				}
			case 8:
				{
					ColorValue[] colors = Host.colors;
					AppState.licenseState.sendSimpleAction((byte) 3, (byte) 2, (TimeSpan) pokemon.cache);
					return;
				}
			case 9:
				{
					ColorValue[] colors = Host.colors;
					MainHud hud = MainHud.instance;
					Unit3 info = pokemon.info;
					byte formType = pokemon.stats.formType;
					DexCard window = hud.profileCard;
					// An existing profile card is reset and reused rather than recreated.
					if (window == null) {
						hud.toggleProfile();
					} else {
						window.reset();
					}
					hud.profileCard.showMonster(formType, info);
					return;
				}
			case 10:
				{
					ColorValue[] colors = Host.colors;
					// The command text ends with the TimeSpan's string form, which the
					// concatenation gets from its toString.
					AppState.licenseState.sendChat("//clonepokemon " + (TimeSpan) pokemon.cache);
					return;
				}
			case 11:
				{
					int index = MonsterPartyFrame.INITIAL_INDEX;
					GameSession session = AppState.licenseState;
					TimeSpan argument = (TimeSpan) pokemon.cache;
					session.connection.sendPacket(new BoolValueWriter(argument, false));
					return;
				}
			default:
				{
					PetStats i = pokemon.stats;
					EffectUtils.sendEffect(i.speciesId, i.formType, 1.0F, 0.0F, false);
					return;
				}
		}
	}
}
