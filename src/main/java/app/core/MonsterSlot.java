/*
 * A party or team slot widget that shows one monster through a text label, a health bar, a radial
 * SweepMesh and several icon layers. The constructor builds and styles these children. attach then
 * calls updateView, which fills them from the monster's stats, and reset clears them again.
 * layoutCompact and layoutWithHealthBar position the children relative to the slot. handleInput
 * sends touch press, drag and release to dragListener and taps to handleTapAction, and while
 * dragging, render draws the slot image at the touch point. Subclasses supply the monster, what a
 * drop does (applyBreak) and the onDeactivate hook that runs after every layout.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

import java.util.stream.Stream;

/**
 * A single slot in the team / party UI.
 * Each slot can be dragged between different places.
 * Represents a single monster.
 */
public abstract class MonsterSlot extends ResizableButton {
	public final DelegatingLabel label;
	public final DelegatingCallback healthBar;
	public final SweepMesh progress;
	public final ForwardingLayer portrait;
	public final ForwardingLayer typeIcon;
	public final ForwardingLayer rankIcon;
	public final ForwardingLayer statusIcon;
	public final ForwardingLayer badge;
	public final ForwardingLayer largeIcon;
	public final ForwardingLayer itemIcon;
	
	public Runnable onDone;
	/**
	 * Checked in tryDropOn against the other slot's monster. A null filter accepts every drop, and
	 * filterEnabled set to false refuses every drop, whatever the filter says.
	 */
	public Predicate2 filter;
	public boolean filterEnabled;
	public int dropCount;
	
	/**
	 * Picks the tooltip text in updateView through EnumSwitchMap; the constructor starts it at
	 * LOW.
	 */
	public Tier7 tooltipMode;

	/** Where the slot takes its creatures from (the mail's slots: the party). */
	public SlotType slotType;
	
	/**
	 * State names switched on the inherited states set: DRAG_ACTIVE by setDragActive, DROP_OK and
	 * DROP_BLOCKED by setDropState.
	 */
	public static final InternedName DRAG_ACTIVE = InternedName.intern("dragActive");
	public static final InternedName DROP_OK = InternedName.intern("dropOk");
	public static final InternedName DROP_BLOCKED = InternedName.intern("dropBlocked");
	public static final InternedName FILTERED = InternedName.intern("filtered");
	public static final InternedName OBEY = InternedName.intern("obey");
	public static final InternedName MULTISELECT = InternedName.intern("multiselect");
	public static final InternedName MULTISELECT_ACTIVE = InternedName.intern("multiselectActive");
	public static final InternedName BATTLEBOX = InternedName.intern("battlebox");
	
	public int dragOffset;
	/**
	 * pressed2 tracks a touch drag in progress inside handleInput. dragging is set by
	 * setDragActive and must be true, along with dragEnabled, for render to draw.
	 * hasRadialProgress gates both the mesh drawing in paintContent and the region lookup in
	 * setListener.
	 */
	public boolean dragging, pressed2, dragEnabled, hasRadialProgress;
	public StateListener2 dragListener;
	public MonsterSlot parentSlot;

