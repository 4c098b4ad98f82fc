/*
 * A time-based rule for a map entity, timed from Clock2.now at construction. Variant 0, from the
 * first constructor, draws frames 1 to 4 of one sprite set as time passes and turns the entity
 * once. Variant 1, from the second constructor with window 120 and offset 0, steps the entity's
 * direction instead. isEnabled turns true once 400 (variant 0) or 500 (variant 1) has passed
 * beyond window plus offset.
 */
package app.core;

public final class TimedAction extends SelectionRule {
    public final int variant;
    public final long startTime;
    public final int window;
    public final int offset;
    public final MapEntity player;

    @Override
    public final boolean isEnabled() {
        boolean enabled;
        switch(this.variant) {
            case 0:
                enabled = false;
                // Example: window 100 and offset 50 make this true once more than 550 has elapsed.
                if(Clock2.now - this.startTime > (long)(this.offset + 400 + this.window)) {
                    enabled = true;
                }

                return enabled;
            default:
                enabled = false;
                // Variant 1 always has window 120 and offset 0, so this turns true after 620.
                if(Clock2.now - this.startTime > (long)(this.offset + 500 + this.window)) {
                    enabled = true;
                }

                return enabled;
        }
    }

    @Override
    public final void applyTo(FlippedSpriteBatch batch, int layer, int x, int y) {
        switch(this.variant) {
            case 0:
                // Layer 10 never draws, and nothing draws before window has elapsed.
                if(layer != 10) {
                    long elapsed = Clock2.now - this.startTime;
                    if(this.window <= elapsed) {
                        int end = this.offset + this.window;
                        int frame = 4;
                        TextureCache sprite;
                        // Example with end 150: up to 150, only layer 0 gets frame 1. Until 250,
                        // other layers get frame 2; until 350, frame 3; until 450, frame 4. After
                        // 450, every layer gets frame 4.
                        if(elapsed > end) {
                            if(elapsed < end + 100) {
                                if(layer == 0) {
                                    return;
                                }

                                frame = 2;
                            } else if(elapsed < end + 200) {
                                if(layer == 0) {
                                    return;
                                }

                                // Depth 519 turns the entity to 518 and depth 522 turns it to 530,
                                // keeping its team.
                                if(this.player.getDepth() == 519 || this.player.getDepth() == 522) {
                                    int direction = this.player.getDepth() == 519 ? 518 : 530;
                                    this.player.setDirection(this.player.getTeam(), (short)direction);
                                }

                                frame = 3;
                            } else {
                                end += 300;
                                if(elapsed < end && layer == 0) {
                                    return;
                                }
                            }

                            sprite = FrameCatalog.INSTANCE.lookup((byte)1, 252, false).getSlot(frame);
                        } else {
                            if(layer != 0) {
                                return;
                            }

                            sprite = FrameCatalog.INSTANCE.lookup((byte)1, 252, false).getSlot(1);
                        }

                        batch.drawTextureFlipped(sprite.getTexture(), x, y);
                    }
                }

                return;
            default:
                if(layer != 10) {
                    long elapsed = Clock2.now - this.startTime;
                    if(this.window <= elapsed) {
                        int end = this.offset + this.window;
                        int frame = 3;
                        // With end 120: after 120 and until 270, the step is 1; until 420 it is 2;
                        // after that it is 3. Layer 0, and any time up to 120, change nothing.
                        if(elapsed > end) {
                            if(elapsed < end + 150) {
                                if(layer == 0) {
                                    return;
                                }

                                frame = 1;
                            } else {
                                end += 300;
                                if(elapsed < end) {
                                    if(layer == 0) {
                                        return;
                                    }

                                    frame = 2;
                                } else if(layer == 0) {
                                    return;
                                }
                            }

                            // keep the facing group (multiple of 4) and set the step within it
                            short direction = (short)((short)(this.player.getDepth() / 4 * 4) + frame);
                            // For example, depth 13 with frame 2 gives 12 + 2 = 14.
                            this.player.setDirection(this.player.getTeam(), direction);
                        }
                    }
                }

                return;
        }
    }

    public TimedAction(int window, int offset, MapEntity player) {
        this.variant = 0;
        this.startTime = Clock2.now;
        this.window = window;
        this.offset = offset;
        this.player = player;
    }

    public TimedAction(MapEntity player) {
        this.variant = 1;
        this.startTime = Clock2.now;
        this.window = 120;
        this.offset = 0;
        this.player = player;
    }
}
