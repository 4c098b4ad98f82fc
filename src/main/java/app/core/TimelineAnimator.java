/*
 * Samples keyframed node transforms and writes them onto model nodes, either directly or blended
 * into a map of saved per-node states. computeFrameState interpolates the offset, rotation and
 * tint tracks of one ConnectionState into a shared scratch TransformState, using findKeyframeIndex
 * to locate the bracketing keyframe. applyTimeline feeds each sample either straight into the
 * node's transform or into pooled states kept in the map. The animated flag on each ModelNode is
 * shared state: applyTimeline sets it, resetTimeline clears it, and the map pass uses it to find
 * nodes missing from the timeline.
 */
package app.core;

public class TimelineAnimator {
    public static final OpenHashMap tempSet = new OpenHashMap();
    /**
     * computeFrameState returns this one instance, so every call overwrites the previous result.
     * Callers copy out of it before sampling again.
     */
    public static final TransformState tempState = new TransformState();
    public final TypedObjectFactory objectPool = new TypedObjectFactory(4, this);
    /**
     * finish only does its work while this is false; once it is true, finish throws.
     */
    public boolean ended = false;
    public final BaseModel owner;

    public TimelineAnimator(BaseModel owner) {
        this.owner = owner;
    }

    /**
     * Each of the three tracks is handled alike. With no track, the loader node's value is used; a
     * single keyframe is copied; otherwise the keyframe at or before animationTime is blended
     * toward the next one. The blend factor is (time - first.scale) / (second.scale -
     * first.scale), with scale acting as the keyframe time. Example: keyframes at 1.0 and 3.0 with
     * time 2.5 give 0.75.
     */
    public static final TransformState computeFrameState(ConnectionState connection, float animationTime) {
        ArrayBase bones = connection.primaryInput;
        TransformState result = tempState;
        Vector32 out = result.offset;
        if (bones == null) {
            out.set(connection.loader.offset);
        } else if (bones.size == 1) {
            out.set((Vector32) ((NodeKeyframe) bones.get(0)).payload);
        } else {
            int firstKeyframe = findKeyframeIndex(animationTime, bones);
            NodeKeyframe firstFrame = (NodeKeyframe) connection.primaryInput.get(firstKeyframe);
            out.set((Vector32) firstFrame.payload);
            int secondKeyframe = firstKeyframe + 1;
            if (secondKeyframe < connection.primaryInput.size) {
                NodeKeyframe secondFrame = (NodeKeyframe) connection.primaryInput.get(secondKeyframe);
                float t = (animationTime - firstFrame.scale) / (secondFrame.scale - firstFrame.scale);
                out.lerp((Vector32) secondFrame.payload, t);
            }
        }
        ArrayBase scales = connection.secondaryInput;
        MatrixStack rotation = result.rotation;
        if (scales == null) {
            rotation.set(connection.loader.rotation);
        } else if (scales.size == 1) {
            rotation.set((MatrixStack) ((NodeKeyframe) scales.get(0)).payload);
        } else {
            int firstKeyframe2 = findKeyframeIndex(animationTime, scales);
            NodeKeyframe firstFrame2 = (NodeKeyframe) connection.secondaryInput.get(firstKeyframe2);
            rotation.set((MatrixStack) firstFrame2.payload);
            int secondKeyframe2 = firstKeyframe2 + 1;
            if (secondKeyframe2 < connection.secondaryInput.size) {
                NodeKeyframe secondFrame2 = (NodeKeyframe) connection.secondaryInput.get(secondKeyframe2);
                float t2 = (animationTime - firstFrame2.scale) / (secondFrame2.scale - firstFrame2.scale);
                // Rotation is blended with slerp, while offset and tint use lerp.
                rotation.slerp((MatrixStack) secondFrame2.payload, t2);
            }
        }
        ArrayBase keyframes = connection.tertiaryInput;
        Vector32 out2 = result.tint;
        if (keyframes == null) {
            out2.set(connection.loader.tint);
        } else if (keyframes.size == 1) {
            out2.set((Vector32) ((NodeKeyframe) keyframes.get(0)).payload);
        } else {
            int firstKeyframe3 = findKeyframeIndex(animationTime, keyframes);
            NodeKeyframe firstFrame3 = (NodeKeyframe) connection.tertiaryInput.get(firstKeyframe3);
            out2.set((Vector32) firstFrame3.payload);
            int secondKeyframe3 = firstKeyframe3 + 1;
            if (secondKeyframe3 < connection.tertiaryInput.size) {
                NodeKeyframe secondFrame3 = (NodeKeyframe) connection.tertiaryInput.get(secondKeyframe3);
                float t3 = (animationTime - firstFrame3.scale) / (secondFrame3.scale - firstFrame3.scale);
                out2.lerp((Vector32) secondFrame3.payload, t3);
            }
        }
        return result;
    }