	public MonsterSlot() {
		super();
		filterEnabled = true;
		dragEnabled = true;
		tooltipMode = Tier7.LOW;
		sizer.setOffset(4, -4);
		setStyleName("monster-slot");
		label = new DelegatingLabel(this);
		healthBar = new DelegatingCallback(this);
		// A new slot starts with a full health bar until updateView sets the real fraction.
		healthBar.setProgress(1.0f);
		healthBar.setStyleName("slot-health-progressbar");
		// The radial mesh starts at scale 75 with an 80-float vertex buffer. paintContent later
		// moves it to the slot position at scale 100, so its first paint always recomputes it.
		final SweepMesh circleRenderer = new SweepMesh();
		circleRenderer.vertexOffset = 0;
		circleRenderer.offsetX = 0;
		circleRenderer.offsetY = 0;
		circleRenderer.scaleX = 75;
		circleRenderer.scaleY = 75;
		circleRenderer.clockwise = false;
		circleRenderer.vertices = new float[80];
		circleRenderer.color = Color.WHITE.cpy();
		circleRenderer.recompute();
		progress = circleRenderer;
		portrait = new ForwardingLayer(this, 16, 16);
		typeIcon = new ForwardingLayer(this, 16, 16);
		rankIcon = new ForwardingLayer(this, 16, 16);
		statusIcon = new ForwardingLayer(this, 16, 16);
		badge = new ForwardingLayer(this, 16, 16);
		largeIcon = new ForwardingLayer(this, 32, 32);
		itemIcon = new ForwardingLayer(this, 16, 16);
		largeIcon.sprite.setOffset(0, -4);
		largeIcon.sprite.setSize(24, 24);
		AppState.initPlatform();
		badge.setSize(17, 14);
		badge.sprite.setSize(17, 14);
		itemIcon.sprite.setSize(15, 15);
		typeIcon.sprite.scale = 1.5f;
		rankIcon.sprite.scale = 1.5f;
		statusIcon.sprite.scale = 1.5f;
		portrait.sprite.scale = 1.5f;
		largeIcon.sprite.scale = 2.0f;
		// The same ActionDispatcher(10) is applied to each of these nine children; reset applies
		// ActionDispatcher(9) to the same nine.
		Stream.of(label, portrait, itemIcon, badge, largeIcon, typeIcon, rankIcon, statusIcon, healthBar).forEach(new ActionDispatcher(10));
		addChild(portrait);
		addChild(badge);
		addChild(itemIcon);
		addChild(typeIcon);
		addChild(statusIcon);
		addChild(rankIcon);
		addChild(healthBar);
		label.setStyleName("label-dark");
		addChild(label);
		preferredWidth = 200;
		pressed = true;
	}
	
	/** Lays out the icons with the type and rank icons stacked on the left. */
	public final void layoutCompact() {
		AppState.initPlatform();
		label.pack();
		// Right-aligns the packed label 6 px inside the slot's right edge and places it 2 px below
		// the top. The label must be packed first so that its width is current.
		label.setPosition(width - label.width + x - 6, getTop() - label.getHeight() - 2);
		portrait.setPosition(x + 2, getTop() - portrait.sprite.getScaledHeight());
		typeIcon.setPosition(x + 1, y + 1);
		// Stacks the rank icon above the type icon when the type icon has content. For example, a
		// scaled height of 24 puts the rank icon at y + 22; with no type icon it sits at y + 1.
		final int rankOffset = typeIcon.hasContent() ? typeIcon.sprite.getScaledHeight() - 2 : 1;
		rankIcon.setPosition(x + 1, y + rankOffset);
		statusIcon.setPosition(getRight() - statusIcon.sprite.getScaledWidth() - 1, y);
		// Places the badge above the status icon's scaled height plus 3 px when a status icon is
		// shown, otherwise 7 px above the bottom.
		final int badgeOffset = statusIcon.hasContent() ? statusIcon.sprite.getScaledHeight() + 3 : 7;
		badge.setPosition(getRight() - badge.sprite.getScaledWidth() - 3, y + badgeOffset);
		// The item icon always sits 17 px to the right of the badge and 1 px lower, in both
		// layouts.
		itemIcon.setPosition(badge.x + 17, badge.y - 1);
	}
	
	/** Lays out the icons side by side and shows the health bar. */
	public final void layoutWithHealthBar() {
		AppState.initPlatform();
		AppState.initPlatform();
		label.pack();
		label.setPosition(width - label.width + x - 6, getTop() - label.getHeight() - 2);
		// The bar is 72 px wide when the sizer is scaled above 1, otherwise 40 px, and it is 8 px
		// tall at y + 65.
		healthBar.setDimensions(sizer.scale > 1.0f ? 72 : 40, 8);
		healthBar.setPosition(x + 4, y + 65);
		portrait.setPosition(x + 2, getTop() - portrait.sprite.getScaledHeight());
		typeIcon.setPosition(x + 1, y + 1);
		// Puts the rank icon to the right of the type icon when the type icon has content. With a
		// scaled width of 24 it lands at x + 25; without a type icon it lands at x + 4.
		final int rankOffset = typeIcon.hasContent() ? typeIcon.sprite.getScaledWidth() - 2 : 1;
		rankIcon.setPosition(x + rankOffset + 3, y + 1);
		statusIcon.setPosition(getRight() - statusIcon.sprite.getScaledWidth() - 1, y + 1);
		badge.setPosition(x + 33, y + 20);
		itemIcon.setPosition(badge.x + 17, badge.y - 1);
	}
	
