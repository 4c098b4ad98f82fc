/*
 * Drives one battle unit's visual effects: colour-tween loops for its border and aura, one-off
 * tint and shadow flashes, and particle effects tied to status flags. Every tween is built into
 * the shared effects list, so dispose can finish them all at once. borderEffect and auraEffect
 * hold handles to the two endless loops, so each loop is only started while its handle is null.
 * Particle effects are tracked in activeEffects by path and are only loaded or removed while
 * getParticleBatch finds the current screen showing this unit's board. refreshAura may start the
 * aura loop and always ends by resyncing every status effect through reapplyEffects.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.particles.ParticleEffectExt;
import com.badlogic.gdx.graphics.g3d.particles.TargetType;

import java.util.Objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class UnitController implements Disposable2
{
    /**
     * Shared zero-length result of getAuraColors for units with no palette; callers must check the
     * length before reading index 0.
     */
    public static final Color[] EMPTY_COLORS = new Color[0];

    public final Module battle;
    public final BattleUnit owner;
    /**
     * Tween list that every builder in this class is built into; dispose marks each entry
     * finished.
     */
    public final TimedEffectList effects = new TimedEffectList();
    /**
     * Endless border pulse started by updateBorder; non-null while it runs, and fadeBorder or a
     * non-clear setAuraType ends it and sets it back to null.
     */
    public SceneBuilder21 borderEffect = null;
    /**
     * Endless colour loop started by refreshAura; while it is non-null, refreshAura starts no new
     * one.
     */
    public SceneBuilder21 auraEffect = null;
    public ViewStateTracker styleHolder = new ViewStateTracker(SpriteDrawable.DEFAULT);
    /**
     * Running particle effects keyed by effect path; a key is stored only after its effect has
     * been loaded and added to the overlay.
     */
    public final HashMap<String, ParticleEffectExt> activeEffects = new HashMap<>();
    /**
     * Set by activate or by setAuraType when a tint transition starts; setAuraType ignores every
     * call while it is true.
     */
    public boolean transitioning = false;
    /**
     * Last tint accepted by setAuraType, so a repeat request for the same tint is skipped.
     */
    public TeamTint auraType = TeamTint.CLEAR_TINT;

    public UnitController(Module battle, BattleUnit owner)
    {
        this.battle = battle;
        this.owner = owner;
    }

    /**
     * Flashes the unit's model to opaque black and back in short steps, then repeats this with
     * repeat(2, 0.05f); nothing happens while the model instance is absent.
     */
    public final void createShadowEffect()
    {
        Sprite3D target = this.owner.modelPool.modelInstance;
        if (target == null)
            return;

        SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.endGroup();

        // Unlike the two to(...) steps below, this one takes no duration; it sets transparent
        // black as the starting point.
        ListenerFactory clearAction = ListenerFactory.create(10, target);
        clearAction.setTarget(0f, 0f, 0f, 0f);
        builder.add(clearAction);

        ListenerFactory blackAction = ListenerFactory.to(0.05f, 10, target);
        blackAction.setTarget(0f, 0f, 0f, 1f);
        builder.add(blackAction);

        ListenerFactory resetAction = ListenerFactory.to(0.05f, 10, target);
        resetAction.setTarget(0f, 0f, 0f, 0f);
        builder.add(resetAction);

        // Float entry of 50/1000 = 0.05, the same value as the step length and the repeat gap.
        builder.add(50 / 1000f);
        builder.endGroup();
        builder.repeat(2, 0.05f);
        builder.build(effects);
    }

    /** Holds tint changes back while the unit's models move to a new place. */
    public final synchronized void activate()
    {
        transitioning = true;
    }

    /** Lets tint changes through again once the move is over. */
    public final synchronized void deactivate()
    {
        transitioning = false;
    }

    /**
     * Tweens every display model toward the tint's colour. It returns early while a transition
     * runs, when the tint equals the last one accepted, or when any display model's outline
     * already has that colour; e.g. a second call with the same tint before deactivate stops at
     * the first check.
     */
    public final synchronized void setAuraType(TeamTint tint)
    {
        if (transitioning || auraType == tint)
            return;

        final Color color = tint.tint;
        for (Sprite3D node : owner.getDisplayModels())
        {
            if (node.outline.color.equals(color))
                return;
        }

        // Any tint other than clear ends the border pulse and drops its handle, so updateBorder
        // can start a fresh one later.
        if (tint != TeamTint.CLEAR_TINT && borderEffect != null)
        {
            borderEffect.isFinished = true;
            borderEffect = null;
        }

        // Locks further tint changes until deactivate clears the flag; the tint is recorded now,
        // so the same tint requested later is also skipped.
        transitioning = true;
        auraType = tint;

        SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.beginSequence();
        for (Sprite3D model : owner.getDisplayModels())
        {
            ListenerFactory action = ListenerFactory.to(0.14f, 10, model);
            action.setTarget(color.r, color.g, color.b, color.a);
            builder.add(action);
        }
        builder.endGroup();

        // Callback kind 0 is queued only for the clear tint; kind 1 follows in every case, after
        // the colour tweens.
        if (tint == TeamTint.CLEAR_TINT)
            builder.add(ListenerFactory.wrap(new Callback(this, 0)));
        builder.add(ListenerFactory.wrap(new Callback(this, 1)));
        builder.build(effects);
    }

    @Override
    public final synchronized void dispose()
    {
        // The size is read once; entries are only flagged here, never removed.
        ArrayList items = (ArrayList) effects.items;
        int size = items.size();
        for (int i = 0; i < size; i++)
            ((BaseTween) items.get(i)).isFinished = true;

        if (borderEffect != null)
            borderEffect.release();
        if (auraEffect != null)
            auraEffect.release();

        clearAllEffects();
    }

    /**
     * Asks the status's factory whether it applies to the owner, then starts or stops its particle
     * effect to match; the factory must return a non-null Boolean, since unboxing null throws.
     */
    public final void updateEffectFor(VolatileStatus status)
    {
        boolean active = (Boolean) status.factory.apply(this.owner);
        this.setEffectActive(status.path, active);
    }

    /**
     * True only for unit id 250 when it is an ally unit and its command is not Opcode.NONE; this
     * picks the six-colour palette and the special aura branch in refreshAura.
     */
    public final boolean isSpecialState()
    {
        return this.owner.getUnitId() == 250 && this.owner.isAllyUnit() && this.owner.unitState.command != Opcode.NONE;
    }

    /**
     * Starts the named particle effect when active and absent, removes it when inactive and
     * present, and otherwise does nothing; nothing happens while the owner has no model instance.
     */
    public final void setEffectActive(String effectName, boolean active)
    {
        if (this.owner.modelPool.modelInstance == null)
            return;

        // Read without the lock as a quick test; the check is repeated inside the lock so two
        // threads can't both load the same effect.
        boolean hasEffect = this.activeEffects.containsKey(effectName);
        if (active && !hasEffect)
        {
            // Position comes from the shadow centre and is read before locking; the effect's
            // caster-targeted controllers are placed there.
            Vector32 pos = this.owner.getShadowCenter();
            synchronized (this)
            {
                EffectsLayer layer = this.getParticleBatch();
                // A null layer means this board isn't on screen: no effect is loaded and no key is
                // stored, so a later call can try again.
                if (layer != null && !this.activeEffects.containsKey(effectName))
                {
                    ParticleEffectExt effect = layer.loadEffect(effectName);
                    effect.setPositionForAllControllers(TargetType.CASTER, pos);
                    effect.init();
                    effect.start();
                    layer.addEffect(effect);
                    // Stored only after the layer holds the effect, so each key matches an effect
                    // on the overlay.
                    this.activeEffects.put(effectName, effect);
                }
            }
        } else if (!active && hasEffect)
        {
            this.removeEffect(effectName);
        }
    }

    /**
     * Removes the effect from the overlay and then drops its key; with no layer both steps are
     * skipped, so the key stays and setEffectActive still treats the effect as present.
     */
    public final synchronized void removeEffect(String effectName)
    {
        EffectsLayer layer = this.getParticleBatch();
        if (layer == null)
            return;

        layer.remove(this.activeEffects.get(effectName));
        this.activeEffects.remove(effectName);
    }

    public final void reapplyEffects()
    {
        // Resyncs every status in VolatileStatus.ALL with its current factory result, starting or
        // stopping each particle effect.
        for (VolatileStatus status : VolatileStatus.ALL)
            this.setEffectActive(status.path, (Boolean) status.factory.apply(this.owner));
    }

    /**
     * Removes every tracked effect from the overlay and empties the map; while the board is off
     * screen the map is left unchanged.
     */
    public final synchronized void clearAllEffects()
    {
        EffectsLayer layer = this.getParticleBatch();
        if (layer == null)
            return;

        for (Map.Entry<String, ParticleEffectExt> entry : this.activeEffects.entrySet())
            layer.remove(entry.getValue());
        this.activeEffects.clear();
    }

    /**
     * Returns the overlay only when the current screen is a SceneContext whose tooltip host shows
     * this battle's board; otherwise null, which every caller here treats as nothing to do.
     */
    public final EffectsLayer getParticleBatch()
    {
        ScreenBase screen = AppState.gameLoop.screen;
        if (screen instanceof SceneContext && Objects.equals(screen.tooltipHost.battle, this.battle.board))
            return screen.getOverlay();
        return null;
    }

    /**
     * Chooses the aura palette: six colours for the special state, none for units without unit
     * data or with id 1024, and otherwise a palette keyed by the ordinal of the rank for the
     * unit's current level.
     */
    public final Color[] getAuraColors()
    {
        BattleUnit unit = this.owner;
        PieceStats state = unit.unitState;
        if (this.isSpecialState())
        {
            return new Color[]{
                    Color.valueOf("#FF9AA2"),
                    Color.valueOf("#FFB7B2"),
                    Color.valueOf("#FFDAC1"),
                    Color.valueOf("#E2F0CB"),
                    Color.valueOf("#B5EAD7"),
                    Color.valueOf("#bfbbf6")
            };
        }

        if (state.getUnitData() == null || unit.getUnitId() == 1024)
            return EMPTY_COLORS;

        // Palette is picked by the ordinal of the unit's class type
        switch (state.getUnitData().getRank(unit.getUnitLevel()).ordinal())
        {
            // Ordinals 1, 4, 5 and 10 share one four-colour palette; e.g. ordinal 4 returns these
            // four, and refreshAura uses the first for the flash and as the loop's closing step.
            case 1:
            case 4:
            case 5:
            case 10:
                return new Color[]{
                        Color.valueOf("#fff7c2"),
                        Color.valueOf("#FFDAC1"),
                        Color.valueOf("#FFB7B2"),
                        Color.valueOf("#FFDAC1")
                };
            case 2:
            case 15:
                return new Color[]{
                        Color.valueOf("#c2fff7"),
                        Color.valueOf("#f5fffe"),
                        Color.valueOf("#c2fff7"),
                        Color.valueOf("#f5fffe")
                };
            case 3:
            case 7:
            case 17:
                return new Color[]{
                        Color.valueOf("#6e2417"),
                        Color.valueOf("#2f0a29"),
                        Color.valueOf("#59134e"),
                        Color.valueOf("#2f0a29")
                };
            // Three-colour palette for ordinals 6 and 12; the aura loop built from it still ends
            // on its first colour.
            case 6:
            case 12:
                return new Color[]{
                        Color.valueOf("#E2F0CB"),
                        Color.valueOf("#c1df90"),
                        Color.valueOf("#fff7c2")
                };
            case 11:
                return new Color[]{
                        Color.valueOf("#76cdff"),
                        Color.valueOf("#c2fff7"),
                        Color.valueOf("#7689ff"),
                        Color.valueOf("#c2fff7")
                };
            case 13:
                return new Color[]{
                        Color.valueOf("#fff7c2"),
                        Color.valueOf("#FFDAC1"),
                        Color.valueOf("#fff8f4")
                };
            case 14:
                return new Color[]{
                        Color.valueOf("#FF9AA2"),
                        Color.valueOf("#FFDAC1"),
                        Color.valueOf("#ff9ad5"),
                        Color.valueOf("#FFDAC1")
                };
            case 16:
                return new Color[]{
                        Color.valueOf("#6e2417"),
                        Color.valueOf("#2f0a29"),
                        Color.valueOf("#122b58"),
                        Color.valueOf("#2f0a29")
                };
            // Any ordinal without a case, such as 0, 8, 9 or anything above 17, falls back to this
            // palette.
            default:
                return new Color[]{
                        Color.valueOf("#fff7c2"),
                        Color.valueOf("#fff8f4"),
                        Color.valueOf("#FFDAC1"),
                        Color.valueOf("#fff8f4")
                };
        }
    }

    /**
     * Starts the endless border pulse in the colour of the highest-priority status, or fades it
     * out when the unit isn't visible on the map.
     */
    public final synchronized void updateBorder()
    {
        BattleUnit unit = owner;
        if (!unit.isVisibleOnMap)
        {
            fadeBorder(false);
        } else {
            Color targetColor;
            // Priority order: stunned or isAlly gives red, then rooted, burning, poisoned and
            // silenced; a unit that is both rooted and burning gets yellow.
            if (unit.isStunnedStatus() || unit.isAlly)
            {
                targetColor = Color.RED;
            } else if (unit.isRooted)
            {
                targetColor = Color.YELLOW;
            } else if (unit.isBurning)
            {
                targetColor = Color.PURPLE;
            } else if (unit.isPoisoned)
            {
                targetColor = Color.MAGENTA;
            } else if (unit.isSilenced)
            {
                targetColor = Color.CYAN;
            } else
            {
                targetColor = Color.CLEAR;
            }

            Color clear = Color.CLEAR;
            if (!Objects.equals(targetColor, clear))
            {
                // A pulse that is already running keeps its colour even if the status changed, and
                // a clear target leaves it running; only fadeBorder or setAuraType stop it.
                if (borderEffect == null)
                {
                    RenderableBase target = this.owner.modelPool.modelInstance;
                    SceneBuilder21 builder = SceneBuilder21.obtain();
                    builder.endGroup();
                    // Random value from nextIntInRange(10, 15) divided by 10, e.g. a draw of 12
                    // gives 1.2, placed ahead of the two colour steps.
                    builder.add(RandomUtil.nextIntInRange(10, 15) / 10f);

                    ListenerFactory fadeAction = ListenerFactory.to(3.5f, 10, target.material);
                    // Fades to the status colour at alpha 0.5, then the next step fades back to
                    // clear.
                    fadeAction.setTarget(targetColor.r, targetColor.g, targetColor.b, 0.5f);
                    builder.add(fadeAction);

                    fadeAction = ListenerFactory.to(3.5f, 10, target.material);
                    fadeAction.setTarget(clear.r, clear.g, clear.b, clear.a);
                    builder.add(fadeAction);

                    builder.endGroup();
                    // Short.MAX_VALUE (32767) repeats with no gap keep the pulse going for as long
                    // as the unit normally lasts.
                    builder.repeat(Short.MAX_VALUE, 0f);
                    builder.build(effects);
                    borderEffect = builder;
                }
            }
        }
    }

    /**
     * Stops the border pulse and clears its handle. With immediate the overlay colour is set to
     * clear at once; otherwise a 0.25 fade to clear is queued. With no pulse running nothing is
     * done, even when immediate is true.
     */
    public final synchronized void fadeBorder(boolean immediate)
    {
        BaseTween current = borderEffect;
        if (current != null)
        {
            current.isFinished = true;
            borderEffect = null;

            if (immediate)
            {
                // Expects the material to hold an OverlayColorAttribute; its colour object is
                // changed in place.
                Color cap = ((OverlayColorAttribute) owner.modelPool.modelInstance.material.findByKey(OverlayColorAttribute.OVERLAY_COLOR)).color;
                cap.set(Color.CLEAR);
            } else
            {
                RenderableBase target = owner.modelPool.modelInstance;
                SceneBuilder21 builder = SceneBuilder21.obtain();
                builder.endGroup();
                ListenerFactory action = ListenerFactory.to(0.25f, 10, target.material);
                action.setTarget(new float[]{Color.CLEAR.r, Color.CLEAR.g, Color.CLEAR.b, Color.CLEAR.a});
                builder.add(action);
                builder.endGroup();
                builder.build(effects);
            }
        }
    }

    /**
     * Rebuilds styleHolder when the owner's view state has changed, starts the aura loop once if
     * the unit qualifies, and always finishes by resyncing every status particle effect.
     */
    public final void refreshAura()
    {
        if (styleHolder.view != owner.viewState)
            styleHolder = new ViewStateTracker(owner.viewState);

        BattleUnit owner = this.owner;
        Sprite3D target = owner.modelPool.modelInstance;

        // The aura loop is only built while no aura is running; auraEffect is set in each branch,
        // so later calls skip this block.
        if (auraEffect == null)
        {
            if (isSpecialState())
            {
                // The special state also changes board and unit values before recolouring: start
                // level 4, time limit 1121 and move speed 1.33.
                battle.board.startLevel = 4;
                battle.board.timeLimit = 1121;
                owner.moveSpeed = 1.33f;
                owner.updateModelColors();

                Color[] colors = getAuraColors();
                // The special palette always has six colours, so index 0 is read here without the
                // length check used in the starred branch.
                Color lastColor = colors[0];
                // A flash in the first colour is added only if the material has no flash attribute
                // yet.
                if (!target.material.containsBits(FlashColorAttribute.FLASH_KEY))
                {
                    target.addFlash(lastColor, 1.4f);
                }

                // Endless colour cycle that ends on the first colour again
                SceneBuilder21 builder = SceneBuilder21.obtain();
                for (Color color : colors)
                {
                    ListenerFactory action = ListenerFactory.to(1.8f, 11, target.material);
                    action.setTarget(color.r, color.g, color.b, color.a);
                    builder.add(action);
                }
                // The closing step returns to the first colour, so each repetition starts where
                // the last one ended; e.g. six colours give seven steps of 1.8 per cycle.
                ListenerFactory action = ListenerFactory.to(1.8f, 11, target.material);
                action.setTarget(lastColor.r, lastColor.g, lastColor.b, lastColor.a);
                builder.add(action);
                builder.repeat(Short.MAX_VALUE, 0f);
                auraEffect = builder;
                builder.build(effects);

                updateEffectFor(VolatileStatus.BIG_CHICKEN_FLAP);
                String name = Strings2.format(5063, Strings2.get(150250));
                // The custom name is emptied and the formatted name is stored as the label, then
                // the slot is notified of the change.
                owner.customName = "";
                owner.unitState.label = name;
                owner.unitSlot.notifyChanged();

            } else if (owner.unitState.isStarred())
            {
                // Starred units use the rank palette with slower steps of 4; an empty palette (no
                // unit data, or id 1024) starts no loop.
                Color[] colors = getAuraColors();
                if (colors.length >= 1)
                {
                    Color lastColor = colors[0];
                    if (!target.material.containsBits(FlashColorAttribute.FLASH_KEY))
                    {
                        target.addFlash(lastColor, 1.3f);
                    }

                    SceneBuilder21 builder = SceneBuilder21.obtain();
                    for (Color color : colors)
                    {
                        ListenerFactory action = ListenerFactory.to(4f, 11, target.material);
                        action.setTarget(color.r, color.g, color.b, color.a);
                        builder.add(action);
                    }
                    ListenerFactory action = ListenerFactory.to(4f, 11, target.material);
                    action.setTarget(lastColor.r, lastColor.g, lastColor.b, lastColor.a);
                    builder.add(action);
                    builder.repeat(Short.MAX_VALUE, 0f);
                    auraEffect = builder;
                    builder.build(effects);
                    owner.unitSlot.notifyChanged();
                }
            }
        }

        // Runs on every call, even when an aura loop was already running.
        reapplyEffects();
    }
}
