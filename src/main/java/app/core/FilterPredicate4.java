/*
 * A single Predicate class whose test behaviour is picked by kind, with arg as the captured object
 * each case compares against. test casts arg and the input to the types that kind expects, so a
 * mismatched pair throws ClassCastException. negate, and and or delegate to Predicate's default
 * methods, so combined predicates call back into this test.
 */
package app.core;


import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.function.Predicate;

public final class FilterPredicate4 implements Predicate {
	public final int kind;
	public final Object arg;

	@Override
	public final Predicate negate() {
		// Every branch, default included, returns the default negation, which inverts test for
		// this same kind.
		switch (kind) {
			case 0:
				return Predicate.super.negate();
			case 1:
				return Predicate.super.negate();
			case 2:
				return Predicate.super.negate();
			case 3:
				return Predicate.super.negate();
			case 4:
				return Predicate.super.negate();
			case 5:
				return Predicate.super.negate();
			case 6:
				return Predicate.super.negate();
			case 7:
				return Predicate.super.negate();
			case 8:
				return Predicate.super.negate();
			case 9:
				return Predicate.super.negate();
			case 10:
				return Predicate.super.negate();
			case 11:
				return Predicate.super.negate();
			case 12:
				return Predicate.super.negate();
			case 13:
				return Predicate.super.negate();
			case 14:
				return Predicate.super.negate();
			case 15:
				return Predicate.super.negate();
			case 16:
				return Predicate.super.negate();
			case 17:
				return Predicate.super.negate();
			case 18:
				return Predicate.super.negate();
			case 19:
				return Predicate.super.negate();
			case 20:
				return Predicate.super.negate();
			case 21:
				return Predicate.super.negate();
			case 22:
				return Predicate.super.negate();
			case 23:
				return Predicate.super.negate();
			case 24:
				return Predicate.super.negate();
			case 25:
				return Predicate.super.negate();
			case 26:
				return Predicate.super.negate();
			default:
				return Predicate.super.negate();
		}
	}

	@Override
	public final Predicate and(Predicate other) {
		int selected = kind;
		// The returned predicate short-circuits like the Predicate default.
		return Predicate.super.and(other);
	}