	/**
	 * An empty hook that subclasses may override.
	 */
	public void onReset() {
		
	}
	
	/**
	 * updateView reads the monster through this method, so an override here changes what is
	 * displayed, while the drop and item logic still calls getMonster directly.
	 */
	public PokemonInstance getPokemon() {
		return getMonster();
	}
	
	/**
	 * Clears all text, frames, tint and tooltip and zeroes the health bar. The radial fraction is
	 * set to 0.0001 rather than 0 and its colour to 0 before the mesh is recomputed.
	 */
	public void reset() {
		label.setText3("");
		portrait.sprite.clearFrames();
		badge.sprite.clearFrames();
		largeIcon.sprite.clearFrames();
		itemIcon.sprite.clearFrames();
		typeIcon.sprite.clearFrames();
		rankIcon.sprite.clearFrames();
		statusIcon.sprite.clearFrames();
		healthBar.setProgress(0.0f);
		final SweepMesh sp2 = progress;
		sp2.fraction = 0.0001f;
		sp2.recompute();
		sp2.color.set(0);
		sizer.tint = null;
		sizer.clearFrames();
		setTooltipText(null);
		Stream.of(label, portrait, itemIcon, badge, largeIcon, typeIcon, rankIcon, statusIcon, healthBar).forEach(new ActionDispatcher(9));
	}
	
	public final void setFrames(final TextureCacheRegion... atlasFrames) {
		sizer.setAtlasFrames(atlasFrames);
	}
	
	/**
	 * A drop goes through only when filtering is enabled and the filter, if set, accepts the other
	 * slot's monster. Only then is applyBreak called with that slot. getMonster may return null,
	 * so the filter receives that null as it is.
	 */
	public final void tryDropOn(final MonsterSlot slot) {
		if (!filterEnabled) {
			return;
		}
		final Predicate2 filter = this.filter;
		if (filter != null && !filter.evaluate(slot.getMonster())) {
			return;
		}
		applyBreak(slot);
	}
	
	/**
	 * At most one of the two states is on. Hovering with accepted false turns on only
	 * DROP_BLOCKED, and not hovering turns both off.
	 */
	public final void setDropState(final boolean hovering, final boolean accepted) {
		states.setEnabled(DROP_OK, hovering && accepted);
		states.setEnabled(DROP_BLOCKED, hovering && !accepted);
	}
	
	/**
	 * The view is rebuilt once the slot is attached to a draw context.
	 */
	public final void attach(final DrawContext context) {
		super.attach(context);
		updateView();
	}
	
	/**
	 * Returns this slot cast to Unit2, or throws IllegalArgumentException when the runtime type is
	 * not a Unit2.
	 */
	public final Unit2 asSlotSubclass() {
		if (!(this instanceof Unit2)) {
			throw new IllegalArgumentException();
		}
		return (Unit2)this;
	}

	/**
	 * Called after every layoutChildren pass.
	 */
	public abstract void onDeactivate();

	public abstract boolean isDroppable();
	
	public abstract PokemonInstance getMonster();
	
	public final void setDragActive(final boolean dragging) {
		this.dragging = dragging;
		states.setEnabled(MonsterSlot.DRAG_ACTIVE, dragging);
	}
	
	/**
	 * paintContent copies this into animated on every paint, so a slot being dragged is not
	 * animated.
	 */
	public boolean canDrag() {
		return !dragging;
	}
	
	/**
	 * Performs the drop from the given slot once tryDropOn has passed its checks.
	 */
	public abstract void applyBreak(final MonsterSlot slot);
	
