package app.core;

import java.time.Month;
import java.time.YearMonth;
import java.time.format.TextStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class for item tooltip creation and widget tree lookups.
 *
 * Provides methods to build tooltip lines, build sprite buttons for items, and search the widget tree
 * for specific widget types.
 */
public abstract class ItemTooltipUtil {
	/**
	 * Logger instance for recording tooltip-related events and errors.
	 */
	public static final Logger2 LOG = LoggerFactory.getLogger(ItemTooltipUtil.class);

	/**
	 * Constant representing an empty array of SpriteLabels.
	 * Used to avoid memory allocation when no buttons are required.
	 */
	public static final SpriteLabel[] NO_BUTTONS = new SpriteLabel[0];

	/**
	 * Constant representing an empty array of TextLabel3 elements.
	 * Used to avoid memory allocation when no tooltip lines are required.
	 */
	public static final TextLabel3[] NO_LINES = new TextLabel3[0];

	/**
	 * Searches the direct children of a widget for one of the specified type.
	 *
	 * @param root  the root widget to search
	 * @param clazz the type of child widget to find
	 * @return the first directly contained widget of the given type, or {@code null} if not found
	 */
	public static Widget findChildOfType (Widget root, Class clazz)
	{
		// A null root yields null rather than throwing.
		if (root != null) {
			java.util.ArrayList<Widget> cl = root.children;
			// A copy of the children, so a child added or removed while scanning does not disturb
			// the loop.
			Widget[] array = cl.toArray(new Widget[0]);

			try {
				int i = 0;
				for (int size = array.length; i < size; ++i) {
					var child = array[i];
					if (clazz.isInstance(child)) return child;
				}
			} finally {
				// The copy holds nothing to release.
			}
		}
		return null;
	}

