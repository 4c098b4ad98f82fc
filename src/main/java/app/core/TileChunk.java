/*
 * Holds one rectangular block of map tiles, range columns by speed rows, placed at the pixel
 * origin originX, originY with 16 pixels per tile, and draws it in three layer passes. initTiles
 * builds the tile grid and the per-tile entity queues. renderFrame culls against the visible box,
 * then either hands drawing to a TileMapRenderer when tileSource is set or walks the grid itself.
 * renderTileLayer queues animated quarter-tile frames in spriteQueue, and renderFrame draws and
 * frees them at the end of the same call. renderOverlays fills tileQueues through enqueueEntity,
 * draws them and empties them, while createTile and findLayer reach into neighbouring chunks for
 * coordinates off the grid.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public final class TileChunk extends BaseAnimationFrames {
	/**
	 * Pixel position of the chunk's top-left tile. getCooldown and getLevel return these values,
	 * and the render methods add them to tile indices times 16.
	 */
	public int originX, originY;
    public short flags;
    /**
     * Indexed [x][y] with x below range and y below speed. initTiles replaces the whole grid.
     */
    public BlockState[][] tiles;
    /**
     * Same shape as tiles. enqueueEntity creates each cell on first use, and the second sweep of
     * renderOverlays empties it again.
     */
    public TaskQueue[][] tileQueues;
    public boolean ownerPresent;
    /**
     * Compared with each block's layerBits. When they share a bit, texture 1 is drawn in the
     * layer-0 pass; otherwise it is drawn in the layer-1 or layer-2 pass.
     */
    public byte layerMask;
    /**
     * Links to neighbouring chunks, which findLayer searches by direction.
     */
    public StyleKey[] layers;
    public String ownerName;
    public int tileCountX, tileCountY;
    /** The border's tiles from the tile map's border_bottom and border_top properties, [layer][row * tileCountY + column]; null without a tile map. */
    public RenderSettings2[][] tileOverlays;
    public DisposableUnit tileSource;
    public TileMapRenderer mapRenderer;
    public ViewportCamera viewport;
    public AtlasBuilder tileSet;
    public BlockState[][] spareTiles;
    public GridCell[][] cells;
    /**
     * Only element 0 is written; it selects which map layer mapRenderer draws.
     */
    public int[] scratchIndices;
    public TypedObjectFactory spritePool;
    /**
     * Collects pooled LayoutSnapshot2 copies of animated regions during renderTileLayer.
     * renderFrame draws them after the tiles, then returns them to spritePool and clears the list.
     */
    public ArrayBase spriteQueue;
    public boolean needsRedraw;
    /**
     * Cleared at the start of the layer-1 tile pass and set when that pass skips a tile whose
     * layer is above 3. The layer-2 pass returns at once while this is false, so layer 1 must run
     * first in each frame.
     */
    public boolean needsRefresh;
    public String displayName;
    
    public TileChunk(byte type, byte colorVariant, byte tileVariant, byte kind) { super(type, colorVariant, tileVariant, kind); }
    
    @Override
    public final boolean isDead() {
    	// A chunk with its own tile map always counts. Tiers 0 to 2 each need one progress unlock, and every other
    	// tier counts as dead.
    	if (tileSource != null) return true;
    	byte tier = this.tier;
    	if (tier == 0 && !AppState.licenseState.serverConfig.checkFlag(tier, (short) 2095)) return false;
    	if (tier == 1 && !AppState.licenseState.serverConfig.checkFlag(tier, (short) 2240)) return false;
    	return tier != 2 || AppState.licenseState.serverConfig.checkFlag(tier, (short) 2403);
    }
    // coordinates outside this chunk are resolved through the neighbouring chunk on that side
    @Override
    public final MapEntity createTile(int x, int y, int layer) {
    	// Only one side is handled per call, checked in the order east, west, south, north. For a
    	// corner coordinate the east or west branch is taken, and the still off-grid y is passed
    	// on to the neighbour's createTile. Each branch returns null when no link covers the
    	// position or its neighbour does not resolve. The layer argument is ignored and 0 is
    	// passed on.
    	if (x >= range) {
    		StyleKey rl = findLayer(Tier2.EAST, x, y);
    		if (rl == null) return null;
    		BaseAnimationFrames rm = rl.resolve();
    		if (rm == null) return null;
    		// Example: with range 20 and rl.count 4, x 22, y 7 becomes x 2, y 3 in the eastern
    		// neighbour.
    		return rm.createTile(x - range, y - rl.count, 0);
    	} else if (x < 0) {
    		StyleKey rl = findLayer(Tier2.WEST, x, y);
    		if (rl == null) return null;
    		BaseAnimationFrames rm = rl.resolve();
    		if (rm == null) return null;
    		// Example: with a western neighbour of range 20, x -1 becomes its column 19.
    		return rm.createTile(rm.getRange() + x, y - rl.count, 0);
    	} else if (y >= speed) {
    		StyleKey rl = findLayer(Tier2.SOUTH, x, y);
    		if (rl == null) return null;
    		BaseAnimationFrames rm = rl.resolve();
    		if (rm == null) return null;
    		return rm.createTile(x - rl.count, y - speed, 0);
    	} else if (y < 0) {
    		StyleKey rl = findLayer(Tier2.NORTH, x, y);
    		if (rl == null) return null;
    		BaseAnimationFrames rm = rl.resolve();
    		if (rm == null) return null;
    		return rm.createTile(x - rl.count, rm.getSpeed() + y, 0);
    	}
    	return tiles[x][y];
    }
    @Override
    public final int getLevel() {
        return originY;
    }
    @Override 
	public final int getCooldown() { return originX; }
    @Override
    public final short getSize() { return flags; }
    @Override
    public final boolean isFlying() { return ownerPresent; }
    
    /**
     * Only queues the entity. Drawing happens when renderOverlays drains tileQueues.
     */
    public final void enqueueEntity(BaseEntity2 i, boolean flying) {
    	if (i == null) return;
    	
    	// While EMPTY_KEY is positive, an entity passes only if its cache matches levelInfo's
    	// primaryKey or equals EMPTY_KEY itself. With no levelInfo, only the EMPTY_KEY match
    	// passes.
    	if (EntityRegistry.EMPTY_KEY.isPositive()) {
    		boolean isLocalPlayer = ((TimeSpan) i.cache).equals(EntityRegistry.EMPTY_KEY);
    		if (AppState.levelInfo == null || !AppState.levelInfo.primaryKey.equals(i.cache)) {
	    		if (!isLocalPlayer) return;
    		}
    	}
    	GlyphAttributes ii = i.stateData;
        short ix = ii.tileX, iy = ii.tileY;
        // The flying pass takes entities with layer 3 or more and the non-flying pass takes those
        // with layer 2 or less, so every entity belongs to exactly one of the two passes.
        if ((flying && ii.layer < 3) || (!flying && ii.layer > 2)) return;
    	// Entities whose tile lies outside this grid are dropped rather than handed to a
    	// neighbour.
    	if (ix < range && iy < speed && ix >= 0 && iy >= 0) {
    		if (tileQueues[ix][iy] == null) tileQueues[ix][iy] = new TaskQueue();
    		tileQueues[ix][iy].queue.add(i);
    	}
    }
	public final void renderFrame(FlippedSpriteBatch batch, ViewportCamera camera, BoundingBox reg, int layer) {
		// Chunk bounds in pixels: with originX 320 and range 20 the chunk covers x 320 to 640. The
		// whole call returns when this box does not touch reg.
		int renderX = originX, renderY = originY, currentWidth = range * 16 + renderX, currentHeight = speed * 16 + renderY;
		
		if (currentWidth < reg.min.x || renderX > reg.max.x || currentHeight < reg.min.y || renderY > reg.max.y)
			return;
		else if (tileSource != null && (layer == 0 || layer == 2)) {
			// The outer batch is ended because mapRenderer draws through its own batch. It is
			// begun again below with the camera's projection restored.
			batch.end();
			// The renderer and its camera are created on the first map draw and reused afterwards;
			// dispose releases the renderer.
			if (mapRenderer == null) {
				mapRenderer = new TileMapRenderer(tileSource);
				viewport = new ViewportCamera(camera.zoom, camera.viewportOffset);
			}
			viewport.zoom = camera.zoom;
			viewport.viewportOffset = camera.viewportOffset;
			viewport.setViewport(camera.zoom, camera.viewportOffset, false);
			viewport.position.set(camera.position);
			// The map camera copies the outer camera with y flipped and shifted by the chunk
			// height speed*16, then moved into chunk-local coordinates by originX and originY.
			viewport.position.y *= -1;
			viewport.position.y += speed * 16;
			viewport.position.x -= originX;
			viewport.position.y += originY;
			viewport.updateMatrices(true);
			mapRenderer.batch.setProjectionMatrix(viewport.projectionView);
			float width = viewport.zoom * viewport.scale, height = viewport.viewportOffset * viewport.scale;
			// The visible size is projected onto the axes through the up vector: with up (0,1), w
			// is width and h is height; with up (1,0), the two swap.
			float w = width * Math.abs(viewport.up.y) + height * Math.abs(viewport.up.x), h = width * Math.abs(viewport.up.x) + height * Math.abs(viewport.up.y);
			mapRenderer.bounds.set(viewport.position.x - w / 2, viewport.position.y - h / 2, w, h);
			mapRenderer.batch.setShaderProgram(batch.shader == null ? batch.defaultShader : batch.shader);
			
			mapRenderer.batch.setAlpha(BlendMode.defaultColor);
			// Layer 0 draws map layer 0. Layer 2 draws map layer 1 with the default alpha, then
			// map layer 2 at full white. Layer 1 never reaches this branch and takes the overlay
			// path below, even with a tile map.
			int l = layer == 0 ? 0 : 1;
			scratchIndices[0] = l;
			mapRenderer.renderLayers(scratchIndices);
			if (layer == 2) {
				mapRenderer.batch.setAlpha(Color.WHITE_FLOAT_BITS);
				scratchIndices[0] = 2;
				mapRenderer.renderLayers(scratchIndices);
			}
			
			batch.begin();
			batch.setProjectionMatrix(camera.projectionView);
			renderOverlays(batch, camera, true);
		}
		else {	
			batch.setAlpha(BlendMode.defaultColor);
			if (layer == 0) renderTileLayer(0, batch, reg);
            else if (layer == 1) renderOverlays(batch, camera, false);
            else if (layer == 2) {
            	renderTileLayer(1, batch, reg);
                renderOverlays(batch, camera, true);
                renderTileLayer(2, batch, reg);
            }
            // Animated frames queued by renderTileLayer during this call are drawn over the tiles
            // here. The tile-map branch above does not drain this queue.
            ArrayBaseIterator it = spriteQueue.iterator();
            while (it.hasNext()) {
            	LayoutSnapshot2 tv = (LayoutSnapshot2) it.next();
            	tv.source.setOverflow(tv.overflowX, tv.overflowY);
            	tv.source.setOffset(tv.offsetX, tv.offsetY);
            	tv.source.draw(batch);
            }
            spritePool.freeAll(spriteQueue);
            spriteQueue.clear();
		}
	}
	/**
	 * In every pass a tile is visited only when its top-left pixel lies inside reg.
	 */
	public final void renderTileLayer(int layer, FlippedSpriteBatch batch, BoundingBox reg) {
		int renderX = originX, renderY = originY, height = speed, width = range;
		BlockState[][] tiles = this.tiles;
        final byte layerMask = this.layerMask;
        RenderablePool defaultPool = spritePool;
        final ArrayBase animatedRegions = spriteQueue;
        if (layer == 0) {
        	for (int vY = 0; vY < height; vY++) {
            	int shiftY = vY * 16 + renderY;
            	if (shiftY < reg.min.y || shiftY > reg.max.y) continue;
            	for (int tX = 0; tX < width; tX++) {
            		int shiftX = tX * 16 + renderX;
            		if (shiftX < reg.min.x || shiftX > reg.max.x) continue;
            		BlockState tile = tiles[tX][vY];
            		BlockType block = tile.blockType;
            		if (block.getTexture(0) != null)
            			batch.drawRegion(block.getTexture(0), shiftX, shiftY);
            		// Animations are skipped when animationLevel is 0 or less, or when the tile's
            		// pruneStatusEffects returns true.
            		if (block.animFrames != null && block.animFrames[0] != null && !tile.pruneStatusEffects() && BlendMode.animationLevel > 0) {
       				// Each animated frame is split into four 8-pixel quarters placed from the tile
       				// corner: sec 0 at (0,0), 1 at (8,0), 2 at (0,8) and 3 at (8,8). They are
       				// queued rather than drawn, so renderFrame paints them after everything this
       				// pass draws directly.
       				for (int sec = 0; sec < 4; sec++) {
       					AtlasRegion region = block.getFrame(0, sec);
       					if (region != null) {
       						region.setX( ((int) ((sec % 2) * 8)) + shiftX  );
               				region.setY( ((int) ((sec / 2) * 8)) + shiftY );
               				LayoutSnapshot2 vs = (LayoutSnapshot2)defaultPool.obtain();
               				vs.capture(region);
               				animatedRegions.add(vs);
       					}
       				}
            		}
            		if ((block.layerBits & layerMask) != 0 && block.getTexture(1) != null) {
            			batch.drawRegion(block.getTexture(1), shiftX, shiftY);
            		}
            		// Status effects are applied with code 0 in this pass and with code 10 in the
            		// layer-1 and layer-2 passes.
            		if (tile.pruneStatusEffects()) {
		            	tile.pruneStatusEffects();
		            	ArrayBaseIterator it = tile.statusEffects.iterator();
		            	while (it.hasNext()) {
		            		((SelectionRule) it.next()).applyTo(batch, 0, shiftX, shiftY);
		            	}
            		}
            		if (block.animFrames != null && block.animFrames[1] != null && !tile.pruneStatusEffects()  && BlendMode.animationLevel > 0) {
           				for (int sec = 0; sec < 4; sec++) {
           					AtlasRegion region = block.getFrame(1, sec);
           					if (region != null) {
           						region.setX( ((int) ((sec % 2) * 8)) + shiftX  );
                   				region.setY( ((int) ((sec / 2) * 8)) + shiftY );
           						LayoutSnapshot2 vs = (LayoutSnapshot2)defaultPool.obtain();
	                   			vs.capture(region);
	                   			animatedRegions.add(vs);
           					}
           				}
                	}
            	}
        	}
        } else if (layer == 1 || layer == 2) {
        	if (layer == 1) needsRefresh = false;
        	else if (layer == 2 && !needsRefresh) return;
        	for (int vY = 0; vY < height; vY++) {
            	int shiftY = vY * 16 + renderY;
            	if (shiftY < reg.min.y || shiftY > reg.max.y) continue;
            	for (int tX = 0; tX < width; tX++) {
            		int shiftX = tX * 16 + renderX;
            		if (shiftX < reg.min.x || shiftX > reg.max.x) continue;
            		BlockState tile = tiles[tX][vY];
            		if (layer == 1) {
            			if (tile.getLayer() > 3) {
            				needsRefresh = true;
            				continue;
            			}
            		}
            		else if (layer == 2 && tile.getLayer() < 4) continue;
            		BlockType block = tile.blockType;
            		// Here texture 1 and its animation are drawn only for blocks whose layerBits
            		// miss layerMask, which complements the layer-0 pass.
            		if ((block.layerBits & layerMask) == 0) {
                		if (block.getTexture(1) != null)
	            			batch.drawRegion(block.getTexture(1), shiftX, shiftY);
                    	if (block.animFrames != null && block.animFrames[1] != null && BlendMode.animationLevel > 0) {
	           				for (int sec = 0; sec < 4; sec++) {
	           					AtlasRegion region = block.getFrame(1, sec);
	           					if (region != null) {
	           						region.setX( ((int) ((sec % 2) * 8)) + shiftX  );
	                   				region.setY( ((int) ((sec / 2) * 8)) + shiftY );
	           						LayoutSnapshot2 vs = (LayoutSnapshot2)defaultPool.obtain();
		                   			vs.capture(region);
		                   			animatedRegions.add(vs);
	           					}
	           				}
	                	}
                	}
            		if (tile.pruneStatusEffects()) {
		            	tile.pruneStatusEffects();
		            	ArrayBaseIterator it = tile.statusEffects.iterator();
		            	while (it.hasNext()) {
		            		((SelectionRule) it.next()).applyTo(batch, 10, shiftX, shiftY);
		            	}
            		}
            	}
        	}
        }
	}
	/**
	 * Works in two halves: first it collects this chunk's entities into tileQueues, then it makes
	 * two sweeps over the grid that draw them.
	 */
	public final void renderOverlays(FlippedSpriteBatch batch, ViewportCamera camera, boolean flying) {
		if (AppState.levelInfo == null) return;
        final EntityRegistry levelInstance = AppState.levelInfo;
        HeldItemRenderer hand;
        for (BaseEntity2 entity : levelInstance) {
            if (entity.isRemoved()) continue;
            // An entity belongs to this chunk when its dirX and dirY equal the chunk's. A parent
            // in this chunk is queued ahead of a child that needs replacement, even when the child
            // itself is elsewhere.
            if (entity.stateData.dirX == dirX && entity.stateData.dirY == dirY) {
            	if (entity.parent != null && entity.needsReplacement() && entity.parent.stateData.dirX == dirX && entity.parent.stateData.dirY == dirY)
            		enqueueEntity(entity.parent, flying);
            	enqueueEntity(entity, flying);
            } else if (entity.parent != null && entity.needsReplacement() && entity.parent.stateData.dirX == dirX && entity.parent.stateData.dirY == dirY) {
            	enqueueEntity(entity.parent, flying);
            }
        }
        for (BaseEntity2 entity : levelInstance) {
            // Removed entities are skipped by the first loop and queued by this one, so in each
            // tile queue they come after the live entities queued above.
            if (entity.isRemoved() && entity.stateData.dirX == dirX && entity.stateData.dirY == dirY) {
            	enqueueEntity(entity, flying);
            }
        }
        
        if (levelInstance.primary != null) {
	        BaseEntity2 p = levelInstance.primary;
	        
	        if (p != null && p.needsReplacement() && p.parent.stateData.dirX == dirX && p.parent.stateData.dirY == dirY)
	        	enqueueEntity(p.parent, flying);
	        if (p != null && p.stateData.dirX == dirX && p.stateData.dirY == dirY)
	        	enqueueEntity(p, flying);
        }
        
        int cnt = speed, cnt2 = range;
        for (int vY = 0; vY < cnt; vY++) {
        	for (int vX = 0; vX < cnt2; vX++) {
		        if (tileQueues[vX][vY] != null) {
			        // This sweep draws only Job2 entities and only reads the queues, so the second
			        // sweep still sees every queued entity.
			        for (BaseEntity2 e : (Iterable<BaseEntity2>) tileQueues[vX][vY].queue) {
			        	if (Job2.class.isInstance(e)) {
				        	hand = e.getCache2();
						    if (hand.renderable && batch != null && hand.inView) {
							    BaseEntity2 holder = hand.player;
				                if (holder.isSelected() || holder.isPinned()) {
						        	byte handType = hand.getEffectiveType();
					                int m = 0;
					                if (handType == 1) m = 2;
					                else if (handType == 2 || handType == 3) m = 4;
							        // bobIndex picks the slot in catalog entry 159. The base is 0,
							        // or 2 for hand type 1, or 4 for types 2 and 3, and
							        // recoil.next() is added to it; for example, type 2 with
							        // next() returning 1 gives slot 5.
							        int bobIndex = m + hand.recoil.next();
							        
							        Texture texture = FrameCatalog.INSTANCE.lookup((byte)0, 159, false).getSlot(bobIndex).getTexture();
					        		boolean flipH = (hand.getEffectiveType() == 3 && !hand.useAltPose);
					        		// Drawn at the texture's own size with its corner 8 pixels
					        		// left of and above handPos, flipped horizontally only for
					        		// type 3 without the alternate pose.
					        		batch.draw(texture, hand.handPos.x - 8.0f, hand.handPos.y - 8.0f, 
					        				texture.getWidth(), texture.getHeight(), texture.getWidth(), texture.getHeight(), flipH, false);
				                }
				                if (Job2.class.isInstance(holder) && !hand.shouldSkipRender()) {
								    hand.renderPlayerOverlay(255, batch);
				                }
						    }
			        	}
			        }
		        }
        	}
        }
        BaseEntity2 e;
        for (int vY = 0; vY < cnt; vY++) {
        	for (int vX = 0; vX < cnt2; vX++) {
		        if (tileQueues[vX][vY] != null) {
			        // Polling until each queue is empty leaves every tile queue empty for the next
			        // frame.
			        while (!tileQueues[vX][vY].queue.isEmpty()) {
						e = (BaseEntity2) tileQueues[vX][vY].queue.poll();
				    	// Combatants draw at full white; everything else uses BlendMode.defaultColor.
				    	batch.setAlpha(Job2.class.isInstance(e) ? Color.WHITE_FLOAT_BITS : BlendMode.defaultColor);
				    	if (e.getLinkedInfo() == null) e.getCache2().renderHudHand(batch, camera, this);
						hand = e.getCache2();
						if (hand.renderable && batch != null && hand.inView) {
						    BaseEntity2 holder = hand.player;
						    if (holder.isRemoved() && ((Npc)holder).terrain.hidden)
						    	continue;
						    hand.renderWorldItem(batch, hand.animFrame, hand.flipFront);
						    MapEntity c = holder.stateData.getCurrentTile();
						    // Alpha is reset before the cell's effect so the effect does not
						    // inherit the Job2 value.
						    batch.setAlpha(BlendMode.defaultColor);
						    if (c != null)
						    	c.getRules().applyEffect(c, holder, batch, c.getEffectManager().getCooldown() + holder.stateData.tileX*16, c.getEffectManager().getLevel() + holder.stateData.tileY*16, (int)hand.handPos.x, (int)hand.handPos.y);
						    
						    if (hand.progressBar != null) {
						    	hand.progressBar.update(batch);
						    	// A timed-out progress bar is dropped after its last update.
						    	if (hand.progressBar.isTimedOut()) {
						    		hand.progressBar = null;
						    	}
						    }
						}
			        }
		        }
        		// After a tile's entities are drawn, its status effects are applied with code 1 at
        		// the tile's pixel position, so they sit above those entities.
        		MapEntity tile = tiles[vX][vY];
            	if (tile.pruneStatusEffects()) {
	            	tile.pruneStatusEffects();
	            	ArrayBaseIterator it = tile.statusEffects.iterator();
	            	while (it.hasNext()) {
        				((SelectionRule) it.next()).applyTo(batch, 1, vX * 16 + originX, vY * 16 + originY);
	            	}
            	}
        	}
        }
	}
    
    @Override
    public final String getDisplayName() {
        if (ownerPresent) return ownerName + "'s " + displayName;
        return displayName;
    }
    @Override
	public final void dispose() {
		// mapRenderer exists only after renderFrame has drawn a tile map, hence the separate null
		// checks.
		if (tileSource != null) tileSource.dispose();
        if (mapRenderer != null) mapRenderer.dispose();
	}
	
    public final StyleKey findLayer(Tier2 dir, int x, int y) {
    	// Returns the first link in the given direction whose neighbour resolves and whose span
    	// covers the coordinate. Links that fail either test are skipped, and null means none
    	// matched.
    	for (StyleKey rl : layers) {
    		if (rl.owner == dir) {
    			BaseAnimationFrames rm = rl.resolve();
    			if (rm != null) {
	    			int count = rl.count;
	    			boolean isVert = dir == Tier2.WEST || dir == Tier2.EAST;
	    			// For east and west, y must lie from count to the neighbour's speed plus
	    			// count, both ends included; for north and south the same test applies to x
	    			// with the neighbour's range. Example: count 4 and a neighbour speed of 10
	    			// accept y from 4 to 14.
	    			if ((isVert && (y < count || y > rm.getSpeed() + count)) || (!isVert && (x < count || x > rm.getRange() + count))) continue;
	    			return rl;
    			}
    		}
    	}
    	return null;
    }
    
    /**
     * blocks must hold at least range*speed entries in row order. Entry vY*range + vX goes to
     * column vX, row vY, so with range 20 entry 45 becomes column 5, row 2.
     */
    public final void initTiles(short[] blocks) {
    	int width = range, height = speed;
        BlockState[][] grid = new BlockState[width][height];
        int index = 0;
        for (short vY = 0; vY < height; vY++) {
            short vX = 0; 
            while (vX < width) {
            	grid[vX][vY] = new BlockState(blocks[index], this, vX, vY);
            	// Each tile's BlockType is looked up in tileSet.regions by the BlockState's
            	// blockId, so tileSet must be set before this call.
            	grid[vX][vY].blockType = tileSet.regions[grid[vX][vY].blockId];
                vX++;
                index++;
            }
        }
        tiles = grid;
        // The queues are replaced together with the tiles, which drops any entities still queued.
        tileQueues = new TaskQueue[width][height];
    }
    
}
