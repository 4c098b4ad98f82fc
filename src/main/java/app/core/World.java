/*
 * Animates a tile-based scene once per frame. setProgress moves each track tile's model toward its
 * target offset one axis at a time. Once a tile arrives, its ride steps through states 1 to 4 and
 * back to 0, placing the rider and queuing its move. setProgress then fades groups, bobs bodies
 * with their labels, shows or hides the overlay, and passes the frame step to the superclass.
 * applyPoseOffset places a model on the grid at 0.25 units per cell.
 */
package app.core;

import app.core.Vector32;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public final class World extends WorldScene {
  /**
   * These scratch vectors are shared by every World. setProgress overwrites tempVectorA for each
   * tile, so no value carries over between tiles.
   */
  public static final Vector32 tempVectorA = new Vector32();
  public static final Vector32 tempVectorB = new Vector32();

  public HashMap groups;
  /**
   * Per body, true while its bobbing value is rising.
   */
  public boolean[] flipped;

  public LevelDataReader context;
  public CellGroup viewState;

  public BaseModel overlayBody;
  public TrackNode[] tiles;
  public ArrayBase labelSprites;
  public ArrayBase bodies;
  /**
   * Runs parallel to bodies and labelSprites. For each body, x is the label's base scale, y the
   * body's base height and z its bobbing phase.
   */
  public ArrayBase positions;

  /**
   * Sets whether group is active.
   * @param groupId Group key.
   * @param active  True for active.
   */
  public final void setGroupActive(final int groupId, final boolean active) {
    final FadeGroup group = (FadeGroup) groups.get(groupId);
    if (group == null) {
      return;
    }
    group.setVisible(active, true);
  }

  @Override
  public final void setProgress(final float progress) {
    final float fadeSpeed = ServiceRegistry2.networkClient.deltaTime * 1.25f;

    for (final TrackNode tile : tiles) {
      final BaseModel instance = tile.context;
      final Vector32 p = tempVectorA;
      instance.transform.getTranslation(p);
      // Only one axis moves per frame, in the order y, z, x, and each axis snaps to its target
      // instead of overshooting. Example: with a step of 0.15, y goes from 0 toward 0.5 as 0.15,
      // 0.3, 0.45, then 0.5, and only then does z start.
      final float waitProgress = ServiceRegistry2.networkClient.deltaTime * 1.5f;
      boolean modified = true;
      if (p.y < tile.offset.y) {
        p.y += waitProgress;
        if (p.y >= tile.offset.y) {
          p.y = tile.offset.y;
        }
      } else if (p.y > tile.offset.y) {
        p.y -= waitProgress;
        if (p.y <= tile.offset.y) {
          p.y = tile.offset.y;
        }
      } else if (p.z < tile.offset.z) {
        p.z += waitProgress;
        if (p.z >= tile.offset.z) {
          p.z = tile.offset.z;
        }
      } else if (p.z > tile.offset.z) {
        p.z -= waitProgress;
        if (p.z <= tile.offset.z) {
          p.z = tile.offset.z;
        }
      } else if (p.x < tile.offset.x) {
        p.x += waitProgress;
        if (p.x >= tile.offset.x) {
          p.x = tile.offset.x;
        }
      } else if (p.x > tile.offset.x) {
        p.x -= waitProgress;
        if (p.x <= tile.offset.x) {
          p.x = tile.offset.x;
        }
      } else {
        // Target reached: advance the ride state.
        modified = false;
        // State 1 counts progress down, then aims at the exit beside the target cell. State 2
        // gives the rider its move and resets the timer to 1. State 3 counts down, then aims back
        // at the tile's own cell. State 4 releases the rider.
        switch (tile.state) {
          case 0:
            break;
          case 1: {
            tile.progress -= ServiceRegistry2.networkClient.deltaTime;
            if (tile.progress < 0) {
              // Exit offset depends on the direction.
              float exitX = 0.125f;
              float exitZ = 0f;
              switch (tile.direction) {
                case 0:
                  exitZ = -1.75f;
                  break;
                case 1:
                  exitZ = 1.75f;
                  break;
                case 2:
                  exitX = 1.875f;
                  break;
                case 3:
                  exitX = -1.625f;
                  break;
              }
              final CellData ref = tile.target.cell;
              // Cell y maps to world z, and cell z maps to world y. Example: direction 2 at cell x
              // 4, y 8, z 0 gives the offset (2.875, -0.25, 2.0).
              tile.offset.set(ref.x * 0.25f + exitX, ref.z * 0.25f + -0.25f, ref.y * 0.25f + exitZ);
              tile.state = 2;
              if (tile.reverse) {
                // updateOffset runs here for reverse rides and in state 3 for forward rides, so
                // one pass through states 1 to 3 calls it once.
                tile.updateOffset();
              }
            }
            break;
          }
          case 2: {
            tile.state = 3;
            tile.progress = 1.0f;
            if (tile.reverse) {
              // Place the rider on the tile under its current position.
              final Vector32 riderPosition = tile.rider.listenerSet.currentPos;
              // The float x and y are truncated toward zero to pick the tile under the rider.
              final MapEntity mapCell = tile.world.map.getTileAt((short) riderPosition.x, (short) riderPosition.y, riderPosition.z);
              tile.rider.stateData.setPosition(mapCell.isTownObject(), mapCell.getX(), mapCell.getY(), mapCell.getLayer(), tile.rider.stateData.facing);
              tile.rider.listenerSet.loadState(tile.rider.stateData);
              tile.rider.listenerSet.attachModel(null, false);
              switch (tile.direction) {
                case 0:
                  tile.rider.listenerSet.queueMoves(AnimationType.TYPE_229);
                  break;
                case 1:
                  tile.rider.listenerSet.queueMoves(AnimationType.TYPE_228);
                  break;
                case 2:
                  tile.rider.listenerSet.queueMoves(AnimationType.TYPE_230);
                  break;
                case 3:
                  tile.rider.listenerSet.queueMoves(AnimationType.TYPE_231);
                  break;
              }
            } else {
              switch (TileDirection.flipDirection(tile.direction)) {
                case 0:
                  tile.rider.listenerSet.queueMoves(AnimationType.TYPE_229);
                  break;
                case 1:
                  tile.rider.listenerSet.queueMoves(AnimationType.TYPE_228);
                  break;
                case 2:
                  tile.rider.listenerSet.queueMoves(AnimationType.TYPE_230);
                  break;
                case 3:
                  tile.rider.listenerSet.queueMoves(AnimationType.TYPE_231);
                  break;
              }
            }
            break;
          }
          case 3: {
            tile.progress -= ServiceRegistry2.networkClient.deltaTime;
            if (tile.progress < 0) {
              tile.state = 4;
              if (!tile.reverse) {
                tile.updateOffset();
              }
              final CellData cell = tile.cell;
              tile.offset.set(cell.x * 0.25f + 0.125f, cell.z * 0.25f - 0.25f, cell.y * 0.25f);
            }
            break;
          }
          case 4: {
            tile.state = 0;
            if (tile.rider != null) {
              if (!tile.reverse) {
                // tile.direction indexes corners, so it must be a valid index there. A reverse
                // ride keeps the position it was given in state 2.
                final MapEntity controlled = tile.corners[tile.direction];
                tile.rider.stateData.setPosition(controlled.isTownObject(), controlled.getX(), controlled.getY(), controlled.getLayer(), tile.rider.stateData.facing);
                tile.rider.listenerSet.loadState(tile.rider.stateData);
              }
              tile.rider.listenerSet.attachModel(null, false);
              tile.rider = null;
            }
            break;
          }
        }
      }
      if (modified) {
        instance.refresh();
      }
      instance.transform.setTranslation(p);
    }

    // Update group fade.
    for (final FadeGroup group : (Collection<FadeGroup>) groups.values()) {

      // Each frame a group moves 1.25 times deltaTime toward its target, clamped to the range 0 to
      // 1. Example: with deltaTime 0.2, a group fading from 1 toward 0 goes 0.75, 0.5, 0.25, 0,
      // then is skipped.
      if (MathUtils.isEqualFloat(group.displayAlpha, group.targetAlpha)) {
        continue;
      }

      if (group.displayAlpha > group.targetAlpha) {
        group.displayAlpha -= ServiceRegistry2.networkClient.deltaTime * 1.25f;
      } else {
        group.displayAlpha += ServiceRegistry2.networkClient.deltaTime * 1.25f;
      }
      group.displayAlpha = MathUtils.clampFloat(group.displayAlpha, 0.0f, 1.0f);

      for (final BaseModel item : (ArrayList<BaseModel>) group.items) {
        for (final Material light : item.materials) {
          // A new BlendState is created per material, every frame the group is still fading.
          light.add(new BlendState(group.displayAlpha));
        }
        item.materialsChanged = true;
        item.refresh();
      }
    }

    // Bodies updated position.
    for (int i = 0; i < bodies.size; ++i) {
      final Vector32 curvy = (Vector32) positions.get(i);

      // flipped changes at the ends, so z runs down to about 0 and back up to about 1. Example
      // with a step of 0.25, starting at 0.5 and falling: 0.25, 0, then rising 0.25, 0.5, 0.75, 1,
      // then falling again to 0.75.
      if (curvy.z >= 1 && flipped[i]) {
        curvy.z -= fadeSpeed;
        flipped[i] = false;
      } else if (curvy.z > 0 && !flipped[i]) {
        curvy.z -= fadeSpeed;
      } else if (curvy.z <= 0 && !flipped[i]) {
        curvy.z += fadeSpeed;
        flipped[i] = true;
      } else {
        curvy.z += fadeSpeed;
      }
      final float clamped = Math.min(1.0f, Math.max(0.0f, curvy.z));

      final BaseModel instance = (BaseModel) bodies.get(i);
      // The body drops below its base height by 0.05 times the eased phase. Its label shrinks by
      // four times that amount.
      final float heightOffset = (Interpolation.BOUNCE.ease(clamped) * 0.05F);
      instance.transform.val[13] = curvy.y - heightOffset;

      final MapEntity spr = (MapEntity) labelSprites.get(i);
      if (spr != null) {
        spr.setScale(curvy.x - heightOffset * 4);
      }
    }

    if (overlayBody != null) {
      // Every frame, the overlay's materials get a new BlendState. It is full when variable 16469
      // is at least 14 and zero otherwise.
      final boolean show = AppState.licenseState.getVariable((short) 16469) >= 14;
      for (final Material light : overlayBody.materials) {
        light.add(new BlendState(show ? 1 : 0));
      }
    }

    super.setProgress(fadeSpeed);
  }

  public static void applyPoseOffset(int pose, BaseModel inst, short x, short y, short z) {

    // The default offsets are x 0, y -0.25 and z 0.125, which poses 8 and 16 keep. Listed poses
    // override only some of them, and any unlisted pose uses 0.125, -0.25, 0.125.
    float sx = 0;
    float sy = -0.25f;
    float sz = 0.125f;

    switch (pose) {
      case 14:
      case 15:
        sx = 0.25f;
        sz = -0.125f;
        break;
      case 21:
        sx = 0.125f;
        sy = -0.5f;
        break;
      case 24:
        sx = 0.125f;
        sy = 0;
        sz = 0.25f;
        break;
      case 19:
      case 6:
      case 13:
      case 12:
      case 3:
      case 4:
      case 2:
      case 9:
      case 5:
        sx = 0.125f;
        sz = 0;
        break;
      case 8:
      case 16:
        break;
      case 18:
        sz = 0.25f;
        break;
      default:
        sx = 0.125f;
        sz = 0.125f;
        break;
    }

    // Cell y feeds the third component and cell z the second. Example: pose 21 at x 4, y 8, z 2
    // gives (1.125, 0, 2.125).
    inst.transform.translate(x * 0.25f + sx, z * 0.25f + sy,
      y * 0.25f + sz);
  }

  public World(final TileMapView map) {
    super(map);
  }
}
