/*
 * Reads and writes a PoseNode's float attributes by numeric type through a shared float array, so
 * one value or one 3-vector can be moved generically. readChunk copies the current values out and
 * returns how many slots it filled, or 0 for an unknown type. writeChunk applies the values
 * through the node's own moveTo, rotateTo, applyTurn or normalizeUp calls so dependent state
 * follows. Some paths then call updateProjection(true).
 */
package app.core;

public final class FloatAttributeAccessor implements BufferProcessor {

   @Override
   public int readChunk(Object target, int type, float[] values) {
      PoseNode node = (PoseNode)target;
      Vector32 vector;
      switch(type) {
      case 1:
         values[0] = node.localOffset.x;
         return 1;
      case 2:
         values[0] = node.localOffset.y;
         return 1;
      case 3:
         values[0] = node.localOffset.z;
         return 1;
      case 4:
         vector = node.localOffset;
         values[0] = vector.x;
         values[1] = vector.y;
         values[2] = vector.z;
         return 3;
      case 5:
         values[0] = node.spin;
         return 1;
      case 6:
         values[0] = node.turnAngle;
         return 1;
      case 7:
         values[0] = node.heightOffset;
         return 1;
      case 8:
         values[0] = node.fieldOfView;
         return 1;
      case 9:
         vector = node.basePosition;
         values[0] = vector.x;
         values[1] = vector.y;
         values[2] = vector.z;
         return 3;
      case 10:
         vector = node.offset;
         values[0] = vector.x;
         values[1] = vector.y;
         values[2] = vector.z;
         return 3;
      default:
         return 0;
      }
   }

   @Override
   public void writeChunk(Object target, int type, float[] values) {
      PoseNode node = (PoseNode)target;
      Vector32 vector;
      switch(type) {
      case 1:
         float x = values[0];
         vector = node.localOffset;
         node.moveTo(x, vector.y, vector.z);
         return;
      case 2:
         float y = values[0];
         vector = node.localOffset;
         node.moveTo(vector.x, y, vector.z);
         return;
      case 3:
         float z = values[0];
         vector = node.localOffset;
         node.moveTo(vector.x, vector.y, z);
         return;
      case 4:
         node.moveTo(values[0], values[1], values[2]);
         // Types 4 and 9 break instead of returning, so they reach the updateProjection call after
         // the switch. Types 1 to 3, 5 and 6 return without it.
         break;
      case 5:
         node.rotateTo(values[0], true);
         return;
      case 6:
         node.applyTurn(values[0], true);
         return;
      case 7:
         node.heightOffset = values[0];
         vector = node.localOffset;
         // Calling moveTo again with the unchanged offset makes the new heightOffset take effect
         // before the projection is refreshed.
         node.moveTo(vector.x, vector.y, vector.z);
         node.updateProjection(true);
         return;
      case 8:
         node.fieldOfView = values[0];
         node.updateProjection(true);
         return;
      case 9:
         node.normalizeUp(values[0], values[1], values[2]);
         break;
      case 10:
         Vector32 offset = node.offset;
         // After offset changes, the same moveTo call reapplies localOffset against the new
         // offset.
         offset.set(values[0], values[1], values[2]);
         vector = node.localOffset;
         node.moveTo(vector.x, vector.y, vector.z);
         return;
      default:
         return;
      }

      node.updateProjection(true);
   }
}