    /**
     * t is the time at which keyframes are sampled. animationTime is the blend weight toward the
     * sample, where 0 keeps the current value and 1 replaces it.
     */
    public static void applyTimeline(OpenHashMap currentState, TypedObjectFactory pool, float animationTime, MeasureRecord keyframes, float t) {
        // With no state map, each sample is written straight into the node's transform. pool and
        // animationTime are not used on this path.
        if (currentState == null) {
            ArrayBaseIterator it = keyframes.buffer.iterator();
            while (it.hasNext()) {
                ConnectionState timeline = (ConnectionState) it.next();
                ModelNode memory = timeline.loader;
                memory.animated = true;
                TransformState state2 = computeFrameState(timeline, t);
                memory.transform.set(state2.offset, state2.rotation, state2.tint);
            }
        } else {
            // Every mapped node's flag is cleared first, so the last pass can tell which nodes
            // this timeline did not touch.
            NestedIterable it2 = currentState.entries();
            while (it2.hasNext()) {
                ((ModelNode) it2.next()).animated = false;
            }
            ArrayBaseIterator it3 = keyframes.buffer.iterator();
            while (it3.hasNext()) {
                ConnectionState timeline2 = (ConnectionState) it3.next();
                ModelNode memory3 = timeline2.loader;
                memory3.animated = true;
                TransformState state3 = computeFrameState(timeline2, t);
                int slot = currentState.findIndex(memory3);
                TransformState existing = (TransformState) (slot < 0 ? null : currentState.values[slot]);
                Vector32 tint = state3.tint;
                MatrixStack rotation = state3.rotation;
                Vector32 offset = state3.offset;
                if (existing != null) {
                    // A weight above 0.999999 counts as 1, so the sample is copied outright
                    // instead of interpolated.
                    if (animationTime > 0.999999f) {
                        existing.offset.set(offset);
                        existing.rotation.set(rotation);
                        existing.tint.set(tint);
                        continue;
                    }
                    existing.offset.lerp(offset, animationTime);
                    existing.rotation.slerp(rotation, animationTime);
                    existing.tint.lerp(tint, animationTime);
                    continue;
                }
                TransformState state;
                // A node with no saved state gets one from the pool. It starts from the node's own
                // offset, rotation and tint and moves animationTime of the way to the sample.
                // Example: weight 0.25 from offset 0 toward 8 gives 2.
                if (animationTime > 0.999999f) {
                    state = (TransformState) pool.obtain();
                    state.offset.set(offset);
                    state.rotation.set(rotation);
                    state.tint.set(tint);
                } else {
                    state = (TransformState) pool.obtain();
                    state.offset.set(memory3.offset);
                    state.rotation.set(memory3.rotation);
                    state.tint.set(memory3.tint);
                    state.offset.lerp(offset, animationTime);
                    state.rotation.slerp(rotation, animationTime);
                    state.tint.lerp(tint, animationTime);
                }
                // The new state stays in the map, so later calls blend from it instead of from the
                // node's own values.
                currentState.put(memory3, state);
            }
            // Blend entries whose node was not part of this timeline
            ReusableIterator it4 = currentState.keySet();
            while (it4.hasNext()) {
                Pair entry = (Pair) it4.next();
                ModelNode memory4 = (ModelNode) entry.o;
                // Such nodes blend their saved state back toward the node's own values by the same
                // weight. They are then marked, so afterwards the flag is true on every mapped
                // node.
                if (!memory4.animated) {
                    memory4.animated = true;
                    TransformState state6 = (TransformState) entry.v;
                    Vector32 vector = memory4.offset;
                    MatrixStack quaternion = memory4.rotation;
                    Vector32 vector32 = memory4.tint;
                    state6.offset.lerp(vector, animationTime);
                    state6.rotation.slerp(quaternion, animationTime);
                    state6.tint.lerp(vector32, animationTime);
                }
            }
        }
    }

    // Binary search for the keyframe at or before the given time
    public static final int findKeyframeIndex(float time, ArrayBase frames) {
        // With fewer than two frames, or a time before the first or after the last keyframe, the
        // search is skipped and 0 is returned.
        int high = frames.size - 1;
        int low = 0;
        if (high > 0 && !(time < ((NodeKeyframe) frames.get(0)).scale) && !(time > ((NodeKeyframe) frames.get(high)).scale)) {
            while (low < high) {
                int mid = (low + high) / 2;
                int next = mid + 1;
                // Example: scales 0, 1, 2, 3 and time 1.5 give mid 1 and next 2. Since 1.5 is not
                // above 2 and not below 1, the result is 1.
                if (time > ((NodeKeyframe) frames.get(next)).scale) {
                    low = next;
                    continue;
                }
                if (!(time < ((NodeKeyframe) frames.get(mid)).scale)) {
                    return mid;
                }
                // A time below frame mid drops the upper bound under mid. If the loop ends without
                // returning, low is the result.
                high = mid - 1;
            }
        }
        return low;
    }

    /**
     * Clears the animated flag on every node the timeline targets and leaves their transforms
     * unchanged.
     */
    public static void resetTimeline(MeasureRecord animationData) {
        ArrayBaseIterator it = animationData.buffer.iterator();
        while (it.hasNext()) {
            ModelNode model = ((ConnectionState) it.next()).loader;
            model.animated = false;
        }
    }

    /**
     * Writes the pose sampled at animationTime straight onto the nodes, bypassing any state map
     * and blending, then refreshes the owner.
     */
    public final void finish(MeasureRecord animationData, float animationTime) {
        if (!ended) {
            applyTimeline(null, null, 1.0f, animationData, animationTime);
            this.owner.refresh();
            return;
        }
        throw new GdxRuntimeException("Call end() first");
    }
}
