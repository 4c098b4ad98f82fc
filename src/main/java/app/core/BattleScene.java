/*
 * Builds a scene with three threshold-gated models stacked by height, 24 path actors each given
 * two tile slots, and two flag-checked props. Each actor's slot tiles route input to that actor
 * through a GuardedInputHandler. Each frame, setProgress passes a height derived from the primary
 * entity's position to the gates and actors. fillShorts handles command 4467 by sending a chosen
 * actor to one of its slots and attaching it to the primary entity, and dispose releases the
 * loaded resources.
 */
package app.core;

import com.badlogic.gdx.math.Matrix4;

public final class BattleScene extends WorldScene
{
 public final PathActor[] sprites;
 /**
  * Resources released in dispose; each entry is cast to Disposable2 there.
  */
 public final ArrayBase loaded;
 public final ThresholdGate[] holders;
 /**
  * For each actor, two slots of three shorts read as tile x, tile y and level. fillShorts maps
  * tile x and y to world units of 0.25 plus a 0.125 centre offset, and maps level to steps of 2.5.
  * For example, {7, 9, 0} gives x 1.875, z 2.375 and height 0.
  */
 public static final short[][][] SLOT_POSITIONS =
 {
   {{7, 9, 0}, {7, 9, 3}},
   {{16, 9, 0}, {16, 9, 3}},
   {{25, 9, 0}, {25, 9, 1}},
   {{11, 13, 0}, {11, 13, 1}},
   {{15, 13, 0}, {15, 13, 1}},
   {{19, 13, 0}, {19, 13, 1}},
   {{24, 13, 0}, {24, 13, 1}},
   {{21, 22, 0}, {21, 22, 1}},
   {{25, 22, 0}, {25, 22, 1}},
   {{29, 22, 0}, {29, 22, 1}},
   {{5, 26, 1}, {5, 26, 2}},
   {{29, 9, 1}, {29, 9, 2}},
   {{11, 22, 1}, {18, 22, 1}},
   {{9, 26, 2}, {21, 26, 2}},
   {{7, 12, 2}, {22, 12, 2}},
   {{10, 4, 2}, {14, 4, 2}},
   {{19, 4, 2}, {22, 4, 2}},
   {{2, 19, 2}, {2, 22, 2}},
   {{26, 16, 2}, {26, 22, 2}},
   {{29, 16, 2}, {29, 22, 2}},
   {{19, 4, 3}, {26, 4, 3}},
   {{29, 7, 3}, {29, 23, 3}},
   {{5, 26, 3}, {26, 26, 3}},
   {{2, 12, 3}, {2, 23, 3}}
 };
 /**
  * Model id per actor; 294 is subtracted to pick one of the four models created for ids 294 to
  * 297.
  */
 public static final int[] ANIM_IDS =
 { 297, 297, 294, 294, 294, 294, 294, 294, 294, 294, 294, 294, 296, 296, 296,
   296, 296, 295, 295, 295, 296, 295, 296, 295
 };
 /**
  * Per-actor flag passed to the PathActor constructor.
  */
 public static final byte[] FLIP_FLAGS =
 { (byte)1, 0, 1, 0, 0, 0, 0, 0, 1, 1, 0, 1, 1, 0, 0, 0, 0, 1, 0, 1, 0, 0, 1, 1
 };

