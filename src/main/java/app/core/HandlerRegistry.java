/*
 * Keeps one shared registry of FlagHolder entries keyed by packed integers, filled once in the
 * static initializer. getCurrentHandler takes the primary resource of AppState.levelInfo and looks
 * up its holder under a key packed from the resource's kind and its two direction values. It
 * returns null when there is no level info or no primary resource.
 */
package app.core;

import java.util.HashMap;

public final class HandlerRegistry {
   public static final HandlerRegistry INSTANCE;
   public IntKeyMap handlers;
   public Season currentMode;
   public HashMap handlersByKey;

   public static HandlerRegistry getInstance() {
      return INSTANCE;
   }

   public final FlagHolder getCurrentHandler() {
      EntityRegistry level = AppState.levelInfo;
      if (level == null) {
         return null;
      } else {
         BaseAnimationFrames resource = level.findPrimaryResource();
         FlagHolder handler;
         if (resource == null) {
            handler = null;
         } else {
            handler = this.getHandler(resource);
         }

         return handler;
      }
   }

   public final FlagHolder getHandler(BaseAnimationFrames entity) {
      // The key must be packed the same way as the keys stored at startup, or the lookup cannot
      // match.
      int key = GameDataKt.packBytes3(entity.kind, entity.dirX, entity.dirY);
      return (FlagHolder)this.handlers.get(key);
   }

   static {
      HandlerRegistry registry = new HandlerRegistry();
      registry.handlers = new IntKeyMap();
      registry.handlersByKey = new HashMap();
      registry.currentMode = Season.NONE;
      // These five ids are stored under type byte 2 with holders left as constructed.
      short[] ids = new short[]{(short)429, (short)430, (short)431, (short)432, (short)433};
      int index = 0;
      IntKeyMap handlers;

      while(true) {
         handlers = registry.handlers;
         if (index >= 5) {
            break;
         }

         handlers.setItem(GameDataKt.packByteShort((byte)2, ids[index]), new FlagHolder());
         ++index;
      }

      // These handlers start enabled.
      short[] enabledIds = new short[]{(short)434, (short)435};

      // The two ids in enabledIds get holders whose enabled flag is set to true before they are
      // stored.
      for(int i = 0; i < 2; ++i) {
         int key = GameDataKt.packByteShort((byte)2, enabledIds[i]);
         FlagHolder holder = new FlagHolder();
         holder.enabled = true;
         handlers.setItem(key, holder);
      }

      // One further entry is stored under type byte 10 with id 1.
      handlers.setItem(GameDataKt.packByteShort((byte)10, (short)1), new FlagHolder());
      // INSTANCE is assigned only after every entry is in place.
      INSTANCE = registry;
   }
}
