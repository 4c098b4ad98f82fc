/*
 * Handler bound to a team Status that reacts to entities on a selected map. On enter, it adds a
 * CooldownIcon status effect built from the entity's state data. On change, it queues a default
 * sound, and only when the throttle fires. Both paths skip PositionUtil entities and are gated by
 * enabled, by the TimeOfDayTracker month, and by the effect manager's kind and packed position.
 */
package app.core;

public final class EventFilter extends BaseHandler {
    public EventFilter() {
    }

    public IntervalTimer throttle;
    public boolean enabled;
    public Status team;

    public EventFilter(Status team) {
        // onChange plays its sound only when throttle.tryFire() returns true on this 125 interval
        // timer.
        this.throttle = new IntervalTimer(125);
        this.team = team;
        this.enabled = false;
    }

    @Override
    public final boolean isSolid() {
        // Entities of team SECOND are never solid; other teams defer to the base rule.
        if (this.team == Status.SECOND) {
            return false;
        }
        return super.isSolid();
    }

    @Override
    public final void onEnter(MapEntity map, BaseEntity2 config) {
        if (!(config instanceof PositionUtil) && map.isSelected() && !AppState.gameLoop.isPaused()) {
            // Month 3 overrides both the enabled check and the kind-3 packed-position check below.
            if (!this.enabled || TimeOfDayTracker.INSTANCE.getMonth() == 3) {
                BaseAnimationFrames d = map.getEffectManager();
                if (d.kind != 3 || (d.getPackedPosition() != 311 && d.getPackedPosition() != 411) || TimeOfDayTracker.INSTANCE.getMonth() == 3) {
                    if (config instanceof Job2) {
                        Job2 c = (Job2) config;
                        // A Job2 with movement type 10 and speed index 285 gets no status effect.
                        if (c.movementType == 10 && c.speedIndex == 285) {
                            return;
                        }
                    }
                    GlyphAttributes packed = config.stateData;
                    map.addStatusEffect(new CooldownIcon(this.team, packed.kind, packed.lastDirection, config.isLinked()));
                }
            }
        }
    }

    @Override
    public final int countFor(boolean active) {
        if (active && this.team == Status.SECOND) {
            return 600;
        }
        return 0;
    }

    @Override
    public final void onChange(MapEntity map, MapEntity other, BaseEntity2 config, byte kind) {
        if (!(config instanceof PositionUtil) && map.isSelected()) {
            if (!this.enabled || TimeOfDayTracker.INSTANCE.getMonth() == 3) {
                BaseAnimationFrames effects = map.getEffectManager();
                if (effects.kind != 3 || effects.getPackedPosition() != 311 && effects.getPackedPosition() != 411 || TimeOfDayTracker.INSTANCE.getMonth() == 3) {
                    // Widths 285 and 2850 and non-movable entities never trigger the sound.
                    if (config.getWidth() != 285 && config.getWidth() != 2850 && config.isMovable()) {
                        if (this.throttle.tryFire()) {
                            AppState.accountStore.queuePlayDefault((byte) 2, this.team.value, true, 0.0F, 0.35F, 0);
                        }
                    }
                }
            }
        }
    }
}
