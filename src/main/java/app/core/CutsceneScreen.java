package app.core;

import com.badlogic.gdx.graphics.Color;

/**
 * A scripted 3D cutscene shown as the game's current screen (ActionPacket's scene ids). A subclass
 * places the camera (initCamera, updateCamera), loads its models (loadAssets), steps its script
 * each frame (updateScene) and says when it is over (isComplete); stopAnimation runs as it ends.
 * A scene id with no script of its own has nothing to play, so it is complete at once.
 */
public class CutsceneScreen extends BaseScreen {
    public final int sceneId;
    /** The colour the scene's light takes on when the scene starts. */
    public final Color baseColor = new Color(1.0f, 1.0f, 1.0f, 1.0f);
    /** The models drawn each frame: addModel puts one in, removeValue takes it out again. */
    public final ArrayBase<AnimModel> actionQueue = new ArrayBase<>();

    public CutsceneScreen(int sceneId) {
        super(true);
        this.sceneId = sceneId;
    }

    /** Places the camera, lights the stage with baseColor, then loads the scene's models. */
    @Override
    public void onInit() {
        this.background.color.set(this.baseColor);
        initCamera();
        loadAssets();
    }

    /** Loads the models the scene starts with; a scene with no script has none. */
    public void loadAssets() {
    }

    /** Puts the camera back to its untilted, unturned pose before a subclass sets its own. */
    public void initCamera() {
        this.camera.spin = 0.0f;
        this.camera.turnAngle = 0.0f;
        this.camera.heightOffset = 0.0f;
        this.camera.offset.set(0.0f, 0.0f, 0.0f);
    }

    /** Moves the camera for this frame; the base keeps it where initCamera put it. */
    public void updateCamera() {
        this.camera.updateProjection(true);
    }

    /** Adds a model to those drawn each frame. */
    public final void addModel(AnimModel model) {
        this.actionQueue.add(model);
    }

    /** Steps the scene's script for this frame; a scene with no script has nothing to step. */
    public void updateScene() {
    }

    /** True once the script has played through; a scene with no script is done at once. */
    public boolean isComplete() {
        return true;
    }

    @Override
    public boolean isDone() {
        return isComplete();
    }

    /** Advances each model's animation by this frame's time, then steps the camera and the script. */
    @Override
    public void renderContent() {
        ArrayBaseIterator it = this.actionQueue.iterator();
        while (it.hasNext()) {
            ((AnimModel) it.next()).advance(this.elapsed);
        }
        updateCamera();
        updateScene();
    }

    /** Stops the models still playing; runs once, as the screen is disposed. */
    public void stopAnimation() {
        ArrayBaseIterator it = this.actionQueue.iterator();
        while (it.hasNext()) {
            ((AnimModel) it.next()).stop();
        }
        this.actionQueue.clear();
    }

    @Override
    public void dispose() {
        stopAnimation();
        super.dispose();
    }
}