	/**
	 * Creates an array of SpriteLabel buttons based on an item's type, addon flags and linked item.
	 * Each button represents a specific attribute or capability of the item.
	 *
	 * @param item the item to analyze
	 * @return an array of SpriteLabel buttons representing the item's properties
	 */
	public static SpriteLabel[] createItemButtons (final GameItem item)
	{
		AppState.initPlatform();
		ItemDef itemCfg = item.owner;
		// Create all buttons based on type
		List<SpriteLabel> buttons = new ArrayList<>();
		final UnitType groupBy = item.tier;

		// Type buttons come first and addon-flag buttons follow, each in a fixed order, and the
		// array keeps the order in which they were added.
		if (groupBy == UnitType.TYPE_4) {
			SpriteLabel btn = (SpriteLabel) new SpriteLabel(32, 32, 0).model.setFrames(AssetBank.getInstance().frames[3]);
			btn.setText(Strings2.get(19953));
			btn.tooltipDelay = 250;
			AppState.initPlatform();
			AnimatedSprite proto = btn.model;
			proto.scale = 2.0F;
			proto.setOffset(0, -10);
			buttons.add(btn);
		}

		if (groupBy == UnitType.TYPE_8) {
			SpriteLabel btn = (SpriteLabel) new SpriteLabel(32, 32, 0).model.setFrames(AssetBank.getInstance().frames[4]);
			btn.setText(Strings2.get(19958));
			btn.tooltipDelay = 250;
			AppState.initPlatform();
			AnimatedSprite proto = btn.model;
			proto.scale = 2.0F;
			proto.setOffset(0, -10);
			buttons.add(btn);
		}

		// Unlike buildTooltipLines, TYPE_12 and TYPE_D also get the grouping button here, whereas
		// the tooltip gives them a missile-type line instead.
		if (groupBy.grouping || groupBy == UnitType.TYPE_12 || groupBy == UnitType.TYPE_D) {
			// Grouping button
			SpriteLabel btn = (SpriteLabel) new SpriteLabel(32, 32, 0).model.setFrames(AssetBank.getInstance().frames[5]);
			btn.setText(Strings2.get(19955));
			btn.tooltipDelay = 250;
			AppState.initPlatform();
			AnimatedSprite proto = btn.model;
			proto.scale = 2.0F;
			proto.setOffset(0, -10);
			buttons.add(btn);
		}

		// The other types add nothing here.
		if (groupBy == UnitType.TYPE_2 || groupBy == UnitType.TYPE_5 || groupBy == UnitType.TYPE_10 || groupBy == UnitType.TYPE_F) {
				SpriteLabel btn = (SpriteLabel) new SpriteLabel(32, 32, 0).model.setFrames(AssetBank.getInstance().frames[6]);
				btn.setText(Strings2.get(19956));
				btn.tooltipDelay = 250;
				AppState.initPlatform();
				AnimatedSprite proto = btn.model;
				proto.scale = 2.0F;
				proto.setOffset(0, -10);
				buttons.add(btn);
		}

		if (groupBy == UnitType.TYPE_6 || groupBy == UnitType.TYPE_3 || groupBy == UnitType.TYPE_E) {
			// Linked item button
			SpriteLabel btn = (SpriteLabel) new SpriteLabel(32, 32, 0).model.setFrames(AssetBank.getInstance().frames[4]);
			String link = null;

			// TYPE_E fills key 19967 with the linked item and a date range, as the tooltip does,
			// and stays blank when the linked item or either date is missing.
			if (groupBy == UnitType.TYPE_E) {
				link = "";
				YearMonth s = item.startDate;
				YearMonth e = item.endDate;
				if (item.linkedItem != null && s != null && e != null)
					link = linkedRangeText(item, s, e);
			} else if (item.linkedItem != null) {
				link = Strings2.format(19964, item.linkedItem.toString());
			} else {
				link = Strings2.get(19954);
			}

			btn.setText(link);
			btn.tooltipDelay = 250;
			AppState.initPlatform();
			AnimatedSprite proto = btn.model;
			proto.scale = 2.0F;
			proto.setOffset(0, -10);
			buttons.add(btn);
		}

		// Generate addon buttons
		SpriteLabel[] buttonArr = NO_BUTTONS;
		// Without an ItemDef owner this returns the shared empty array, so any type-based
		// buttons built above are not returned.
		if (itemCfg == null) {
			LOG.error("Undefined addon for item template {} {}"
				, new Object[] {Strings2.get(item.nameId), item.itemId, new RuntimeException()});
			return buttonArr;
		}

		if (itemCfg.hasExtraFlag()) {
			SpriteLabel btn = (SpriteLabel) new SpriteLabel(32, 32, 0).model.setFrames(AssetBank.getInstance().frames[0]);
			btn.setText(Strings2.get(19950));
			btn.tooltipDelay = 250;
			AppState.initPlatform();
			AnimatedSprite proto = btn.model;
			proto.scale = 2.0F;
			proto.setOffset(0, -10);
			buttons.add(btn);
		}

		if (itemCfg.hasFlag(512)) {
			SpriteLabel btn = (SpriteLabel) new SpriteLabel(32, 32, 0).model.setFrames(AssetBank.getInstance().frames[1]);
			btn.setText(Strings2.get(19951));
			btn.tooltipDelay = 250;
			AppState.initPlatform();
			AnimatedSprite proto = btn.model;
			proto.scale = 2.0F;
			proto.setOffset(0, -10);
			buttons.add(btn);
		}

		if (itemCfg.hasFlag(8)) {
			SpriteLabel btn = (SpriteLabel) new SpriteLabel(32, 32, 0).model.setFrames(AssetBank.getInstance().frames[2]);
			btn.setText(Strings2.get(19952));
			btn.tooltipDelay = 250;
			AppState.initPlatform();
			AnimatedSprite proto = btn.model;
			proto.scale = 2.0F;
			proto.setOffset(0, -10);
			buttons.add(btn);
		}

		if (itemCfg.hasFlag(16384)) {
			SpriteLabel btn = (SpriteLabel) new SpriteLabel(32, 32, 0).model.setFrames(AssetBank.getInstance().frames[7]);
			btn.setText(Strings2.get(19957));
			btn.tooltipDelay = 250;
			AppState.initPlatform();
			AnimatedSprite proto = btn.model;
			proto.scale = 2.0F;
			proto.setOffset(0, -10);
			buttons.add(btn);
		}

		if (itemCfg.hasFlag(32768)) {
			SpriteLabel btn = (SpriteLabel) new SpriteLabel(32, 32, 0).model.setFrames(AssetBank.getInstance().frames[8]);
			btn.setText(Strings2.get(19966));
			btn.tooltipDelay = 250;
			AppState.initPlatform();
			AnimatedSprite proto = btn.model;
			proto.scale = 2.0F;
			proto.setOffset(0, -10);
			buttons.add(btn);
		}

		// An empty result returns the shared NO_BUTTONS instance instead of allocating a new
		// array.
		if (!buttons.isEmpty())
			buttonArr = buttons.toArray(new SpriteLabel[0]);
		return buttonArr;
	}

	/** Text 19967 for a TYPE_E item: its linked item, the start month and year, the end month and year. */
	private static String linkedRangeText (GameItem item, YearMonth s, YearMonth e) {
		return Strings2.format(19967, new String[] {item.linkedItem.toString(), s.getMonth().getDisplayName(TextStyle.FULL, LocaleConfig.DEFAULT.locale)
						, Integer.toString(s.getYear()), e.getMonth().getDisplayName(TextStyle.FULL, LocaleConfig.DEFAULT.locale), Integer.toString(e.getYear())});
	}

