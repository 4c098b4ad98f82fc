/*
 * Turns a billboard particle effect into a flipbook. The constructor loads 41 numbered frame
 * images through the config's asset manager and wraps each one as a region, keeping textures,
 * regionArray and regions index-aligned. allocateChannels must run before update, because update
 * reads the Life and TextureRegion channel arrays it registers. update picks one frame per
 * particle from its life value and writes that frame's UVs into the region channel. dispose
 * unloads the same file names the constructor loaded, and copy builds a new instance from the same
 * config and batch, so the frames go through the constructor's load again.
 */
package app.core;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.particles.ParallelArray;
import com.badlogic.gdx.graphics.g3d.particles.ParticleChannels;
import com.badlogic.gdx.graphics.g3d.particles.batches.BillboardParticleBatchExt;
import com.badlogic.gdx.graphics.g3d.particles.influencers.RegionInfluencer;
import com.badlogic.gdx.graphics.g3d.particles.influencers.RegionInfluencerExt;

/**
 * Animated region influencer that maps particle life onto 41 texture frames
 * and switches the batch texture to the current frame.
 */
public final class AnimatedRegionInfluencer extends RegionInfluencerExt.AnimatedExt {

    public final BillboardParticleBatchExt batch;
    public final ParticleEffectConfig config;
    public final Texture[] textures;
    public final Frame2[] regionArray;

    public ParallelArray.FloatChannel lifeChannel;
    public ParallelArray.FloatChannel regionChannel;

    public AnimatedRegionInfluencer(ParticleEffectConfig config, BillboardParticleBatchExt batch) {
        super();
        this.config = config;

        AssetManagerCore assets = config.assets;
        Texture[] allFrames = new Texture[assets != null ? 41 : 0];
        if (assets != null) {
            for (int i = 0; i < 41; i++) {
                // Frame i is stored at index i but its name uses i + 1, so the file names run from
                // 1 to 41 after framePathPrefix.
                String path = config.framePathPrefix + (i + 1) + ".png";
                // Each path is loaded before it is fetched with get.
                assets.load(path);
                allFrames[i] = (Texture) assets.get(Texture.class, path);
            }
        }

        this.textures = new Texture[41];
        System.arraycopy(allFrames, 0, this.textures, 0, 41);

        this.regionArray = new Frame2[41];
        // Replaces the inherited regions list; entry i wraps regionArray[i], which wraps
        // textures[i], and update relies on that shared index.
        this.regions = new ArrayBase(false, 41, RegionInfluencer.AspectTextureRegion.class);
        this.regions.ensureCapacity(41);
        for (int i = 0; i < this.textures.length; i++) {
            this.regionArray[i] = new Frame2(this.textures[i]);
            this.regions.add(new RegionInfluencer.AspectTextureRegion(this.regionArray[i]));
        }

        this.batch = batch;
    }

    @Override
    public void allocateChannels() {
        this.lifeChannel = (ParallelArray.FloatChannel) this.controller.particles.addChannel(ParticleChannels.Life);
        this.regionChannel = (ParallelArray.FloatChannel) this.controller.particles.addChannel(ParticleChannels.TextureRegion);
    }

    @Override
    public void dispose() {
        // Rebuilds the constructor's path names and unloads only those the asset manager still
        // reports as loaded, so frames already unloaded are skipped.
        for (int i = 0; i < 41; i++) {
            String path = config.framePathPrefix + (i + 1) + ".png";
            if (config.assets.isLoaded(path)) {
                config.assets.unload(path);
            }
        }
    }

    @Override
    public void update() {
        // The life value is read at offset 2 inside each particle's Life stride; the region data
        // starts at offset 0 of its own stride.
        int lifeCursor = 2;
        int regionCursor = 0;
        int sizeVal = this.controller.particles.size * this.regionChannel.strideSize;
        while (regionCursor < sizeVal) {
            // Example: a life value of 0.5 gives (int)(0.5 * 41) = 20; a value of 1.0 gives 41,
            // which is clamped to 40, the last frame.
            int idx = Math.min(this.textures.length - 1, (int) (this.lifeChannel.data[lifeCursor] * this.textures.length));
            RegionInfluencer.AspectTextureRegion aspectRegion = (RegionInfluencer.AspectTextureRegion) this.regions.get(idx);
            this.batch.setTexture(this.textures[idx]);
            float[] regionData = this.regionChannel.data;
            // Each particle gets six floats: u, v, u2, v2, a fixed 0.5, and the region's
            // halfInvAspectRatio.
            regionData[regionCursor] = aspectRegion.u;
            regionData[regionCursor + 1] = aspectRegion.v;
            regionData[regionCursor + 2] = aspectRegion.u2;
            regionData[regionCursor + 3] = aspectRegion.v2;
            regionData[regionCursor + 4] = 0.5f;
            regionData[regionCursor + 5] = aspectRegion.halfInvAspectRatio;
            // The two cursors advance by their own channel strides, because the Life and
            // TextureRegion channels can differ in width.
            regionCursor += this.regionChannel.strideSize;
            lifeCursor += this.lifeChannel.strideSize;
        }
    }

    @Override
    public RegionInfluencerExt.AnimatedExt copy() {
        return new AnimatedRegionInfluencer(this.config, this.batch);
    }
}
