/*
 * Holds the state of a vector drawable tree and renders it. drawTree walks groups recursively,
 * combining each group's local matrix with its parent's. It draws each path after scaling viewport
 * units to the canvas size. Clip paths clip the canvas; other paths are optionally trimmed, then
 * filled and stroked with lazily created paints. The scratch paths, render matrix and path measure
 * are shared by every path drawn.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.Shader;

public final class VectorState {
    /**
     * Viewport size in path units. drawTree divides the canvas size by it, so a zero viewport
     * gives an infinite or NaN scale.
     */
    public float viewportHeight;
    public float viewportWidth;
    public float baseHeight;
    public float baseWidth;
    public String rootName;
    /**
     * Alpha on a 0-255 scale. getAlpha and setAlpha convert it to and from 0.0-1.0, truncating, so
     * 0.5 becomes 127.
     */
    public int rootAlpha;
    public Boolean autoMirrored;
    public Paint strokePaint;
    public Paint fillPaint;
    public PathMeasure pathMeasure;
    public final VectorGroup rootGroup;
    /**
     * Maps names to targets. The copy constructor fills it while copying the group tree and adds
     * this state under rootName.
     */
    public final THashMap namedTargets;
    /**
     * Scratch paths reset for every path drawn: path holds the source geometry and renderPath the
     * transformed copy.
     */
    public final Path path;
    public final Path renderPath;
    public final Matrix renderMatrix;

    public VectorState() {
        this.renderMatrix = new Matrix();
        this.baseWidth = 0.0f;
        this.baseHeight = 0.0f;
        this.viewportWidth = 0.0f;
        this.viewportHeight = 0.0f;
        this.rootAlpha = 255;
        this.rootName = null;
        this.autoMirrored = null;
        this.namedTargets = new THashMap();
        this.rootGroup = new VectorGroup();
        this.path = new Path();
        this.renderPath = new Path();
    }

    public float getAlpha() {
        return this.getRootAlpha() / 255.0f;
    }

    public int getRootAlpha() {
        return this.rootAlpha;
    }

    public static final Matrix tempMatrix = new Matrix();

    public final void drawTree(VectorGroup group, Matrix matrix, Canvas canvas,
                               int canvasWidth, int canvasHeight) {
        // tempMatrix becomes parent times local, so a child's transform applies before its
        // parent's. Children receive it as their parent matrix.
        group.tempMatrix.set(matrix);
        group.tempMatrix.preConcat(group.localMatrix);
        // save pairs with the restore at the end, so a ClipPath child clips only the later
        // children of this group and their descendants.
        canvas.save();

        for (int i = 0; i < group.children.size(); i++) {
            PacketFilter child = (PacketFilter) group.children.get(i);
            if (child instanceof VectorGroup) {
                drawTree((VectorGroup) child, group.tempMatrix, canvas, canvasWidth, canvasHeight);
            } else if (child instanceof VectorPathBase) {
                VectorPathBase vp = (VectorPathBase) child;
                // Viewport-to-canvas scale: a 24-unit viewport on a 48-pixel canvas gives 2.
                float scaleX = canvasWidth / this.viewportWidth;
                float scaleY = canvasHeight / this.viewportHeight;
                float scaleMin = Math.min(scaleX, scaleY);

                Matrix secondMatrix = this.renderMatrix;
                secondMatrix.set(group.tempMatrix);
                secondMatrix.postScale(scaleX, scaleY);

                // Maps the unit axes through the group matrix. The absolute cross product over the
                // longer axis serves as the matrix scale: a uniform scale of 2 gives axes of
                // length 2, cross -4, scale 2.
                float[] vec = new float[] {0.0f, 1.0f, 1.0f, 0.0f};
                group.tempMatrix.mapVectors(vec);

                float l1 = (float) Math.hypot(vec[0], vec[1]);
                float l2 = (float) Math.hypot(vec[2], vec[3]);

                float cross = vec[0] * vec[3] - vec[1] * vec[2];
                float scaleCross = Math.max(l1, l2);
                float scale = 0.0f;
                if (scaleCross > 0.0f) {
                    scale = Math.abs(cross) / scaleCross;
                }
                // A zero scale, from a degenerate matrix, skips the path entirely, clipping
                // included.
                if (scale != 0.0f) {
                    Path srcPath = this.path;
                    srcPath.reset();
                    if (vp.pathData != null) {
                        PathSegment.nodesToPath(vp.pathData, srcPath);
                    }

                    Path renderPath = this.renderPath;
                    renderPath.reset();

                    if (vp instanceof ClipPath) {
                        renderPath.setFillType(vp.fillMode == 0
                                ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
                        renderPath.addPath(srcPath, secondMatrix);
                        canvas.clipPath(renderPath);
                    } else {
                        VectorPathStyle gp = (VectorPathStyle) vp;
                        // Trimming runs only outside the full 0-1 range. The offset shifts both
                        // ends and modulo wraps them, e.g. start 0.2, end 0.8, offset 0.5 give
                        // start 0.7, end 0.3.
                        if (gp.trimPathStart != 0.0f || gp.trimPathEnd != 1.0f) {
                            float start = gp.trimPathStart + gp.trimPathOffset;
                            float end = (gp.trimPathEnd + gp.trimPathOffset) % 1.0f;
                            start = start % 1.0f;
                            if (this.pathMeasure == null) {
                                this.pathMeasure = new PathMeasure();
                            }
                            this.pathMeasure.setPath(srcPath, false);
                            float len = this.pathMeasure.getLength();
                            start *= len;
                            end *= len;
                            srcPath.reset();
                            // A wrapped range takes two segments: from start to the path's end,
                            // then from zero to end.
                            if (start > end) {
                                this.pathMeasure.getSegment(start, len, srcPath, true);
                                this.pathMeasure.getSegment(0.0f, end, srcPath, true);
                            } else {
                                this.pathMeasure.getSegment(start, end, srcPath, true);
                            }
                            srcPath.rLineTo(0.0f, 0.0f);
                        }
                        renderPath.addPath(srcPath, secondMatrix);

                        Holder2 fillData = gp.fillData;
                        // Fill is drawn when a shader or a nonzero color is present.
                        if (fillData.value != null || fillData.state != 0) {
                            if (this.fillPaint == null) {
                                // Flag 1 is anti-aliasing. The paint is created once and reused
                                // for later paths.
                                this.fillPaint = new Paint(1);
                                this.fillPaint.setStyle(Paint.Style.FILL);
                            }
                            Paint pfill = this.fillPaint;
                            Shader fillPayload = (Shader) fillData.value;
                            if (fillPayload != null) {
                                // The render matrix as the shader's local matrix makes gradients
                                // follow the path's transform. Alpha is rounded, so 0.5 gives 128.
                                fillPayload.setLocalMatrix(secondMatrix);
                                pfill.setShader(fillPayload);
                                pfill.setAlpha(Math.round(gp.fillAlpha * 255.0f));
                            } else {
                                pfill.setShader(null);
                                pfill.setAlpha(255);
                                int fillColor = fillData.state;
                                float fillAlpha = gp.fillAlpha;
                                PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
                                // The color's own alpha is scaled by fillAlpha and truncated:
                                // 0x80FF0000 with 0.5 gives 0x40FF0000.
                                int fillColorUpdated = Color.alpha(fillColor);
                                pfill.setColor(fillColor & 0x00FFFFFF
                                        | ((int) (fillColorUpdated * fillAlpha)) << 24);
                            }
                            pfill.setColorFilter(null);
                            renderPath.setFillType(gp.fillMode == 0
                                    ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
                            canvas.drawPath(renderPath, pfill);
                        }

                        Holder2 strokeData = gp.strokeData;
                        if (strokeData.value != null || strokeData.state != 0) {
                            if (this.strokePaint == null) {
                                this.strokePaint = new Paint(1);
                                this.strokePaint.setStyle(Paint.Style.STROKE);
                            }
                            Paint pstroke = this.strokePaint;
                            // Join and cap are set only when present, so a null keeps whatever the
                            // shared paint had from an earlier path.
                            Paint.Join join = gp.strokeJoin;
                            if (join != null) pstroke.setStrokeJoin(join);
                            Paint.Cap cap = gp.strokeCap;
                            if (cap != null) pstroke.setStrokeCap(cap);
                            pstroke.setStrokeMiter(gp.strokeMiter);

                            Shader strokePayload = (Shader) strokeData.value;
                            if (strokePayload != null) {
                                strokePayload.setLocalMatrix(secondMatrix);
                                pstroke.setShader(strokePayload);
                                pstroke.setAlpha(Math.round(gp.strokeAlpha * 255.0f));
                            } else {
                                pstroke.setShader(null);
                                pstroke.setAlpha(255);
                                int strokeColor = strokeData.state;
                                float strokeAlpha = gp.strokeAlpha;
                                PorterDuff.Mode mode2 = PorterDuff.Mode.SRC_IN;
                                int strokeColorUpdated = Color.alpha(strokeColor);
                                pstroke.setColor(strokeColor & 0x00FFFFFF
                                        | ((int) (strokeColorUpdated * strokeAlpha)) << 24);
                            }
                            pstroke.setColorFilter(null);
                            // Width times the smaller canvas scale times the matrix scale: width
                            // 1, canvas scale 2 and matrix scale 2 give 4.
                            pstroke.setStrokeWidth(gp.strokeWidth * (scaleMin * scale));
                            canvas.drawPath(renderPath, pstroke);
                        }
                    }
                }
            }
        }
        canvas.restore();
    }

    public void setAlpha(float alpha) {
        this.setRootAlpha((int) (alpha * 255.0f));
    }

    public void setRootAlpha(int alpha) {
        this.rootAlpha = alpha;
    }

    /**
     * Deep-copies the group tree into a fresh name map and copies the scratch paths. Paints and
     * the path measure stay null until the first draw.
     */
    public VectorState(VectorState copy) {
        this.renderMatrix = new Matrix();
        this.baseWidth = 0.0f;
        this.baseHeight = 0.0f;
        this.viewportWidth = 0.0f;
        this.viewportHeight = 0.0f;
        this.rootAlpha = 255;
        this.rootName = null;
        this.autoMirrored = null;
        this.namedTargets = new THashMap(0);
        this.rootGroup = new VectorGroup(copy.rootGroup, this.namedTargets);
        this.path = new Path(copy.path);
        this.renderPath = new Path(copy.renderPath);
        this.baseWidth = copy.baseWidth;
        this.baseHeight = copy.baseHeight;
        this.viewportWidth = copy.viewportWidth;
        this.viewportHeight = copy.viewportHeight;
        this.rootAlpha = copy.rootAlpha;
        this.rootName = copy.rootName;
        if (copy.rootName != null) {
            this.namedTargets.put(copy.rootName, this);
        }
        this.autoMirrored = copy.autoMirrored;
    }
}
