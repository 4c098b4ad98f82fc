/*
 * Decodes a reply about two parent entries and writes it into the HUD's options window.
 * readFields() reads the two parent keys and, only when the detail flag is set, the offspring id,
 * weighted group entries, categories, slot ids and levels, rank and mode values in strict wire
 * order. apply() drops the reply unless parent slots 0 and 2 still hold those keys. Without
 * details it disables offspring slot 1; with details it builds the offspring and fills the group,
 * slot, category and rank labels before enabling slot 1 again.
 */
package app.core;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.TreeSet;

public final class ResultScreenData
extends Message2
{
	/**
	 * The two parent keys: index 0 must match parent slot 0 and index 1 parent slot 2, or apply()
	 * ignores the reply.
	 */
	public TimeSpan[] keyItems;
	public short itemId;
	/**
	 * Form value for the offspring; apply() only uses it when it is above -1.
	 */
	public byte dropIndex;
	/**
	 * One holder per group, indexed by Callback5.index in apply(); each holds an enabled flag, an
	 * item id used only when above 0, and its weighted entries.
	 */
	public ItemHolder2[] groups;
	public LineupKind[] categories;
	/**
	 * False when the reply has no detail block; every field after keyItems then keeps its default
	 * and apply() takes the short path.
	 */
	public boolean hasDetails;
	public Rank rank;
	/**
	 * Same length as slotLevels, both sized from one count; an id of 0 marks an empty slot.
	 */
	public short[] slotItemIds;
	public byte[] slotLevels;
	/**
	 * Shown for selectedMode 0, while timeLimit is shown for selectedMode 1.
	 */
	public int baseValue;
	public int timeLimit;
	/**
	 * When true, the mode buttons are enabled and selectedMode replaces the offspring's own gender
	 * code.
	 */
	public boolean flagged;
	public short mapId;

	@Override
	public final void readFields() {
		// Both keys come before the detail flag, so they are read even when hasDetails ends up
		// false.
		this.keyItems = new TimeSpan[] { this.readTimeSpan(), this.readTimeSpan() };
		// Only a count of exactly 1 turns details on; any other value skips the rest of the
		// payload.
		this.hasDetails = this.readCount() == 1;
		if (this.hasDetails) {
			short itemId = buffer.getShort();
			this.itemId = itemId;
			byte dropIndex = buffer.get();
			this.dropIndex = dropIndex;
			this.groups = new ItemHolder2[this.readCount()];
			int i = 0;
			while (i < this.groups.length) {
				// Each holder is reset before its flag, priority and entries are read, so its list
				// starts empty.
				this.groups[i] = new ItemHolder2();
				ItemHolder2 d = this.groups[i];
				d.enabled = false;
				d.priority = 0;
				d.items = new ArrayList<>();
				this.groups[i].enabled = this.readCount() == 1;
				this.groups[i].priority = buffer.getShort();
				int n = this.readCount();
				int j = 0;
				while (j < n) {
					ItemHolder2 g = this.groups[i];
					// Each entry is 9 bytes on the wire: a type byte, a float weight and an int
					// string id, in that order.
					byte type = buffer.get();
					float w = buffer.getFloat();
					int order = buffer.getInt();
					g.items.add(new SortKey4(type, w, order));

					++j;
				}
				++i;
			}
			this.categories = new LineupKind[this.readCount()];
			int ctype = 0;
			while (ctype < this.categories.length) {
				this.categories[ctype] = LineupKind.fromCode(buffer.get());
				++ctype;
			}
			// One count sizes both arrays, and all ids come before all levels, hence two loops:
			// with 2 slots the bytes are id0, id1, level0, level1.
			int slots = this.readCount();
			this.slotItemIds = new short[slots];
			this.slotLevels = new byte[slots];
			int si = 0;
			while (si < this.slotItemIds.length) {
				this.slotItemIds[si] = buffer.getShort();
				++si;
			}
			int li = 0;
			while (li < this.slotItemIds.length) {
				this.slotLevels[li] = buffer.get();
				++li;
			}
			byte rankOrdinal = buffer.get();

			// Out-of-range ordinals such as -1 or Rank.VALUES.length fall back to UNRANKED.
			this.rank = rankOrdinal >= 0 && rankOrdinal < Rank.VALUES.length ? Rank.VALUES[rankOrdinal] : Rank.UNRANKED;
			this.mapId = buffer.getShort();
			this.flagged = buffer.get() == 1;
			this.baseValue = buffer.getInt();
			this.timeLimit = buffer.getInt();
		}
	}

	@Override
	public final void apply() {
		// Returns silently when the HUD or its options window does not exist yet.
		GameSession conn = (GameSession)this.getSession();
		MainHud hud = conn.session.hud;
		if (hud == null) {
			return;
		}
		BreedPanel window = hud.optionsWindow;
		if (window == null) {
			return;
		}
		TimeSpan[] KEY_ITEMS = this.keyItems;
		boolean hasDetails = this.hasDetails;
		short NO_ITEM = this.itemId;
		byte EXP_SHARE = this.dropIndex;
		ItemHolder2[] gdata = this.groups;
		LineupKind[] SMART_COLORS = this.categories;
		short[] SPECIES = this.slotItemIds;
		byte[] CONDITIONS = this.slotLevels;
		Rank NO_CATEGORY = this.rank;
		short RARE_ITEMS = this.mapId;
		boolean NORMAL_ITEMS = this.flagged;
		int COMMON_ITEMS = this.baseValue;
		int MODE_MAX_STAGES = this.timeLimit;

		DetailSlot[] infos = window.parentSlots;
		// The reply is used only if both parent slots are filled and their cached keys equal
		// keyItems, so a reply for an earlier pair cannot overwrite the current view.
		if (infos[0].pokemon == null || !((TimeSpan)infos[0].pokemon.cache).equals(KEY_ITEMS[0]) || infos[2].pokemon == null || !((TimeSpan)infos[2].pokemon.cache).equals(KEY_ITEMS[1])) {
			return;
		}
			TextLabel3[] values = window.valueLabels;
			TableWidget2[] iglows = window.breedGroups;
			// Without details the offspring slot is disabled and cleared, a status string is
			// shown, and group 1's glow jumps to the glow colour and fades to white over 300.
			if (!hasDetails) {
				AppState.initPlatform();
				window.pack();
				AppState.initPlatform();
				window.relayout();
				window.setSlotEnabled(1, false);
				window.clearOffspring();
				window.setStatusText(Strings2.get(2529));
				values[1].setActive(true);
				iglows[1].fader.setColorAnimated(BreedPanel.glowColor, 0);
				iglows[1].fader.setColorAnimated(ColorValue.WHITE, 300);
			} else {
				iglows[1].fader.setColorAnimated(BreedPanel.glowColor, 0);
				iglows[1].fader.setColorAnimated(ColorValue.WHITE, 300);
				window.breedGroups[1].setShown(true);
				AppState.initPlatform();
				window.pack();
				AppState.initPlatform();
				window.relayout();
				window.canBreed = NORMAL_ITEMS;
				// Resetting selectedMode to -1 sends the switch below to its default case.
				if (!NORMAL_ITEMS) {
					window.selectedMode = -1;
				}
				window.nameLabel.setActive(NORMAL_ITEMS);
				EventListenerBase glabel = window.emptyLabel;
				Button3[] gbtns = window.genderButtons;
				glabel.setActive(NORMAL_ITEMS);
				Button3[] buttons = gbtns;
				int buttonCount = buttons.length;
				int buttonIndex = 0;
				// Every mode button is set to match flagged and deselected, so the switch below
				// re-selects exactly one.
				while (buttonIndex < buttonCount) {
					Button3 button = buttons[buttonIndex];
					button.setActive(NORMAL_ITEMS);
					button.state.onStateChanged(false);
					++buttonIndex;
				}
				int sexnumber = 0;
				byte i = window.selectedMode;
				// Mode 0 shows baseValue on button 0, mode 1 shows timeLimit on button 2, any
				// other mode shows 0 on button 1; the number is grouped by the default-locale
				// NumberFormat.
				switch (i) {
					case 0: {
						sexnumber = COMMON_ITEMS;
						gbtns[0].state.onStateChanged(true);
						break;
					}
					case 1: {
						sexnumber = MODE_MAX_STAGES;
						gbtns[2].state.onStateChanged(true);
						break;
					}
					default: {
						sexnumber = 0;
						gbtns[1].state.onStateChanged(true);
						break;
					}
				}
				int occurence = sexnumber;
				glabel.setText3(Strings2.format(2520, NumberFormat.getInstance().format(occurence)));
			// Both parents must carry the alpha flag; the same test picks the tooltip header
			// string further down.
			boolean bothFlagged = infos[0].pokemon.stats.hasFlagAlpha() && infos[2].pokemon.stats.hasFlagAlpha();
			PetStats offspringStats = new PetStats(TimeSpan.ZERO);
			offspringStats.speciesId = NO_ITEM;
			if (EXP_SHARE > -1) {
				offspringStats.formType = EXP_SHARE;
			}
			offspringStats.setStatusFlags(RARE_ITEMS);
			if (infos[0].pokemon.stats.hasFlagAlpha() && infos[2].pokemon.stats.hasFlagAlpha()) {
				offspringStats.setStateFlag(true);
			}
			// Allowed states of both parents are added, giving the offspring the states of either
			// one.
			for (ActionType t : infos[0].pokemon.stats.allowedStates) {
				offspringStats.addAllowedState(t);
			}
			for (ActionType t : infos[2].pokemon.stats.allowedStates) {
				offspringStats.addAllowedState(t);
			}
			PokemonInstance poke = new PokemonInstance(offspringStats);
			byte gender = poke.getGenderCode();
			// A selectable mode overrides the computed code; it may be -1, which leads to the icon
			// frames below.
			if (NORMAL_ITEMS) {
				gender = window.selectedMode;
			}
			infos[1].setCell(poke);
			SpriteLabel[] igfx = window.heldItemSlots;
			// No code and no selectable mode clears the sprite; no code but a selectable mode
			// shows icon frames at scale 1; otherwise frames[gender] at scale 2 with y offset -33
			// instead of -34.
			if (gender == -1 && !NORMAL_ITEMS) {
				igfx[1].model.clearFrames();
			} else if (gender == -1) {
				AppState.initPlatform();
				igfx[1].model.setFrames(AssetBank.getInstance().iconFrames);
				igfx[1].model.scale = 1.0f;
				igfx[1].model.setOffset(4, -34);
			} else {
				igfx[1].model.setFrames(AssetBank.getInstance().frames[gender]);
				AppState.initPlatform();
				igfx[1].model.scale = 2.0f;
				igfx[1].model.setOffset(4, -33);
			}
			Unit3 itemDef = ItemRegistry3.instance().findByCode(NO_ITEM);
			if (itemDef == null) {
				values[1].setText3("???");
			} else {
				values[1].setText3(itemDef.getName(false));
			}
			DecimalFormat ivFormat = new DecimalFormat("00.#");
			DecimalFormat wSumFormat = new DecimalFormat("#.0");
			// Values marked absent are skipped; each other value indexes groups and row 1 of
			// ivValues and tooltipButtons.
			for (Callback5 ivi : Callback5.VALUES) {
				if (!ivi.absent) {
					boolean valid = gdata[ivi.index].enabled;
					if (valid) {
						window.ivValues[1][ivi.index].setStyle("iv-value-green");
					} else {
						window.ivValues[1][ivi.index].setStyle("iv-value");
					}
					ServiceRegistry2.soundPool.post(new ResultHandler(window, 24, ivi));
					StringBuilder tooltipText = new StringBuilder();
					TreeSet<Byte> uniqueTypes = new TreeSet<Byte>();
					final ArrayList<SortKey4> tooltips = gdata[ivi.index].items;
					// Sorts the holder's own list in place, so the stored entries stay sorted
					// afterwards.
					Collections.sort(tooltips);
					DialogLayoutPanel tooltipLayout = new DialogLayoutPanel();
					TextLabel3 label = new TextLabel3(Strings2.get(bothFlagged ? 2548 : 2547));
					tooltipLayout.applyLayouts(label);
					WeightTable apackWeightDistribution = new WeightTable();
					apackWeightDistribution.noEntryKey = 0;
					apackWeightDistribution.noEntryValue = 0.0f;
					// sums up the weights of entries sharing a type
					for (SortKey4 luckyItem : tooltips) {
						int apackIndex = apackWeightDistribution.find(luckyItem.type);
						float weightBoost = luckyItem.weight;
						boolean added;
						// A negative find result means the type already sits at -index-1 and its
						// weight grows; otherwise the slot is new, takes the weight and
						// postInsertHook completes the insert.
						if (apackIndex < 0) {
							apackIndex = -apackIndex - 1;
							apackWeightDistribution.values[apackIndex] += weightBoost;
							added = false;
						} else {
							apackWeightDistribution.values[apackIndex] = weightBoost;
							added = true;
						}
						byte previousState = apackWeightDistribution.states[apackIndex];
						if (added) {
							apackWeightDistribution.postInsertHook(apackWeightDistribution.consumeFreeSlot);
						}
					}
					// Sums appear only if some type repeats: types 5, 5, 7 with weights 10, 20, 30
					// give 2 entries for 3 items, so both type-5 rows get " (=30.0%)" and type 7
					// gets an empty bonus label.
					boolean showSums = apackWeightDistribution.entryCount != tooltips.size();
					for (SortKey4 luckyItem : tooltips) {
						String luckPowerUpStage = "";
						String powerUpKey = Strings2.get(luckyItem.order);
						TextLabel3 key = new TextLabel3(powerUpKey);
						key.setStyle("label-tooltip");
						TextLabel3 separator = new TextLabel3(" | ");
						byte type = luckyItem.type;
						float luckNumber = apackWeightDistribution.weightOf(type);
						float weightBoost = luckyItem.weight;
						if (!MathUtils.isEqualFloat(luckNumber, weightBoost)) {
							luckPowerUpStage = " (=" + wSumFormat.format(luckNumber) + "%)";
						}
						TextLabel3 bonus = new TextLabel3(luckPowerUpStage);
						bonus.setStyle("label-tooltip");
						// ivFormat pads the type to two digits (5 becomes 05); wSumFormat keeps
						// one decimal (7 becomes 7.0).
						String percentText = Strings2.format(2546, ivFormat.format(type), wSumFormat.format(weightBoost));
						TextLabel3 parameters = new TextLabel3(percentText);
						if (showSums) {
							tooltipLayout.applyLayouts(key, separator, parameters, bonus);
						} else {
							tooltipLayout.applyLayouts(key, separator, parameters);
						}
						uniqueTypes.add(type);
						if (tooltipText.length() > 1) {
							tooltipText.append("\n");
						}
						// The plain-text line uses the entry's own string id as format when
						// positive, else 2546.
						tooltipText.append(Strings2.format(luckyItem.order <= 0 ? 2546 : luckyItem.order, ivFormat.format(type), wSumFormat.format(weightBoost)));
					}
					String tooltipText2 = "";
					// One type shows alone, several show lowest and highest (types 3, 7, 12 give
					// "3 - 12"), and a group with no entries shows "???".
					if (uniqueTypes.size() == 1) {
						tooltipText2 = "" + uniqueTypes.first();
					} else if (uniqueTypes.size() > 1) {
						tooltipText2 = "" + uniqueTypes.first() + " - " + uniqueTypes.last();
					} else {
						tooltipText2 = "???";
					}
					TextLabel3 labelField = window.ivValues[1][ivi.index];
					// Only a changed text, ignoring case, is rewritten and flashed light green
					// fading to white over 750.
					if (!tooltipText2.equalsIgnoreCase(labelField.text.toString())) {
						labelField.setText3(tooltipText2);
						labelField.fader = new ColorFader(new OwnerElapsedTimer(labelField), ColorValue.LIGHTGREEN);
						labelField.fader.setColorAnimated(ColorValue.WHITE, 750);
					}
					short nameId = gdata[ivi.index].priority;
					if (nameId > 0) {
						GameItem itemInfo = ItemRegistry2.INSTANCE.getOrCreate(nameId);
						tooltipText.append("\n").append(Strings2.format(2530, Strings2.get(itemInfo.nameId)));
						tooltipLayout.applyLayouts(new TextLabel3("\n" + Strings2.format(2530, Strings2.get(itemInfo.nameId))));
					}
					labelField.setTooltip(tooltipLayout);
					window.tooltipButtons[1][ivi.index].setTooltip(tooltipLayout);
				}
			}
			// Four rows always: a missing slot, id 0 or an unknown id shows "-" and flashes every
			// time, while a known id flashes only when its name changes.
			for (int i2 = 0; i2 < 4; ++i2) {
				TextLabel3 label = window.statValues[1][i2];
				if (SPECIES.length > i2 && SPECIES[i2] != 0) {
					PokemonSpecies sp = ItemRegistry.getInstance().getById(SPECIES[i2]);
					if (sp != null) {
						if (!label.text.toString().equalsIgnoreCase(Strings2.get(sp.nameId))) {
							label.setText3(Strings2.get(sp.nameId));
							label.fader = new ColorFader(new OwnerElapsedTimer(label), ColorValue.LIGHTGREEN);
							label.fader.setColorAnimated(ColorValue.WHITE, 750);
						}
						if (CONDITIONS[i2] == 0) {
							window.statValues[1][i2].setStyle("shared-value");
						} else {
							window.statValues[1][i2].setStyle("shared-value-green");
						}
						// String id is 2533 plus the slot level, so level 2 uses 2535; any nonzero
						// level gets the green style.
						window.statValues[1][i2].setTooltip(Strings2.get(2533 + CONDITIONS[i2]));
						ServiceRegistry2.soundPool.post(new ActionRunnable4(i2, 7, window));
					} else {
						label.setText3("-");
						label.fader = new ColorFader(new OwnerElapsedTimer(label), ColorValue.LIGHTGREEN);
						label.fader.setColorAnimated(ColorValue.WHITE, 750);
					}
				} else {
					label.setText3("-");
					label.fader = new ColorFader(new OwnerElapsedTimer(label), ColorValue.LIGHTGREEN);
					label.fader.setColorAnimated(ColorValue.WHITE, 750);
				}
			}
			StringBuilder tooltipText3 = new StringBuilder();
			StringBuilder tooltipText2 = new StringBuilder();
			TextLabel3 extra = window.sharedValues[1];
			String catText = null;
			// No categories shows "???"; otherwise labels are joined with " / " and the tooltip
			// gives each an equal share (3 categories give 33.3% each), then item 195's name under
			// string 2531 for several or 2530 for one.
			if (SMART_COLORS.length < 1) {
				catText = "???";
				extra.setTooltip(Strings2.get(2532));
				extra.setStyle("shared-value");
			} else {
				for (int n2 = 0; n2 < SMART_COLORS.length; ++n2) {
					if (n2 > 0) {
						tooltipText3.append(" / ");
						tooltipText2.append("\n");
					}
					tooltipText3.append(SMART_COLORS[n2].getLabel());
					tooltipText2.append(SMART_COLORS[n2].getLabel() + " - " + wSumFormat.format(100.0 * (1.0 / SMART_COLORS.length)) + "%");
				}
				GameItem smartBallsDef = ItemRegistry2.INSTANCE.getOrCreate((short)195);
				tooltipText2.append("\n").append(Strings2.format(SMART_COLORS.length > 1 ? 2531 : 2530, Strings2.get(smartBallsDef.nameId)));
				catText = tooltipText3.toString();
				extra.setTooltip(tooltipText2.toString());
				extra.setStyle("shared-value-green");
			}
			if (!catText.equalsIgnoreCase(extra.text.toString())) {
				extra.setText3(catText);
				extra.fader = new ColorFader(new OwnerElapsedTimer(extra), ColorValue.LIGHTGREEN);
				extra.fader.setColorAnimated(ColorValue.WHITE, 750);
			}
			TextLabel3 cText = window.extraValues[1];
			// Cleared first so that only the MIDDLE case, which sets its own tooltip, ends up with
			// one.
			cText.setTooltip(null);
			if (NO_CATEGORY == Rank.HIGHEST) {
				cText.setText3(Strings2.format(2539, AppState.levelInfo.primary.name));
				cText.setStyle("shared-value-green");
			} else if (NO_CATEGORY == Rank.MIDDLE) {
				cText.setText3(Strings2.format(2539, AppState.levelInfo.primary.name + " *"));
				cText.setStyle("shared-value");
				cText.setTooltip(Strings2.get(2538));
				cText.tooltipDelay = 150;
			} else {
				cText.setText3(Strings2.get(2540));
				cText.setStyle("shared-value");
			}
			ServiceRegistry2.soundPool.post(new ActionTask8(window, 6));
			// Slot 1 and the controls come back only after every label above is filled.
			window.setSlotEnabled(1, true);
			window.setControlsVisible(true);
		}
	}
}
