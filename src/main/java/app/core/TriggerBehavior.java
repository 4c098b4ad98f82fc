/*
 * A map-cell handler whose behavior depends on kind, with data holding a different object for each
 * kind. Kind 0 reads its bodies from a RoutePlanner, kind 1 reads a threshold from an IconTable
 * and kind 2 returns an AnimationType, while kind 3 owns an interval timer. The int-only
 * constructor fills data only for kind 3. Kind 0 blocks cells in front of bodies and posts tasks
 * as entities leave cells near them. Kind 1 gates moves by cell opacity, kind 2 schedules
 * directional moves and kind 3 renders a held-item effect and plays a throttled sound.
 */
package app.core;

import java.util.Iterator;

public final class TriggerBehavior extends BaseHandler {

  public final int kind;

  public Object data;

  public TriggerBehavior( WorldScene unit, int kind ) {
    this.kind = kind;
    this.data = unit;
  }

  public TriggerBehavior( int kind ) {
    this.kind = kind;
    switch( kind ) {
      case 3:
        // Kind 3 gets its timer here. Its sound in onChange plays only when this timer fires.
        this.data = new IntervalTimer( 125 );
        break;
    }
  }

  @Override
  public final void onRender( MapEntity cell, BaseEntity2 entity, ModelBatch renderer,
                              Placeholder2 slot, PoseNode sprite, float width, float height, float alpha ) {
    switch( this.kind ) {
      case 3:
        HeldItemRenderer cache = entity.getCache2();
        if( cache.player.isEnabled() ) {
          // The effect model is copied once and kept on the entity's cache, then reused on later
          // frames.
          if( cache.blockEffect == null ) {
            cache.blockEffect = ModelCache2.getInstance().effectModels.copy();
            cache.blockEffect.play( "shibuki", true, null );
          }

          MatrixStack rotation = cache.matrixStack;
          // The rotation is reset to identity each frame, so the spin angle sets it absolutely and
          // does not add up over frames.
          rotation.idt();
          rotation.setFromAxis( Vector32.Y, sprite.spin );
          cache.blockEffect.matrix
              .set( ViewUtils3.cloneWith( cache.modelPos, cache.modelPos ), rotation,
                    HeldItemRenderer.TEMP_POS_A.set( 0.65f, 1.0f, 0.75f ) );
          // The offset is applied after the full transform is set, so it moves the effect in the
          // model's rotated frame.
          cache.blockEffect.matrix.translate( 0.0f, -0.22f, 0.25f );
          cache.blockEffect.advance( cache.effectTime );
          renderer.prepareRenderable( cache.blockEffect, slot );
        }
        break;
    }
  }

  @Override
  public final boolean onAction( MapEntity cell, BaseEntity2 entity, byte side, byte tag ) {
    boolean value;
    switch( this.kind ) {
      case 0:
        // For each body, the blocked box spans one cell to each side and four cells ahead in its
        // facing direction. Facing 0 extends toward +y, 2 toward -y, 3 toward +x and 1 toward -x.
        // For a body at (10, 10) facing 0, cells with x from 9 to 11 and y from 9 to 14 return
        // false.
        Iterator iter = java.util.Arrays.asList( ( (RoutePlanner)this.data ).bodies ).iterator();
        while( iter.hasNext() ) {
          PlayerUnit unit = (PlayerUnit)iter.next();
          short x = cell.getX();
          short y = cell.getY();
          int dir = unit.facing;
          Vector2 pos = unit.position;
          switch( dir ) {
            case 0 :
              if( x >= pos.x - 1.0f && x <= pos.x + 1.0f && y >= pos.y - 1.0f && y <= pos.y + 4.0f ) {
                value = false;
                return value;
              }
              break;
            case 2 :
              if( x >= pos.x - 1.0f && x <= pos.x + 1.0f && y >= pos.y - 4.0f && y <= pos.y + 1.0f ) {
                value = false;
                return value;
              }
              break;
            case 3 :
              if( x >= pos.x - 1.0f && x <= pos.x + 4.0f && y >= pos.y - 1.0f && y <= pos.y + 1.0f ) {
                value = false;
                return value;
              }
              break;
            case 1 :
              if( x >= pos.x - 4.0f && x <= pos.x + 1.0f && y >= pos.y - 1.0f && y <= pos.y + 1.0f ) {
                value = false;
                return value;
              }
              break;
          }
        }
        // Reached only when no body's box covers the cell, so the action is allowed.
        value = true;
        break;
      default:
        // All kinds other than 0 refuse the action.
        return false;
    }
    return value;
  }