	@Override
	public final void paintContent(final DrawContext graphics) {
		if (hasRadialProgress) {
			final int x = this.x;
			final int y = this.y;
			final SweepMesh sp = progress;
			// Rebuilds the vertices only when the slot has moved or the scale is not 100, which
			// avoids a recompute on every frame.
			if (sp.offsetX != x || sp.offsetY != y || sp.scaleX != 100 || sp.scaleY != 100) {
				sp.offsetX = x;
				sp.offsetY = y;
				sp.scaleX = 100;
				sp.scaleY = 100;
				sp.recompute();
			}
			final SpriteBatch pass = AppState.gameLoop.layoutPass;
			final Frame2 region = sp.region;
			// region stays null until setListener finds a "radial-progress" layer, so no mesh is
			// drawn before then.
			if (region != null) {
				final Texture texture = region.texture;
				pass.drawVertices(texture, sp.vertices, 0, sp.vertexOffset);
			}
		}
		animated = canDrag();
		super.paintContent(graphics);
	}
	
	@Override
	public final void setListener(final SharedLoggerContract context) {
		super.setListener(context);
		if (hasRadialProgress) {
			// The context must be a ParameterMapImpl, or this cast throws.
			final Layered a = ((ParameterMapImpl)context).findLayer("radial-progress");
			if (a != null) {
				final Frame2 region = a.getState2();
				if (region != null) {
					final SweepMesh sp = progress;
					sp.region = region;
					// Copies the region's UV rectangle into the mesh as an origin and an extent.
					// For example, u = 0.25 and u2 = 0.5 give uvOffsetX 0.25 and uvScaleX 0.25.
					final float u = sp.uvOffsetX = region.u;
					final float v = sp.uvOffsetY = region.v;
					sp.uvScaleX = region.u2 - u;
					sp.uvScaleY = region.v2 - v;
				}
			}
		}
	}
	
	@Override
	public void render(final DrawContext graphics, final int touchX, final int touchY, final int pointer) {
		if (dragging && dragEnabled) {
			sizer.drawCentered(touchX, touchY);
		}
	}
	
	/**
	 * The label is shown or hidden only when there is a monster.
	 */
	public final void setTooltipVisible(final boolean b) {
		if (getMonster() != null) {
			label.setVisible(b);
		}
	}
	
	/**
	 * Called for touch events of type 4 that are neither part of a drag nor the start of one.
	 */
	public abstract void handleTapAction(KeyEvent2 event);

	/** The slot's keys (the base's input handler, handleInput, hands them here). */
	public abstract boolean handleKey(final KeyEvent2 event);
	
	@Override
	public boolean handleInput(final KeyEvent2 event) {
		if (event.isTouch()) {
			if (pressed2) {
				final StateListener2 dragListener = this.dragListener;
				if (event.isRelease()) {
					if (dragListener != null) {
						dragListener.onClose(this, event);
					}
					pressed2 = false;
				}
				else if (dragListener != null) {
					dragListener.onOpen(this, event);
				}
				return true;
			}
			if (event.dragStart) {
				pressed2 = true;
				final StateListener2 dragListener2 = dragListener;
				if (dragListener2 != null) {
					dragListener2.onChange(this, event);
				}
				return true;
			}
			if (event.type == 4) {
				handleTapAction(event);
			}
			return true;
		}
		final int action = event.type;
		if (ConversionUtils.isDisplayCode(action) && event.modifiers != 0) {
			return super.handleInput(event);
		}
		if (ConversionUtils.isFlagEnabled(action) && handleKey(event)) {
			return true;
		}
		return super.handleInput(event);
	}
	
	@Override
	public void layoutChildren() {
		super.layoutChildren();
		onDeactivate();
	}
	
	/**
	 * Clears the item icon first, so a monster whose eggCycles is 0, or a missing monster, leaves
	 * it blank. When eggCycles is non-zero it sets the same frame that updateView would.
	 */
	public final void refreshItemIcon() {
		final ForwardingLayer icon = itemIcon;
		icon.sprite.clearFrames();
		final PokemonInstance monster = getMonster();
		if (monster != null) {
			final PetStats stats = monster.stats;
			if (stats.eggCycles != 0) {
				icon.sprite.setFrames(AssetBank.getInstance().getItemFrame(PetStats.getSafeStatValue(stats.eggCycles)));
			}
		}
	}
	