	@Override
	public final boolean test(Object input) {
		int selected = kind;
		// result starts false, so cases that set it only under a condition fall back to false.
		boolean result = false;
		Object value = arg;

		switch (selected) {
			// Kinds 0 and 7 accept anything that is not the captured object by reference; kind 4
			// accepts only that same object.
			case 0: {
				CountdownTimer timer = (CountdownTimer) value;
				return (CountdownTimer) input != timer ? true : result;
			}
			case 1: {
				BattleScreen2 screen = (BattleScreen2) value;
				// Kind 1 indexes the tiles grid with high as row and low as column. It accepts
				// only an occupied tile whose unit slot is ready and whose stats are not fainted;
				// an empty tile gives false.
				NibblePair cell = (NibblePair) input;
				TileGameState battle = screen.battle;
				byte row = cell.high;
				BattleUnit unit = battle.tiles[row][cell.low];
				if (unit != null) {
					PieceStats stats = unit.unitState;
					if (unit.unitSlot.isReady() && !stats.isFainted()) {
						result = true;
					}
				}
				return result;
			}
			case 2: {
				// Kinds 2, 14 and 15 reject null and accept a Pokemon not already held. Kind 2
				// checks the pending set, kind 14 both dialog slots and kind 15 the monster slots.
				BattleScreen3 screen = (BattleScreen3) value;
				PokemonInstance pokemon = (PokemonInstance) input;
				if (pokemon != null) {
					if (!screen.pendingPokemon.contains(pokemon)) {
						result = true;
					}
				}
				return result;
			}
			case 3: {
				TimeSpan span = (TimeSpan) value;
				SpanHolder holder = (SpanHolder) input;
				// A holder with a null span throws NullPointerException here.
				return holder.span.equals(span);
			}
			case 4: {
				AbstractTask2 task = (AbstractTask2) value;
				AbstractTask2 other = (AbstractTask2) input;
				return other == task ? true : result;
			}
			case 5: {
				// Kinds 5 and 9 keep records whose payload is == to the dialog mode or to the
				// screen mode's material.
				AdvancedSearchDialog dialog = (AdvancedSearchDialog) value;
				TypedRecord2 record = (TypedRecord2) input;
				return record.payload == dialog.mode ? true : result;
			}
			case 6: {
				byte[] bytes = (byte[]) value;
				TypedRecord2 record = (TypedRecord2) input;
				// Arrays.equals compares content, so two null arrays also match.
				return Arrays.equals(record.data, bytes);
			}
			case 7: {
				TypedRecord2 record = (TypedRecord2) value;
				TypedRecord2 other = (TypedRecord2) input;
				return other != record ? true : result;
			}
			case 8: {
				BuyPanelView view = (BuyPanelView) value;
				FlagSet2 flags = (FlagSet2) input;
				// Kind 8 tests the flag bit of the view's current tier.
				ColorSet tier = view.value;
				return flags.hasBit(tier.bit);
			}
			case 9: {
				AuctionScreen screen = (AuctionScreen) value;
				TypedRecord2 record = (TypedRecord2) input;
				return record.payload == screen.mode.material ? true : result;
			}
			case 10: {
				ChannelBinding binding = (ChannelBinding) value;
				// Kind 10 maps the input to a string and matches it against the effect chain text,
				// ignoring case; a null mapped string throws.
				return ((String) binding.stringMapper.apply(input)).equalsIgnoreCase(binding.effectChain.getText());
			}
			case 11:
				return ((PetStats) value).hasState((ActionType) input);
			case 12: {
				HashMap map = (HashMap) value;
				// Kind 12 keeps entries not yet stored as a value in the map; containsValue scans
				// every value.
				BattleLayout entry = (BattleLayout) input;
				return !map.containsValue(entry);
			}
			case 13: {
				TimeSpan[] spans = (TimeSpan[]) value;
				// Kind 13 casts the cache to TimeSpan and keeps the entry only if that span is
				// absent from the array.
				MemoizedCache entry = (PokemonInstance) input;
				return !BufferChecks.contains((TimeSpan) entry.cache, spans);
			}
			case 14: {
				ActionDialog dialog = (ActionDialog) value;
				PokemonInstance pokemon = (PokemonInstance) input;
				if (pokemon != null) {
					if (pokemon != dialog.leftSlot.pokemon && pokemon != dialog.rightSlot.pokemon) {
						result = true;
					}
				}
				return result;
			}
			case 15: {
				BattleSetupScreen screen = (BattleSetupScreen) value;
				PokemonInstance pokemon = (PokemonInstance) input;
				if (pokemon != null) {
					// The array of the letter's monsters is rebuilt from screen.monsterSlots on every test call.
					if (!BufferChecks.contains(pokemon, (PokemonInstance[]) ViewUtils3.toArrayOf(7, DuelUtils.filterByLevel(12, Arrays.stream(screen.monsterSlots).map(new ExtractorFunction(17)))))) {
						result = true;
					}
				}
				return result;
			}
			case 16: {
				ActionTarget target = (ActionTarget) value;
				// Kind 16 matches only Button3 widgets whose label equals the target button's
				// label; any other widget gives false.
				Widget widget = (Widget) input;
				return widget instanceof Button3 && ((Button3) widget).labelText.equals(target.button.labelText) ? true : result;
			}
			case 17: {
				EffectsPanel panel = (EffectsPanel) value;
				// Kind 17 defers to the panel's visibility filter, using the tag of the span's
				// owner.
				TextSpan2 span = (TextSpan2) input;
				return panel.visibilityFilter.test(span.owner.tag);
			}
			case 18: {
				// Kinds 18, 24 and 25 test identity: palette against type, info's item class
				// against direction, and info against item.
				ActionType type = (ActionType) value;
				GameItem item = (GameItem) input;
				return item.palette == type ? true : result;
			}
			// Kinds 19, 20 and 21 share one body: a non-null, non-fainted unit whose kind is a key
			// in the table. Kind 22 checks the kind against the handler array instead.
			case 19: {
				KeyedTable matcher = (KeyedTable) value;
				BattleUnit unit = (BattleUnit) input;
				return unit != null && !unit.unitState.isFainted() && matcher.containsKey(unit.getUnitKind()) ? true : result;
			}
			case 20: {
				KeyedTable matcher = (KeyedTable) value;
				BattleUnit unit = (BattleUnit) input;
				return unit != null && !unit.unitState.isFainted() && matcher.containsKey(unit.getUnitKind()) ? true : result;
			}
			case 21: {
				KeyedTable matcher = (KeyedTable) value;
				BattleUnit unit = (BattleUnit) input;
				return unit != null && !unit.unitState.isFainted() && matcher.containsKey(unit.getUnitKind()) ? true : result;
			}
			case 22: {
				ProtocolHandler handler = (ProtocolHandler) value;
				BattleUnit unit = (BattleUnit) input;
				return unit != null && !unit.unitState.isFainted() && BufferChecks.contains(unit.getUnitKind(), handler.handlers) ? true : result;
			}
			case 23: {
				MessageAction2 action = (MessageAction2) value;
				// Kind 23 has no null check, so a null unit throws.
				BattleUnit unit = (BattleUnit) input;
				return !unit.getUnitKind().equals((TimeSpan) action.source);
			}
			case 24: {
				Direction2 direction = (Direction2) value;
				return ((ItemEntry) input).info.itemClass == direction ? true : result;
			}
			case 25: {
				GameItem item = (GameItem) value;
				return ((ItemEntry) input).info == item ? true : result;
			}
			case 26: {
				KeywordFilter filter = (KeywordFilter) value;
				// Kind 26 is exact, case-sensitive membership in the keywords.
				String text = (String) input;
				return filter.keywords.contains(text);
			}
			default: {
				// Any kind outside 0 to 26 keeps asset keys the filter rejects, passing the
				// parent's file and the key's name.
				FilenameFilter filter = (FilenameFilter) value;
				AssetKey key = (AssetKey) input;
				return !filter.accept(key.parent().file(), key.getName());
			}
		}
	}

	@Override
	public final Predicate or(Predicate other) {
		int selected = kind;
		return Predicate.super.or(other);
	}

	/**
	 * kind must match the type of arg, or test throws on its first call.
	 */
	public FilterPredicate4(int kind, Object arg) {
		this.kind = kind;
		this.arg = arg;
	}
}