  @Override
  public final AnimationType getInfo() {
    switch( this.kind ) {
      case 2:
        // Only kind 2 reports info, and its data must then be a AnimationType.
        return (AnimationType)this.data;
      default:
        return null;
    }
  }

  @Override
  public final void onChange( final MapEntity fromCell, MapEntity toCell, final BaseEntity2 entity, byte edge ) {
    switch( this.kind ) {
      case 0:
        if( entity.isMovable() ) {
          Iterator iter = java.util.Arrays.asList( ( (RoutePlanner)this.data ).bodies ).iterator();
          while( iter.hasNext() ) {
            final PlayerUnit unit = (PlayerUnit)iter.next();
            // The moving entity is cast to Job2, so kind 0 expects only such entities to move
            // here.
            final Job2 actor = (Job2)entity;
            final short cellX = fromCell.getX();
            final short cellY = fromCell.getY();
            final float cellFx = (float)cellX;
            final float cellFy = (float)cellY;
            final Vector2 pos = unit.position;
            if( pos.isNear( cellFx, cellFy ) ) {
              // The body needs room both in its facing direction and in the next one to get the
              // dispatch task; otherwise sound 1628 is queued.
              if( unit.canPlaceAt( unit.facing, pos ) && unit.canPlaceAt( unit.facing + 1, pos ) ) {
                Runnable task = new DispatchTask( unit, 16, actor );
                actor.listenerSet.postRunnable( task );
              } else {
                byte action = 4;
                AppState.accountStore.queueVolume( action, (short)1628, true );
              }
            }

            // The left and right checks run on their own, so one move can post the position task
            // and both side tasks; 0 and 1 mark the side.
            if( unit.leftVector.isNear( cellFx, cellFy ) ) {
              DeferredActionRunnable task = new DeferredActionRunnable( unit, actor, cellX, cellY, 0 );
              actor.listenerSet.postRunnable( task );
            }
            if( unit.rightVector.isNear( cellFx, cellFy ) ) {
              DeferredActionRunnable task = new DeferredActionRunnable( unit, actor, cellX, cellY, 1 );
              actor.listenerSet.postRunnable( task );
            }
          }
        }
        break;
      case 3:
        if( entity.isMovable() ) {
          IntervalTimer timer = (IntervalTimer)this.data;
          // Footstep-style throttling: sound 1662 is queued only when the 125 timer allows,
          // however often movable entities change cells.
          if( timer.tryFire() ) {
            byte kind = 2;
            short soundId = (short)1662;
            AppState.accountStore.queuePlayDefault( kind, soundId, true, 0.0f, 0.35f, 0 );
          }
        }
        break;
    }
  }

  @Override
  public final boolean isSolid() {
    switch( this.kind ) {
      case 3:
        // Kind 3 never blocks. Every other kind is solid unless this object is an ActorRenderer.
        return false;
    }
    return ! ( (Object)this instanceof ActorRenderer );
  }

  @Override
  public final boolean checkMove( MapEntity cell, BaseEntity2 entity, byte side, byte tag ) {
    final boolean result;
    switch( this.kind ) {
      case 2:
        // Sides 3 and 2 schedule the move with a pair of identical animation types, 48 and 47
        // respectively. Other sides refuse it.
        switch( side ) {
          case 3:
            AnimationType[] types = { AnimationType.TYPE_48, AnimationType.TYPE_48 };
            result = entity.listenerSet.scheduleMove( cell, false, types );
            break;
          case 2:
            types = new AnimationType[] { AnimationType.TYPE_47, AnimationType.TYPE_47 };
            result = entity.listenerSet.scheduleMove( cell, false, types );
            break;
          default :
            result = false;
            break;
        }
        break;
      case 1:
        float threshold = ( (IconTable)this.data ).threshold;
        // The move is allowed when twice the threshold exceeds the cell's opacity: a threshold of
        // 0.3 allows cells with opacity below 0.6.
        result = threshold * 2.0f > cell.getOpacity();
        break;
      default:
        result = false;
        break;
    }
    return result;
  }
}