	/**
	 * Builds an array of TextLabel3 lines representing the tooltip for an item.
	 * Each line describes a property, capability, or context of the item (grouping, addons, linked item, etc.).
	 *
	 * @param item the item to describe
	 * @return an array of TextLabel3 lines for the tooltip
	 */
	public static TextLabel3[] buildTooltipLines (GameItem item)
	{
		ItemDef itemCfg = item.owner;
		final UnitType groupBy = item.tier;
		// Create all tooltips based on type
		List<TextLabel3> lines = new ArrayList<>();

		if (groupBy == UnitType.TYPE_4) {
			lines.add(new TextLabel3(Strings2.get(19953)));
		}

		if (groupBy == UnitType.TYPE_8) {
			lines.add(new TextLabel3(Strings2.get(19958)));
		}

		// Only the grouping flag adds this line here, and TYPE_12 and TYPE_D are handled by the
		// missile-type block below.
		if (groupBy.grouping) {
			// Grouping
			lines.add(new TextLabel3(Strings2.get(19955)));
		}

		// The other types add nothing here.
		if (groupBy == UnitType.TYPE_2 || groupBy == UnitType.TYPE_5 || groupBy == UnitType.TYPE_10 || groupBy == UnitType.TYPE_F) {
				lines.add(new TextLabel3(Strings2.get(19956)));
		}

		if (groupBy == UnitType.TYPE_12 || groupBy == UnitType.TYPE_D) {
			String missileType = "";

			// Item ids not listed fall to the default, so key 19959 is formatted with an empty
			// string. Ids 3373, 3374 and 4698 share the same text.
			switch (item.itemId) {
				default:
					missileType = "";
					break;
				case 3373:
				case 3374:
					missileType = Strings2.get(19989);
					break;
				case 3375:
					missileType = Strings2.get(7950);
					break;
				case 4675:
					missileType = Strings2.get(19986);
					break;
				case 4698:
					missileType = Strings2.get(19989);
					break;
			}

			lines.add(new TextLabel3(Strings2.format(19959, missileType)));
		}

		if (groupBy == UnitType.TYPE_6 || groupBy == UnitType.TYPE_3) {
			// Linked group
			TextLabel3 lbl;
			if (item.linkedItem != null) {
				lbl = new TextLabel3(Strings2.format(19964, item.linkedItem.toString()));
			} else
				lbl = new TextLabel3(Strings2.get(19954));

			lines.add(lbl);
		} else if (groupBy == UnitType.TYPE_E) {
			// The label starts without text and is added even when the linked item or either date
			// is missing, in which case the line stays blank.
			TextLabel3 lbl = new TextLabel3((SelectionController) null);
			if (item.linkedItem != null) {
				YearMonth s = item.startDate;
				YearMonth e = item.endDate;
				// The placeholders are, in order: the linked item, the start month, the start
				// year, the end month and the end year. Months use their full display name in
				// LocaleConfig.DEFAULT's locale, and years are plain decimal digits.
				if (s != null && e != null)
					lbl.setText3(linkedRangeText(item, s, e));
			}

			lines.add(lbl);
		}

		// Addon lines
		if (itemCfg != null && itemCfg.hasExtraFlag()) {
			lines.add(new TextLabel3(Strings2.get(19950)));
		}

		if (itemCfg != null && itemCfg.hasFlag(512)) {
			lines.add(new TextLabel3(Strings2.get(19951)));
		}

		if (itemCfg != null && itemCfg.hasFlag(8)) {
			lines.add(new TextLabel3(Strings2.get(19952)));
		}

		if (itemCfg != null && itemCfg.hasFlag(16384)) {
			lines.add(new TextLabel3(Strings2.get(19957)));
		}

		if (itemCfg != null && itemCfg.hasFlag(32768)) {
			lines.add(new TextLabel3(Strings2.get(19966)));
		}

		// An empty result returns the shared NO_LINES instance.
		TextLabel3[] buttonArr = NO_LINES;
		if (!lines.isEmpty())
			buttonArr = lines.toArray(new TextLabel3[0]);
		return buttonArr;
	}

	/**
	 * Checks if a widget has a direct child of the specified type.
	 *
	 * @param root  the root widget to search
	 * @param clazz the type of child widget to find
	 * @return true if a direct child of the given type exists, false otherwise
	 */
	public static boolean hasChildOfType (Widget root, Class clazz)
	{
		// Same scan as findChildOfType, but it reports only whether a match exists.
		if (root != null) {
			java.util.ArrayList<Widget> cl = root.children;
			Widget[] array = cl.toArray(new Widget[0]);

			try {
				int i = 0;
				for (int size = array.length; i < size; ++i) {
					var child = array[i];
					if (clazz.isInstance(child)) return true;
				}
			} finally {
				// The copy holds nothing to release.
			}
		}
		return false;
	}

	/**
	 * Returns null when there is no connection or when the call succeeds. On failure it writes
	 * message 160 and returns the exception.
	 */
	public static Exception sendDisconnectRequest ()
	{
		final Config6 connection = AppState.gameLoop;
		if (connection == null) return null;

		try {
			connection.applyTheme(DateFormats.findTheme(DateFormats.themeName));
			App.output.write(Strings2.get(159));
		} catch (Exception e) {
			e.printStackTrace();
			// The cause's message is preferred over the wrapper's when a cause is present.
			String s = e.getCause() != null ? e.getCause().getMessage() : e.getMessage();
			App.output.write(Strings2.format(160, s));
			return e;
		}
		return null;
	}
}
