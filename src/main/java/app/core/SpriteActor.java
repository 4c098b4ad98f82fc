/*
 * Defines a Module whose identity is a kind, a code, an unsigned level and a label, either passed
 * in directly or read from a SlotTable5 record. Per-kind tables of codes choose its step width and
 * pitch, and its strings come from Strings2 ids built from kind and code. setSize fills frames and
 * spriteHolder in one of three ways: baking an animation into a packed atlas, making one texture
 * per cell, or using downloader icons. setListener and setActive then read frames, so setSize has
 * to run before them. setPosition builds the single Sprite3D in renderables, tick restarts its
 * animated preview, and dispose releases every renderer, texture and listener the actor owns.
 */
package app.core;

import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SpriteActor extends Module {

   /**
    * Selects which branch of each per-code table applies; kind 10 is also special-cased in
    * getMode, getBaseMode and getCodeName.
    */
   public final byte kind;
   /**
    * Stays -1 when the actor is built from explicit code and level values rather than from a table
    * record.
    */
   public final short variant;
   public final byte code;
   /**
    * Held unsigned in 0..255 and used in setPosition as an archive index and as a DataStore key.
    */
   public final int level;
   public final String label;
   /**
    * Set by setSize and cleared by setActive; setListener draws frames[0] only while this is
    * non-null.
    */
   public AnimationController spriteHolder;
   /**
    * Filled by setSize; frames[0] carries the draw position for the static display, and the whole
    * array is handed to the TileBatch in setActive.
    */
   public SpriteDrawable[] frames = null;
   /**
    * The BoardRenderer built for kind 2 code 37 in setSize; it is kept here so dispose can release
    * it.
    */
   public BoardRenderer animCache = null;
   /**
    * Per-cell textures made in the kind 3 branch of setSize; this actor owns them and disposes
    * each one in dispose.
    */
   public ArrayList textures = null;
   /**
    * Rebuilt on every setPosition call and always holds exactly one Sprite3D afterwards.
    */
   public ArrayList renderables;
   /**
    * The texture cache entry this actor listens to when no animated preview exists; dispose
    * removes the listener.
    */
   public TextureCache nameBinding = null;
   public TileBatch mapLayer;
   /**
    * Animated renderer chosen in setPosition; reset posts it to the sound pool, tick restarts it
    * and dispose releases it.
    */
   public BoardRenderer preview = null;
   /**
    * Set only by tick; getChildren uses it to keep kind 3 level 65 hidden until then.
    */
   public boolean finished = false;

   public SpriteActor(byte id, byte kind, byte code, byte level, int labelId, byte group, byte renderState) {
      super(id, group);
      this.kind = kind;
      this.variant = -1;
      this.code = code;
      // Masking turns the signed byte into 0..255, so a level byte of -56 is stored as 200.
      this.level = level & 255;
      this.label = Strings2.get(labelId);
      this.renderState = renderState;
   }

   /**
    * Reads code, level and label from the default SlotTable5 record for the given kind and
    * variant.
    */
   public SpriteActor(byte id, byte kind, short variant, byte group, byte renderState) {
      super(id, group);
      this.kind = kind;
      this.variant = variant;
      SlotTable5 table = SlotTable5.DEFAULT;
      TypedRecord record = table.findEntry(kind, variant);
      // A missing entry is swapped for the table's fallback record, so the reads below never run
      // on null.
      if(record == null) {
         record = table.fallback;
      }

      this.code = record.getKind();
      short recordId = record.getId();
      // Only the low byte of the record id is kept; an id of 4660 (0x1234) gives level 52 (0x34).
      this.level = recordId & 255;
      this.label = record.getName();
      this.renderState = renderState;
   }

   @Override
   public final byte getBaseMode() {
      // Kind 4 code 109 always reports mode 2, and kind 10 reports the current level phase; every
      // other pair defers to Module.
      return this.kind == 4 && this.code == 109?2:(this.kind == 10?AppState.levelInfo.phase:super.getBaseMode());
   }

   @Override
   public final short getStepWidth() {
      byte code = this.code;
      byte kind = this.kind;
      if(kind == 0) {
         if(code == 23 || code == 24 || code == 30 || code == 84 || code == 87 || code == 90) {
            return (short)312;
         }
      } else if(kind == 1) {
         if(code == 3 || code == 9 || code == 11 || code == 13) {
            return (short)424;
         }

         if(code == 38) {
            return (short)355;
         }

         if(code == 49 || code == 53) {
            return (short)424;
         }

         if(code == 31) {
            return (short)355;
         }

         if(code == 32) {
            return (short)354;
         }
      } else if(kind == 2) {
         if(code == 39 || code == 47) {
            return (short)1151;
         }

         if(code == 89) {
            return (short)1152;
         }

         if(code == 101) {
            return (short)1151;
         }

         switch(code) {
         case 10:
         case 11:
         case 12:
            return (short)1150;
         default:
            switch(code) {
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
               return (short)1150;
            default:
               switch(code) {
               case 54:
               case 55:
               case 56:
                  return (short)1150;
               default:
                  switch(code) {
                  case 77:
                  case 82:
                     return (short)1151;
                  case 78:
                  case 79:
                  case 80:
                  case 81:
                     return (short)1152;
                  default:
                     // Kind 2 codes that none of the cases above match end up here.
                     return super.getStepWidth();
                  }
               }
            }
         }
      } else if(kind == 3) {
         if(code == 97) {
            return (short)1203;
         }

         if(code == 63) {
            return (short)1128;
         }

         switch(code) {
         case 62:
         case 64:
            return (short)1129;
         default:
            switch(code) {
            case 65:
            case 66:
            case 67:
            case 68:
               return (short)1133;
            case 69:
               return (short)1130;
            default:
               switch(code) {
               case 73:
                  return (short)1131;
               case 74:
               case 75:
               case 76:
               case 77:
               case 78:
               case 79:
                  return (short)1129;
               default:
                  switch(code) {
                  case 86:
                     return (short)1132;
                  case 87:
                  case 88:
                     return (short)1131;
                  case 89:
                     return (short)1131;
                  default:
                     switch(code) {
                     case 99:
                     case 100:
                     case 101:
                     case 102:
                        return (short)1203;
                     default:
                        // Kind 3 codes that none of the cases above match end up here.
                        return super.getStepWidth();
                     }
                  }
               }
            }
         }
      } else if(kind == 4) {
         if(code == 72 || code == 73 || code == 74 || code == 75 || code == 76) {
            return (short)1131;
         }

         switch(code) {
         case 87:
         case 88:
         case 89:
            return (short)1131;
         default:
            switch(code) {
            case 97:
            case 99:
            case 100:
            case 101:
            case 102:
               return (short)1148;
            case 98:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 110:
               return (short)1131;
            case 109:
               return (short)1152;
            default:
               if(code == 70 || code == 112) {
                  return (short)1131;
               }

               if(code == 66 || code == 67) {
                  return (short)1131;
               }

               return super.getStepWidth();
            }
         }
      }

      return super.getStepWidth();
   }

   @Override
   public final ActionType getTable() {
      // Every SpriteActor reports the same SPRITE action table whatever its kind.
      return ActionType.SPRITE;
   }

   @Override
   public final String getDescription() {
      return Strings2.format(TextStyle2.DEFAULT, 15, 76);
   }

   @Override
   public final void reset() {
      // Posts the preview renderer to the shared sound pool without clearing the field, so tick
      // and dispose still reach it afterwards.
      BoardRenderer preview = this.preview;
      if(preview != null) {
         ServiceRegistry2.soundPool.post(preview);
      }

   }

   @Override
   public final String getName() {
      return this.getDisplayName();
   }

   @Override
   public final void setLevel(float amount, byte mode) {
      // Input is forwarded to the screen only when this module's slot differs from the board's
      // player index; for the player's own slot the call does nothing.
      byte playerIndex = this.board.getPlayerIndex();
      byte slot = this.slotType;
      if(slot != playerIndex) {
         AppState.gameLoop.screen.onInput(slot, amount, mode);
      }

   }

   @Override
   public final void setSize(int x, int y) {
      byte code = this.code;
      byte kind = this.kind;
      if(kind == 2 && code == 37) {
         // Kind 2 code 37 reads its cell, palette, image and two animation tables from entries 25
         // to 31 of one archive.
         Archive archive = new Archive(AppState.prefs.archive.fileSystem.open("/a/0/6/4"));
         Renderer renderer = new Renderer(archive.entry(26), false);
         PaletteDecoder palette = new PaletteDecoder(archive.entry(31));
         ImageDecoder image = new ImageDecoder(archive.entry(25), true);
         TileSetLoader animation = new TileSetLoader(archive.entry(27), true);
         EmojiTextHelper multiCells = new EmojiTextHelper(archive.entry(28));
         TileSetLoader cellAnimation = new TileSetLoader(archive.entry(29), false);
         int cellCount = renderer.bounds.size;

         for(int cell = 0; cell < cellCount; cell++) {
            Vector2 size = new Vector2();
            Vector2 offset = new Vector2();
            renderer.computeBounds(cell, size, offset);
            // Cells 9 to 13 use a fixed 48x48 box centred at 24,24 instead of their computed
            // bounds.
            if(cell >= 9 && cell <= 13) {
               size.x = 48.0F;
               size.y = 48.0F;
               offset.x = 24.0F;
               offset.y = 24.0F;
            }

            int width = (int)size.x;
            int height = (int)size.y;
            Bitmap2 bitmap = new Bitmap2(width, height, PixelFormat.RGBA8888);
            renderer.renderTile(cell, image, palette, bitmap, offset, null);
            renderer.finishFrame();
            bitmap.dispose();
         }

         // Stored in animCache so that dispose frees this renderer together with the actor.
         BoardRenderer board = new BoardRenderer(palette, image, renderer, animation, multiCells, cellAnimation, null);
         this.animCache = board;
         TextureAtlas2 atlas = board.spriteAtlas;
         // An atlas already attached to the board is reused; otherwise one is baked once and
         // stored on the board.
         if(atlas == null) {
            // Bake every animation frame into a packed atlas
            PixmapPacker packer = new PixmapPacker(1024, 1024, PixelFormat.RGBA8888, 2, true);
            TileSetLoader frameAnimation = board.tilesB;
            // frameCount is the duration of animation 1; each pass below bakes one image and then
            // moves time on by 10.
            int frameCount = frameAnimation.getFrameDuration(1);
            int time = 0;
            int index = 0;

            while(true) {
               // The frame sampled is floor(time * 0.6), so successive images show frames 0, 6, 12
               // and so on. With a frameCount of 30, five images named "0" to "4" are packed.
               int frame = (int)Math.floor(time * 0.6F);
               if(frame >= frameCount) {
                  // Once sampling runs past the animation, the packed pages become a
                  // Nearest-filtered atlas; the packer is locked while it writes, then disposed.
                  board.renderer.finishFrame();
                  TextureFilter filter = TextureFilter.Nearest;
                  TextureAtlas2 packed;
                  synchronized(packer) {
                     packed = new TextureAtlas2();
                     packer.updateTextureAtlas(packed, filter, filter);
                  }

                  board.spriteAtlas = packed;
                  packer.dispose();
                  atlas = board.spriteAtlas;
                  break;
               }

               // Every baked image is 192x128, with the animation origin at 96,112 inside it.
               Bitmap2 bitmap = new Bitmap2(192, 128, PixelFormat.RGBA8888);
               Renderer frameRenderer = board.renderer;
               ImageDecoder frameImage = board.decoder;
               PaletteDecoder framePalette = board.palette;
               Vector2 origin = new Vector2(96.0F, 112.0F);
               RegionData regions = frameAnimation.header;
               // Only table 1 of the animation header is used; when it is missing the image stays
               // blank but is still packed.
               if(1 < regions.count) {
                  LayoutTable table = regions.tables[1];
                  Pool[] pools = table.entries;
                  short lastGroup = -1;
                  int entry = 0;
                  int groupFrame = 0;

                  // Walks the entries and subtracts each entry's length from frame until frame
                  // falls inside one. groupFrame adds up the lengths and resets whenever the group
                  // changes. With two length-4 entries in the same group and frame 6, the walk
                  // stops on entry 1 with frame 2 and cellFrame 6; if entry 1 started a new group,
                  // cellFrame would be 2.
                  while(entry < table.count) {
                     Pool pool = pools[entry];
                     short length = pool.flags;
                     short group = ((StateRecord2)pool.payload).height;
                     if(group != lastGroup) {
                        groupFrame = 0;
                     }

                     if(frame < length) {
                        int cellFrame = groupFrame + frame;
                        if(1 < regions.count) {
                           LayoutTable layout = regions.tables[1];
                           StackTraceFilter transform = new StackTraceFilter();
                           short[] flags = new short[4];
                           Vector2 position = new Vector2();
                           // Resolves the entry into a multi-cell index (transform.limit), draw
                           // flags and a position, which is then shifted by the origin.
                           if(TileSetLoader.computeTransform(layout, entry, transform, flags, position)) {
                              position.x += origin.x;
                              position.y += origin.y;
                              int cellIndex = transform.limit;
                              EmojiTextHelper cells = board.glyphInfo;
                              if(cellIndex >= 0) {
                                 // The index must be below the multi-cell count held in the
                                 // metadata before it is used on the glyph pool array.
                                 if(cellIndex < ((ValueHolder4)cells.metadata).value) {
                                    Pool cellPool = ((Pool[])cells.glyphs)[cellIndex];
                                    ShortTriplet[] parts = (ShortTriplet[])cellPool.payload;
                                    int part = 0;

                                    // Draws each part of the multi-cell. The first part whose
                                    // frame, region or transform cannot be resolved stops the
                                    // whole loop, so the parts after it are not drawn.
                                    while(true) {
                                       int partCount = cellPool.flags;
                                       if(part >= partCount) {
                                          break;
                                       }

                                       // Indexes from the end: with 3 parts, part 0 reads index 2,
                                       // part 1 reads index 1 and part 2 reads index 0.
                                       partCount--;
                                       // Parts are drawn back to front
                                       ShortTriplet triplet = parts[partCount - part];
                                       // A part's third value offsets x and its second value
                                       // offsets y from the entry position.
                                       Vector2 partOrigin = new Vector2(position.x + triplet.third, position.y + triplet.second);
                                       short partCell = triplet.first;
                                       TileSetLoader partAnimation = board.tilesA;
                                       int partFrame = partAnimation.frameAt(cellFrame, partCell);
                                       if(partFrame < 0) {
                                          break;
                                       }

                                       short partRegion = triplet.first;
                                       if(partRegion < 0) {
                                          break;
                                       }

                                       RegionData partRegions = partAnimation.header;
                                       if(partRegion >= partRegions.count) {
                                          break;
                                       }

                                       LayoutTable partLayout = partRegions.tables[partRegion];
                                       StackTraceFilter partTransform = new StackTraceFilter();
                                       short[] partFlags = new short[4];
                                       Vector2 partPosition = new Vector2();
                                       if(!TileSetLoader.computeTransform(partLayout, partFrame, partTransform, partFlags, partPosition)) {
                                          break;
                                       }

                                       partPosition.x += partOrigin.x;
                                       partPosition.y += partOrigin.y;
                                       // Draws the part's resolved cell at the summed position,
                                       // using the part's own flip flags.
                                       frameRenderer.renderTile(partTransform.limit, frameImage, framePalette, bitmap, partPosition, partFlags);
                                       part++;
                                    }
                                 }
                              }
                           }
                        }

                        // Only the entry that contains the frame is drawn, so scanning ends after
                        // it.
                        break;
                     }

                     frame -= length;
                     groupFrame += length;
                     entry++;
                     entry = (short)entry;
                     lastGroup = group;
                  }
               }

               int nextIndex = index + 1;
               // Each baked image is packed under its decimal index as the region name, and its
               // bitmap is disposed right after.
               packer.pack(Integer.toString(index), bitmap);
               bitmap.dispose();
               time += 10;
               index = nextIndex;
            }
         }

         ArrayBase atlasRegions = atlas.regions;
         // One drawable wraps each atlas region, in the order the atlas lists them.
         this.frames = new SpriteDrawable[atlasRegions.size];

         for(int i = 0; i < atlasRegions.size; ++i) {
            SpriteDrawable[] frames = this.frames;
            Frame2 region = (Frame2)atlasRegions.get(i);
            frames[i] = new SpriteDrawable(region);
         }

         SpriteDrawable first = this.frames[0];
         this.spriteHolder = new AnimationController(first);
         first.drawX = x + 296;
         first.drawY = 32;
      } else {
         // Kind 3 codes 63 and 90 to 96 map to the indices 2 to 9. Any other code leaves the index
         // at -1 and falls through to the icon path below.
         if(kind == 3) {
            byte trainerIndex = -1;
            switch(code) {
            case 63:
               trainerIndex = 2;
               break;
            case 90:
               trainerIndex = 3;
               break;
            case 91:
               trainerIndex = 4;
               break;
            case 92:
               trainerIndex = 5;
               break;
            case 93:
               trainerIndex = 6;
               break;
            case 94:
               trainerIndex = 7;
               break;
            case 95:
               trainerIndex = 8;
               break;
            case 96:
               trainerIndex = 9;
            }

            if(trainerIndex > -1) {
               Archive archive = new Archive(AppState.prefs.tileSprites.fileSystem.open("/poketool/trgra/trbgra.narc"));
               // Each index owns five archive entries: image at base, palette at +1, cells at +2
               // and animation at +3. Code 91 gives index 4 and entries 20 to 23.
               int base = trainerIndex * 5;
               Renderer renderer = new Renderer(archive.entry(base + 2), false);
               PaletteDecoder palette = new PaletteDecoder(archive.entry(base + 1));
               ImageDecoder image = new ImageDecoder(archive.entry(base), false);
               new TileSetLoader(archive.entry(base + 3), false);
               ArrayList list = new ArrayList<>();
               int cellCount = renderer.bounds.size;

               // Render each cell into its own texture
               for(int cell = 0; cell < cellCount; ++cell) {
                  Vector2 size = new Vector2();
                  Vector2 offset = new Vector2();
                  renderer.computeBounds(cell, size, offset);
                  // Each texture takes the exact size of its cell's computed bounds.
                  Bitmap2 bitmap = new Bitmap2((int)size.x, (int)size.y, PixelFormat.RGBA8888);
                  renderer.renderTile(cell, image, palette, bitmap, offset, null);
                  renderer.finishFrame();
                  list.add(new Texture(bitmap));
                  bitmap.dispose();
               }

               this.textures = list;
               this.frames = new SpriteDrawable[list.size()];

               for(int i = 0; i < this.textures.size(); ++i) {
                  SpriteDrawable[] frames = this.frames;
                  Texture texture = (Texture)this.textures.get(i);
                  // Each drawable is set up by hand with no region, unit scale and zoom, full
                  // alpha and white tint, and its origin at the centre of its texture.
                  SpriteDrawable sprite = new SpriteDrawable();
                  sprite.regionWidth = -1;
                  sprite.regionHeight = -1;
                  sprite.alpha = 255;
                  sprite.colorBits = SpriteDrawable.WHITE_FLOAT_BITS;
                  sprite.scaleX = 1;
                  sprite.scaleY = 1;
                  sprite.zoomX = 1.0F;
                  sprite.zoomY = 1.0F;
                  sprite.tintX = 1.0F;
                  sprite.tintY = 1.0F;
                  sprite.frameDurations = null;
                  sprite.frameTotal = 0;
                  sprite.region = null;
                  sprite.lazyTexture = null;
                  sprite.animationFrame = null;
                  sprite.animationFrames = null;
                  sprite.texture = texture;
                  sprite.regionW = texture.getWidth();
                  int height = sprite.regionH = texture.getHeight();
                  float halfWidth = sprite.regionW / 2;
                  float halfHeight = height / 2;
                  sprite.originX = halfWidth;
                  sprite.originY = halfHeight;
                  frames[i] = sprite;
               }

               SpriteDrawable first = this.frames[0];
               this.spriteHolder = new AnimationController(first);
               first.drawX = x + 296;
               first.drawY = 32;
               // Returns early so the icon path below runs only for kind 3 codes that have no
               // index.
               return;
            }
         }

         // The default path uses icons rendered by the downloader from a fresh session state;
         // their first icon becomes the animated holder.
         AvatarRenderer downloader = AppState.downloader;
         CellState2 managerState = new CellState2();
         SpriteDrawable first = (this.frames = downloader.renderIcons(new SessionState2((byte)0, managerState)))[0];
         this.spriteHolder = new AnimationController(first);
         first.drawX = x + 296;
         first.drawY = 32;
      }

   }

   @Override
   public final String getTypeName() {
      // Formats message 7 of text group 15 with the code name and the display name.
      return Strings2.romText((byte)2, TextStyle2.DEFAULT, 15, 7, this.getCodeName(), this.getDisplayName());
   }

   public final String getDisplayName() {
      // Kind 0 codes 81, 89 and 90 and kind 3 code 63 show the string for the kind id; every other
      // pair shows the stored label.
      byte code = this.code;
      byte kind = this.kind;
      return kind == 0 && (code == 81 || code == 89 || code == 90)?Strings2.get(kind):(kind == 3 && code == 63?Strings2.get(kind):this.label);
   }

   @Override
   public final short getPitch() {
      byte code = this.code;
      byte kind = this.kind;
      if(kind == 0) {
         if(code == 23 || code == 24) {
            return (short)296;
         }

         if(code == 30) {
            return (short)299;
         }

         if(code == 84 || code == 87) {
            return (short)296;
         }

         if(code == 90) {
            return (short)299;
         }
      } else if(kind == 1) {
         if(code == 3 || code == 9 || code == 11) {
            return (short)475;
         }

         if(code == 13) {
            return (short)483;
         }

         if(code == 38) {
            return (short)478;
         }

         if(code == 53) {
            return (short)483;
         }

         if(code == 31) {
            return (short)482;
         }

         if(code == 32) {
            return (short)477;
         }

         if(code == 49) {
            return (short)475;
         }

         if(code == 50) {
            return (short)481;
         }
      } else if(kind == 2) {
         if(code == 47) {
            return (short)1137;
         }

         if(code == 89) {
            return (short)1136;
         }

         if(code == 100) {
            return (short)1145;
         }

         if(code == 101) {
            return (short)1138;
         }

         switch(code) {
         case 10:
         case 11:
         case 12:
            return (short)1132;
         default:
            switch(code) {
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
               return (short)1132;
            default:
               switch(code) {
               case 37:
               case 38:
                  return (short)1133;
               case 39:
                  return (short)1134;
               case 40:
                  return (short)1137;
               default:
                  switch(code) {
                  case 54:
                  case 55:
                  case 56:
                     return (short)1132;
                  default:
                     switch(code) {
                     case 77:
                        return (short)1134;
                     case 78:
                     case 79:
                     case 80:
                     case 81:
                        return (short)1135;
                     case 82:
                        return (short)1139;
                     default:
                        return super.getPitch();
                     }
                  }
               }
            }
         }
      } else if(kind == 3) {
         if(code == 97) {
            return (short)1202;
         }

         if(code == 63) {
            return (short)1124;
         }

         switch(code) {
         case 62:
         case 64:
            return (short)1117;
         default:
            switch(code) {
            case 65:
            case 66:
            case 67:
            case 68:
               return (short)1136;
            case 69:
               return (short)1122;
            default:
               switch(code) {
               case 72:
                  return (short)1134;
               case 73:
                  return (short)1123;
               case 74:
               case 75:
               case 76:
               case 77:
               case 78:
               case 79:
                  return (short)1117;
               default:
                  switch(code) {
                  case 86:
                     return (short)1120;
                  case 87:
                  case 88:
                     return (short)1134;
                  case 89:
                     return (short)1123;
                  default:
                     switch(code) {
                     case 99:
                     case 100:
                     case 101:
                     case 102:
                        return (short)1202;
                     default:
                        return super.getPitch();
                     }
                  }
               }
            }
         }
      } else if(kind == 4) {
         if(code == 23) {
            return (short)1119;
         }

         if(code == 55 || code == 62) {
            return (short)1120;
         }

         if(code == 70 || code == 112) {
            return (short)1118;
         }

         if(code == 114 || code == 124) {
            return (short)1120;
         }

         if(code == 66 || code == 67) {
            return (short)1118;
         }

         if(code == 72 || code == 73 || code == 74 || code == 75 || code == 76) {
            return (short)1118;
         }

         switch(code) {
         case 86:
            return (short)1124;
         case 87:
         case 88:
         case 89:
            return (short)1118;
         default:
            switch(code) {
            case 97:
            case 99:
            case 100:
            case 101:
            case 102:
               return (short)1147;
            case 98:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 110:
               return (short)1118;
            case 109:
               return (short)1165;
            default:
               switch(code) {
               case 116:
               case 117:
               case 118:
                  return (short)1120;
               case 119:
                  return (short)1119;
               default:
                  return super.getPitch();
               }
            }
         }
      }

      return super.getPitch();
   }

   @Override
   public final void setPosition(float x, float y) {
      this.renderables = new ArrayList<>();
      ItemLookup lookup = ItemLookup.INSTANCE;
      byte kind = this.kind;
      DataStore store = (DataStore)lookup.table.get(kind);
      int level = this.level;
      Sprite3D node;
      if(store == null || !store.keys.hasKey(level)) {
         BoardRenderer board;
         // Kind 2 levels 37, 38 and 40 take eight entries per level; level 37 gives base 296 and
         // reads entries 297 to 301 and 303.
         if(kind == 2 && (level == 37 || level == 38 || level == 40)) {
            NdsRom rom = AppState.prefs.archive;
            Archive archive = new Archive(rom.fileSystem.open("/a/0/7/2"));
            int base = level * 8;
            Renderer renderer = new Renderer(archive.entry(base + 2), false);
            PaletteDecoder palette = new PaletteDecoder(archive.entry(base + 7));
            ImageDecoder image = new ImageDecoder(archive.entry(base + 1), true);
            TileSetLoader animation = new TileSetLoader(archive.entry(base + 3), true);
            EmojiTextHelper multiCells = new EmojiTextHelper(archive.entry(base + 4));
            TileSetLoader cellAnimation = new TileSetLoader(archive.entry(base + 5), false);
            board = new BoardRenderer(palette, image, renderer, animation, multiCells, cellAnimation, null);
            this.preview = board;
         } else if(kind == 3) {
            NdsRom rom = AppState.prefs.tileSprites;
            Archive archive = new Archive(rom.fileSystem.open("/poketool/trgra/trfgra.narc"));
            // Kinds 3 and 4 take five entries per level, and build a preview only when animation 1
            // lasts at least one frame. Otherwise preview becomes null and the cached texture
            // below is used instead.
            int base = level * 5;
            TileSetLoader cellAnimation = new TileSetLoader(archive.entry(base + 3), false);
            if(cellAnimation.getFrameDuration(1) >= 1) {
               PaletteDecoder palette = new PaletteDecoder(archive.entry(base + 1));
               ImageDecoder image = new ImageDecoder(archive.entry(base), true);
               Renderer renderer = new Renderer(archive.entry(base + 2), false);
               board = new BoardRenderer(palette, image, renderer, null, null, cellAnimation, null);
               board.offsetX = 80;
               board.offsetY = 80;
            } else {
               board = null;
            }

            // The previous preview is disposed before it is replaced, so one renderer is never
            // left unreleased here.
            if(this.preview != null) {
               this.preview.dispose();
            }

            this.preview = board;
         } else if(kind == 4) {
            NdsRom rom = AppState.prefs.sprites;
            Archive archive = new Archive(rom.fileSystem.open("/a/0/5/8"));
            int base = level * 5;
            TileSetLoader cellAnimation = new TileSetLoader(archive.entry(base + 3), false);
            if(cellAnimation.getFrameDuration(1) >= 1) {
               PaletteDecoder palette = new PaletteDecoder(archive.entry(base + 1));
               ImageDecoder image = new ImageDecoder(archive.entry(base), true);
               Renderer renderer = new Renderer(archive.entry(base + 2), false);
               board = new BoardRenderer(palette, image, renderer, null, null, cellAnimation, null);
               board.offsetX = 80;
               board.offsetY = 80;
            } else {
               board = null;
            }

            if(this.preview != null) {
               this.preview.dispose();
            }

            this.preview = board;
         }

         // For kinds other than 2, 3 and 4, whatever preview an earlier call left behind is used
         // here.
         BoardRenderer preview = this.preview;
         if(preview != null) {
            preview.speedFactor = 1;
            preview.looping = false;
            preview.ready = true;
            preview.frameReady = false;
            // Clearing frameReady makes the preview start over; advance ends false, so it stays
            // stopped until tick() starts it.
            preview.advance = true;
            preview.advance = false;
            // The preview's atlas region gives the node its size, and the node sits 0.025 above
            // the plane.
            Frame2 region = preview.ensureAtlas();
            node = new Sprite3D(region.regionWidth, region.regionHeight, region, true);
            node.translate(SceneContext.cameraOffset);
            node.translation.set(y + 0.25F, 0.025F, 0.0F);
         } else {
            node = null;
         }
      } else {
         node = null;
      }

      // Fallback: the actor registers as a listener on the cache entry for this kind and level,
      // and the node, placed 0.025 below the plane, shows that entry's texture.
      if(node == null) {
         (this.nameBinding = lookup.findEntry(kind, level)).addListener(this);
         Frame2 region = new Frame2(this.nameBinding.getTexture());
         node = new Sprite3D(region.regionWidth, region.regionHeight, region, true);
         node.translate(SceneContext.cameraOffset);
         node.translation.set(y + 0.25F, -0.025F, 0.0F);
      }

      this.renderables.add(node);
   }

   @Override
   public final void tick() {
      BoardRenderer preview = this.preview;
      if(preview != null) {
         preview.speedFactor = 1;
         preview.looping = false;
         preview.ready = true;
         preview.frameReady = false;
         preview.advance = true;
      }

      this.finished = true;
   }

   @Override
   public final void setListener(FlippedSpriteBatch batch) {
      if(this.spriteHolder != null) {
         SpriteDrawable first = this.frames[0];
         first.draw(batch, first.drawX, first.drawY);
      }

      TileBatch mapLayer = this.mapLayer;
      if(mapLayer != null) {
         mapLayer.update(batch);
      }

   }

   @Override
   public final void setActive(int start, boolean active) {
      if(active) {
         TileBatch mapLayer = new TileBatch(this.frames, start);
         this.mapLayer = mapLayer;
         if(this.kind == 2 && this.code == 37) {
            mapLayer.tileSize = 60;
         }

         mapLayer.enqueueTask();
      }

      this.spriteHolder = null;
   }

   @Override
   public final String getHint(TileGameState state) {
      // The details view joins localized text 200506, a blank line, and text 200507 filled with
      // the player count; every other view gets an empty string.
      if(state.type == TileKind.DETAILS) {
         StringBuilder builder = new StringBuilder();
         DuelUtils.appendLocalized(200506, builder, "\n\n");
         return builder.append(Strings2.format(200507, String.valueOf(state.playerCount))).toString();
      } else {
         return "";
      }
   }

   @Override
   public final String getTitle() {
      return this.getCodeName() + " " + this.getDisplayName();
   }

   @Override
   public final String describe(Module other) {
      return this.getDisplayName();
   }

   @Override
   public final void dispose() {
      BoardRenderer animCache = this.animCache;
      if(animCache != null) {
         animCache.dispose();
         this.animCache = null;
      }

      ArrayList textures = this.textures;
      if(textures != null) {
         for(Texture texture : (ArrayList<Texture>)textures) {
            texture.dispose();
         }

         this.textures = null;
      }

      TextureCache nameBinding = this.nameBinding;
      if(nameBinding != null) {
         nameBinding.removeListener(this);
         this.nameBinding = null;
      }

      BoardRenderer preview = this.preview;
      if(preview != null) {
         preview.dispose();
      }

   }

   @Override
   public final byte getMode() {
      // Same special cases as getBaseMode, but an ordinary actor reports its own kind instead of
      // deferring to Module.
      return this.kind == 4 && this.code == 109?(byte)2:(this.kind == 10?AppState.levelInfo.phase:this.kind);
   }

   public final String getCodeName() {
      // String id is 190000 + kind * 120 + code, so kind 2 code 37 gives 190277; kind 10 uses
      // 190000 + code.
      return this.kind == 10?Strings2.get(this.code + 190000):Strings2.get(this.kind * 120 + 190000 + this.code);
   }

   @Override
   public final String buildTooltip(TileGameState state) {
      ArrayList parts = new ArrayList<>();
      parts.add(this.getCodeName());
      parts.add(this.getDisplayName());
      int index = 0;
      int named = 0;
      byte slot;

      while(true) {
         slot = this.slotType;
         if(index >= state.getTileCount(slot)) {
            break;
         }

         BattleUnit unit = state.getTile(slot, (byte)index);
         if(unit != null && !unit.unitState.isFainted()) {
            named++;
            parts.add(unit.getName());
         } else {
            parts.add("");
         }

         // The index is kept in byte range because getTile takes a byte.
         index = (byte)(index + 1);
      }

      if(named < 1) {
         return "";
      } else {
         named += 13;
         // When the rules count for the slot is above 3, the per-unit names are dropped and
         // message 5022 gets only the two names.
         if(state.rules.getCount(slot) > 3) {
            parts.clear();
            parts.add(this.getCodeName());
            parts.add(this.getDisplayName());
            named = 5022;
         }

         return Strings2.romText((byte)2, TextStyle2.DEFAULT, 15, named, (String[])parts.toArray(new String[0]));
      }
   }

   @Override
   public final List getChildren() {
      // Kind 3 level 65 exposes no children until tick has run; every other actor returns
      // renderables, which stays null until setPosition.
      return this.kind == 3 && this.level == 65 && !this.finished?Collections.emptyList():this.renderables;
   }

   @Override
   public final boolean selectSlots(BattleScreen2 screen, boolean quiet, String source, AbstractModData[] mods, int amount) {
      boolean shown = !quiet;
      if(!quiet) {
         screen.showNotice(Strings2.romText((byte)2, TextStyle2.DEFAULT, 15, 44, this.getCodeName(), this.getDisplayName()));
      }

      boolean result = super.selectSlots(screen, quiet, source, mods, amount) | shown;
      if(!quiet && amount > 0) {
         screen.showNotice(Strings2.romText((byte)2, TextStyle2.DEFAULT, 15, 58, source, KeyFactory.concatIntString(amount, "")));
      }

      return result;
   }

   @Override
   public final AnimationController getOutput() {
      return this.spriteHolder;
   }
}