	/**
	 * Returns without changes when there is no monster. When stats.isModeSet() is true it returns
	 * right after setting the slot frames, so the tooltip, icons and bars are left as they were.
	 */
	public void updateView() {
		final PokemonInstance monster = getPokemon();
		if (monster == null) {
			return;
		}
		final PetStats stats = monster.stats;
		sizer.setAtlasFrames(IconFactory.INSTANCE.findTiles(stats, monster.getGenderCode()));
		if (stats.isModeSet()) {
			return;
		}
		// The mapped value of the tooltip level selects the text: 1 gives the display name, 2
		// gives describe(true, false, false), and 3 gives describe(false, true, true) plus the
		// markup style. Any other value leaves the tooltip unchanged.
		switch (EnumSwitchMap.ordinalMap[tooltipMode.level]) {
			case 1: {
				setTooltipText(monster.getDisplayName());
				break;
			}
			case 2: {
				setTooltipText(Formatter.describe(monster, true, false, false));
				break;
			}
			case 3: {
				setTooltipText(Formatter.describe(monster, false, true, true));
				markupStyle = "tooltip-markup";
				break;
			}
			default:
				break;
		}
		label.setText3(String.valueOf(stats.shinyValue));
		if (monster.getGenderCode() >= 0) {
			portrait.sprite.setFrames(AssetBank.getInstance().regions[monster.getGenderCode()]);
		}
		if (stats.hasSpeed()) {
			badge.sprite.setAtlasFrames(SpriteMap.getInstance().cursor);
		}
		if (stats.hasSpeed()) {
			largeIcon.sprite.setRegions(TileCache.instance.getTileOrEmpty(stats.getHeldItem(), false));
		}
		if (stats.eggCycles != 0) {
			itemIcon.sprite.setFrames(AssetBank.getInstance().getItemFrame(PetStats.getSafeStatValue(stats.eggCycles)));
		}
		if (stats.hasFlagAlpha()) {
			typeIcon.sprite.setFrames(stats.isFlag8() ? AssetBank.getInstance().markedFrame : AssetBank.getInstance().unmarkedFrame);
		}
		if (stats.allowedStates.length > 0) {
			rankIcon.sprite.setFrames(AssetBank.getInstance().stateFrame);
		}
		if (stats.isFlag2()) {
			statusIcon.sprite.setFrames(AssetBank.getInstance().statusFrame);
		}
		// n is the fraction of HP left. For example, 30 of 60 gives 0.5, which is not above 0.5
		// and so takes the second colour bracket.
		final float n = stats.hpLeft / monster.hooks.computeDefaultValue(Callback5.HP);
		final boolean b = n > 0.5 || stats.isModeSet();
		final SweepMesh sp = progress;
		float v = n;
		// The colour brackets are n above 0.5, above 0.2, above 0, and exactly 0. A negative n
		// matches none of them and leaves the colour and fraction as computed.
		if (b) {
			sp.color.set(785150431);
		}
		else if (n > 0.2) {
			sp.color.set(-207875361);
		}
		else if (n > 0.0f) {
			sp.color.set(-414434081);
		}
		else if (n == 0.0f) {
			// A fainted monster also gets a tint on the slot image.
			sp.color.set(-1688619297);
			sizer.tint = new ColorValue(-1325400065);
			// keep a sliver of the radial progress visible for a fainted monster
			v = 1.0E-5f;
		}
		sp.fraction = v;
		sp.recompute();
		float b2 = v;
		// While any HP remains, the health bar shows at least 0.13. For example, 5 of 100 HP gives
		// a radial fraction of 0.05 but a bar of 0.13, and at 0 HP the bar shows 1.0E-5.
		if (stats.hpLeft > 0 && v < 0.13f) {
			b2 = 0.13f;
		}
		healthBar.setProgress(b2);
	}
}