 public BattleScene(TileMapView view)
 {  super(view);
    loaded = new ArrayBase(8);
    holders = new ThresholdGate[3];
    sprites = new PathActor[24];

    // Gate i uses model id 300 + i at height (i + 1) * 2.5, giving 2.5, 5.0 and 7.5, and each gate
    // starts disabled.
    for (int index = 0; index < holders.length; index++)
    {  AnimLoader.getInstance();
       AnimModel model = AnimLoader.createModel((byte)3, index + 300, true);
       loaded.add(model.owner);
       ThresholdGate gate = new ThresholdGate(model);
       gate.enabled = false;
       holders[index] = gate;
       Matrix4 transform = holders[index].transform;
       float height = (index + 1) * 2.5F;
       transform.setTranslation(4.0F, height, 4.0F);
       registerChild(holders[index]);
    }

    AnimModel[] models = new AnimModel[4];

    // Both the context and the owner of each shared model are kept for disposal.
    for (int index = 0; index < 4; index++)
    {  AnimLoader.getInstance();
       loaded.add((models[index] = AnimLoader.createModel((byte)3, index + 294, true)).context);
       loaded.add(models[index].owner);
    }

    for (int index = 0; index < 24; index++)
    {  short[][] slots = SLOT_POSITIONS[index];
       byte flip = FLIP_FLAGS[index];
       AnimModel model = models[ANIM_IDS[index] - 294];
       PathActor actor = new PathActor(this, model, flip, slots);
       GuardedInputHandler handler = new GuardedInputHandler();
       handler.config = actor;

       // Every slot tile of an actor gets the same handler, so input on either tile reaches that
       // actor.
       for (short[] slot : slots)
       {    ((TileEntity)view.createTile(slot[0], slot[1], slot[2])).listener = handler;
       }

       Matrix4 transform = actor.transform;
       Vector32 position = actor.tmpPosition;
       transform.getTranslation(position);
       actor.destination.set(position);
       sprites[index] = actor;
       registerChild(actor);
    }

    AnimModel firstProp = ConversionUtils.createValueKey((byte)3, 487, true);
    firstProp.transform.setTranslation(2.875F, 0.0F, 6.375F);
    firstProp.check = new FlagCheck(19);
    firstProp.play(0, true, null);
    registerChild(firstProp);
    AnimLoader.getInstance();
    AnimModel secondProp = AnimLoader.createModel((byte)3, 486, true);
    secondProp.transform.setTranslation(4.125F, 7.5F, 1.875F);
    secondProp.check = new FlagCheck(20);
    secondProp.play(0, true, null);
    registerChild(secondProp);
 }

 @Override
 public final void dispose()
 {  ArrayBaseIterator iterator = loaded.iterator();

    while (iterator.hasNext())
    {  ((Disposable2)iterator.next()).dispose();
    }

    super.dispose();
 }

 @Override
 public final void setProgress(float delta)
 {  super.setProgress(delta);
    // The shared threshold is the primary entity's y plus 2.25.
    float level = AppState.levelInfo.primary.listenerSet.currentPos.y + 2.25F;
    ThresholdGate[] gates = holders;
    int count = gates.length;

    for (int index = 0; index < count; index++)
    {    gates[index].threshold = level;
    }

    PathActor[] actors = sprites;
    for (PathActor actor : actors)
    {    actor.update(level);
    }

 }

 @Override
 public final void fillShorts(short[] data)
 {  if (data.length < 1)
    {    return;
    }

    if (data[0] == 4467)
    {  short spriteIndex = data[1];
       short slotIndex = data[2];
       EntityRegistry registry;
       if ((registry = AppState.levelInfo) == null)
       {    return;
       }

       BaseEntity2 entity;
       if ((entity = registry.primary) == null)
       {    return;
       }

       PathActor actor = sprites[spriteIndex];
       byte slot = (byte)slotIndex;
       // An actor that already has a target, or whose index already equals the requested slot,
       // ignores the command.
       if (actor.target == null && actor.index != slot)
       {  actor.target = entity;
          actor.index = slot;
          short[] position = actor.positions[slot];
          float x = position[0] * 0.25F + 0.125F;
          float y = position[2] * 2.5F;
          float z = position[1] * 0.25F + 0.125F;
          actor.destination.set(x, y, z);
          entity.listenerSet.attachModel(actor, false);
          // If the primary entity has a parent, that parent queues a TYPE_180 move.
          BaseEntity2 parent = entity.parent;
          if (parent != null)
          {  AnimationType[] codes = {AnimationType.TYPE_180};
             parent.listenerSet.queueMoves(codes);
          }

          AppState.licenseState.pendingMove = new StateHolder(actor, entity, 14);
       }
    }
 }
}
