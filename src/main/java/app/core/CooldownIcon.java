/*
 * Draws one sprite icon above a point, turned toward a pose node, and fades it out. The frame
 * comes from the status, the current and previous phase, and the mirrored flag. The sprite is
 * built lazily on the first drawLayer call, which fixes its position; later calls only re-face it
 * and lower its alpha. isEnabled and the fades both time from startTime, so isEnabled turns true
 * about when the alpha reaches zero. In the plain variant the phase is added to a base frame; in
 * the mirrored or SECOND variant an offset chosen by the phase transition is added instead.
 */
package app.core;

public final class CooldownIcon extends AbstractRenderer {
    public final boolean mirrored;
    public Sprite3D icon;
    public final byte lastPhase;
    public final byte phase;
    public final Status state;
    /**
     * Captured from Clock2.now at construction; every lifetime and fade threshold below is
     * measured as Clock2.now minus this value.
     */
    public final long startTime = Clock2.now;

    public CooldownIcon(Status state2, byte b, byte b2, boolean z) {
        this.state = state2;
        this.phase = b;
        this.lastPhase = b2;
        this.mirrored = z;
    }

    @Override
    public final boolean isEnabled() {
        boolean z = this.mirrored;
        long j = this.startTime;
        if (!z) {
            Status status = this.state;
            Status status2 = Status.SECOND;
            if (status != status2) {
                if (Clock2.now - j > 1500) {
                    return true;
                }
                return false;
            }
        }
        if (Clock2.now - j > 750) {
            return true;
        }
        return false;
    }

    @Override
    public final void drawLayer(ModelBatch renderer4, Placeholder2 placeholder2, PoseNode poseNode, float f, float f2, float f3) {
        Status status = this.state;
        // The starting offset 3 is not always overwritten: the transitions 1 to 2 and 3 to 0 fall
        // through the table below and keep it.
        int frameOffset = 3;
        int baseFrame = 19;
        // Base frame: mapped case 1 gives 19, or 23 when mirrored; case 2 gives 33 either way;
        // case 3 gives 29, or 39 when mirrored; any other case keeps 19.
        switch (StatusSwitchMap.ordinalMap[status.index]) {
            case 1:
                if (this.mirrored) {
                    baseFrame = 23;
                }
                break;
            case 2:
                baseFrame = 33;
                break;
            case 3:
                if (this.mirrored) {
                    baseFrame = 39;
                    break;
                }
                baseFrame = 29;
                break;
            default:
                break;
        }
        long j = this.startTime;
        byte b = this.phase;
        // Plain variant: the frame is the base plus the phase itself, e.g. case 2 with phase 2
        // loads frame 35.
        if (!this.mirrored && status != Status.SECOND) {
            int i4 = baseFrame + b;
            Sprite3D sceneNode2 = this.icon;
            // Only the first draw creates the sprite and sets its translation, so later changes to
            // f, f2 and f3 do not move it.
            if (sceneNode2 == null) {
                this.icon = Sprite3D.fromRegion(ModelCache2.getInstance().getFrames((byte) 2, i4)[0]);
                this.icon.setUniformScale(0.01275f);
                this.icon.setMirrored(BaseGameController.isDebugEnabled);
                this.icon.setTranslation(f, f2 + 0.06f, f3 + 0.025f);
                this.icon.lookAtFrom(poseNode.position, poseNode.up);
            } else {
                long j2 = Clock2.now - j;
                // Alpha is left alone for the first 500, then falls linearly over the next 1000:
                // at elapsed 1000 it is (1000 - 500) / 1000 = 0.5, and at 1500 it reaches 0.
                if (j2 > 500) {
                    sceneNode2.setTint(1.0f, 1.0f, 1.0f, ((1000.0f - ((float) (j2 - 500))) / 1000.0f) * 1.0f);
                }
                // The mirror flag is re-read on every draw, so a change to
                // BaseGameController.isDebugEnabled shows on the next frame.
                this.icon.setMirrored(BaseGameController.isDebugEnabled);
                this.icon.lookAtFrom(poseNode.position, poseNode.up);
            }
        } else {
            byte b2 = this.lastPhase;
            // Frame offset depends on the transition from the last phase to the current one
            if (b2 != b) {
                // For example, last phase 0 gives 4 for phase 3, 5 for phase 2 and 0 for phase 1;
                // a last phase outside 0 to 3 always gives 0.
                if (b2 == 0) {
                    if (b == 3) {
                        frameOffset = 4;
                    } else {
                        frameOffset = b == 2 ? 5 : 0;
                    }
                } else if (b2 == 1) {
                    if (b == 3) {
                        frameOffset = 2;
                    } else if (b != 2) {
                        frameOffset = 0;
                    }
                } else if (b2 == 2) {
                    if (b == 1) {
                        frameOffset = 4;
                    } else if (b == 0) {
                        frameOffset = 2;
                    } else {
                        frameOffset = b == 3 ? 1 : 0;
                    }
                } else if (b2 == 3) {
                    if (b == 1) {
                        frameOffset = 5;
                    } else if (b != 0) {
                        frameOffset = b == 2 ? 1 : 0;
                    }
                } else {
                    frameOffset = 0;
                }
            } else if (b == 1 || b == 0) {
                frameOffset = 0;
            } else {
                frameOffset = 1;
            }
            // Worked case: mirrored, mapped case 3, last phase 2, phase 1 gives 39 + 4 = frame 43.
            int i5 = baseFrame + frameOffset;
            Sprite3D sceneNode22 = this.icon;
            if (sceneNode22 == null) {
                this.icon = Sprite3D.ofRegion(1, 1, ModelCache2.getInstance().getFrames((byte) 2, i5)[0]);
                this.icon.setUniformScale(0.25f);
                this.icon.setMirrored(BaseGameController.isDebugEnabled);
                this.icon.setTranslation(f, f2 + 0.05f, f3 + 0.0225f);
                this.icon.lookAtFrom(poseNode.position, poseNode.up);
                return;
            }
            sceneNode22.setMirrored(BaseGameController.isDebugEnabled);
            this.icon.lookAtFrom(poseNode.position, poseNode.up);
            // Alpha falls linearly from 1 at the start to 0 at elapsed 750, e.g. 0.5 at 375; it is
            // set only on draws after the first.
            this.icon.setTint(1.0f, 1.0f, 1.0f, ((750.0f - ((float) (Clock2.now - j))) / 750.0f) * 1.0f);
        }
        renderer4.prepareRenderable(this.icon, placeholder2);
    }
}
