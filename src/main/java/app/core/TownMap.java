/*
 * Shows a town map dialog whose art, cursor bounds and marker logic depend on the map type
 * returned by getMapType(). Types 0 and 1 use a tile grid, type 0 with several floors. Type 2
 * places station markers and can move the cursor in pixel steps. Types 3 and 4 place markers from
 * record or frame lists. The constructor builds every widget once and then calls rebuildMap, which
 * clears and refills mapContainer and the marker lists and places the player and target icons.
 * update sends key presses to moveCursor, which calls updateLabels and through it selectMarker;
 * refresh turns the stored coordinates into screen positions, and handleInput confirms, closes or
 * changes floor.
 */
package app.core;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The fields are public and shared: rebuildMap, moveCursor and selectMarker write the coordinate
 * and marker fields, and refresh reads them back each layout pass to place widgets.
 */
public final class TownMap extends ViewBase2 implements DialogListener {
   public static final int DEFAULT_ID = 0;
   public final MainHud host;
   public final Background mapContainer;
   public SpriteLabel mapSprite;
   public final CharacterIcon playerIcon;
   public final ResizableButton cursor;
   public final ResizableButton highlightCursor;
   public final BoxLayout labelPanel;
   public final TextLabel3 nameLabel;
   public final TextLabel3 detailLabel;
   public final TextLabel3 hintLabel;
   /**
    * Set by moveCursor when the cursor tile matches an allowed destination entry, or by
    * selectDestination; null when nothing matches. Confirming sends its level.
    */
   public EffectData selectedDestination;
   /**
    * Loaded in the constructor only when MapTypes.hasDestinations is true for the map type, and
    * never reloaded by rebuildMap; otherwise it stays null, and moveCursor and the entry-marker
    * loop check for that.
    */
   public List destinations;
   public final BoxLayout swarmPanel;
   public final SpriteLabel swarmIcon;
   public final TextLabel3 swarmLabel;
   public final ResizableButton switchMapButton;
   public final SwarmInfo targetInfo;
   public final SpriteLabel targetIcon;
   /**
    * The marker chosen by the last selectMarker call; the confirm key dispatches to it before any
    * destination handling.
    */
   public TownMapCursor focusedMarker;
   /**
    * Tile coordinates for most map types; refresh multiplies them by scaledTile and adds the
    * scaled offset.
    */
   public int cursorX;
   public int cursorY;
   /**
    * Unscaled pixel coordinates that replace cursorX/cursorY whenever markX > 0; the -1 start
    * means the tile cursor is used until selectMarker sets them for a slot of kind 2.
    */
   public int markX;
   public int markY;
   /**
    * Floor index for map type 0; handleInput steps it 0, 1, 2, 3 and back to 0, and rebuildMap
    * stores the floor it draws.
    */
   public int floor;
   /**
    * Player and target positions in the same units as the cursor; refresh scales them by
    * scaledTile, and the target is reset to 0,0 when it is hidden.
    */
   public int playerX;
   public int playerY;
   public int targetX;
   public int targetY;
   /**
    * Map origin in unscaled pixels, set per map type in rebuildMap.
    */
   public float offsetX;
   public float offsetY;
   /**
    * rebuildMap derives scaledTile = tileSize * scale and scaledOffset = offset * scale; e.g.
    * tileSize 8 and scale 4 give 32, and offsetX 8 gives scaledOffsetX 32.
    */
   public int tileSize;
   public int scaledOffsetX;
   public int scaledOffsetY;
   public int scaledTile;
   /**
    * cellMarkers holds type 0 floor cells, entryMarkers holds destination buttons and markers
    * holds TownMapCursor location markers; rebuildMap clears all three and adds them to
    * mapContainer in the order markers, cells, entries.
    */
   public final ArrayList cellMarkers;
   public final ArrayList entryMarkers;
   public final ArrayList markers;
   /**
    * Recomputed on each rebuildMap from flags and party state; while false, no entry buttons are
    * made and selectDestination does nothing.
    */
   public boolean showEntries;
   /**
    * The constructor raises this to 4 before any size is derived from it; iconOffset then becomes
    * floor(4 * 0.75) = 3.
    */
   public int scale;
   public int iconOffset;
   /**
    * Ensures the swarm label text and icon are set only the first time rebuildMap produces a
    * non-empty target name.
    */
   public boolean labelShown;
   /**
    * Input throttle: update ignores direction keys until the current time reaches this value.
    */
   public long nextActionTime;
   public final Runnable onClose;

   /**
    * Builds every child widget once, picks the cursor art and player icon anchor for the current
    * map type, reads the target info from CommandBus and finishes with rebuildMap for the current
    * type and start floor. The widgets are kept, and later rebuilds only add them to the container
    * again.
    */
   public TownMap(MainHud host, DelayedTaskRunnable onClose) {
      super(true, true);
      AppState.initPlatform();
      byte startFloor = 0;
      this.selectedDestination = null;
      this.focusedMarker = null;
      this.cursorX = 0;
      this.cursorY = 0;
      // -1 keeps the pixel cursor off; moveCursor and refresh test markX > 0.
      this.markX = -1;
      this.markY = -1;
      this.floor = 0;
      this.playerX = 0;
      this.playerY = 0;
      this.targetX = 0;
      this.targetY = 0;
      this.offsetX = 0.0F;
      this.offsetY = 0.0F;
      this.tileSize = 8;
      this.scaledOffsetX = 0;
      this.scaledOffsetY = 0;
      this.scaledTile = this.tileSize;
      this.cellMarkers = new ArrayList();
      this.entryMarkers = new ArrayList();
      this.markers = new ArrayList();
      this.showEntries = true;
      this.scale = 3;
      this.iconOffset = 1;
      this.labelShown = false;
      this.nextActionTime = System.currentTimeMillis();
      // The destination list is looked up only here, for the map type at construction time.
      byte mapType = getMapType();
      if (MapTypes.hasDestinations(mapType)) {
         this.destinations = (List)CodeTable.registry.get(mapType);
         // Fails construction with a NullPointerException if the registry has no list for a type
         // that reports destinations.
         Objects.requireNonNull(this.destinations);
      }

      AppState.initPlatform();
      // Overrides the earlier scale of 3 before any widget size uses it; with scale 4, iconOffset
      // is floor(3.0) = 3.
      this.scale = 4;
      this.iconOffset = (int)Math.floor((float)this.scale * 0.75F);
      this.host = host;
      this.onClose = onClose;
      this.setBackAction(new ActionTask13(host, 21));
      ColorValue tint = new ColorValue((byte)-1, (byte)-1, (byte)-1, (byte)-1);
      PanelDrawable panel = new PanelDrawable(this);
      this.background = panel.withOffset(tint);
      this.setStyleName("town-map");
      this.setTitle(Strings2.get(ItemRegistry2.INSTANCE.getOrCreate((short)5442).nameId));
      this.mapContainer = new Background();
      this.playerIcon = new CharacterIcon(0, 0, (Job2)null);
      this.playerIcon.setVisible(false);
      this.playerIcon.sprite.sizeFactor = this.iconOffset;
      this.cursor = new ResizableButton("", 48, 48);
      this.cursor.setStyleName("townmap-cursor");
      this.cursor.selectable = false;
      int iconX;
      int iconY;
      // Each map type gets its own cursor frames, size and offset, and iconX/iconY anchor the
      // player icon in iconOffset units; e.g. the default branch gives (-69, -63) and type 2 gives
      // (-51, -42) at iconOffset 3.
      if (getMapType() == 2) {
         this.cursor.sizer.setRegions(AppState.prefs.mapData2.frames[7]);
         this.cursor.sizer.setSize(64, 64);
         this.cursor.sizer.setOffset(0, -64);
         iconX = this.iconOffset * -17;
         iconY = this.iconOffset * -14;
      } else {
         if (getMapType() == 3) {
            this.cursor.sizer.setRegions(AppState.prefs.mapData3.cursorFrames);
            this.cursor.sizer.scale = (float)this.scale;
            this.cursor.sizer.setOffset(-16, -16);
            this.cursor.sizer.pingPong = true;
            iconX = this.iconOffset * -23;
            iconY = this.iconOffset * -22;
         } else if (getMapType() == 4) {
            this.cursor.sizer.setRegions(AppState.prefs.mapData4.cursorFrames);
            this.cursor.sizer.scale = (float)this.scale;
            this.cursor.sizer.setOffset(-16, -16);
            this.cursor.sizer.pingPong = true;
            iconX = this.iconOffset * -23;
            iconY = this.iconOffset * -22;
         } else {
            this.cursor.sizer.setAtlasFrames(ResourceLoader2.getInstance().bars);
            this.cursor.sizer.setSize(48, 48);
            this.cursor.sizer.setOffset(-8, -8);
            this.cursor.sizer.pingPong = true;
            iconX = this.iconOffset * -23;
            iconY = this.iconOffset * -21;
         }
      }

      this.playerIcon.setAnchorOffset(iconX, iconY);
      this.cursor.setOnClick(new MessageRunnable(this, 0));
      // The highlight uses frames[14] down to frames[9] of mapData2 in reverse order, played back
      // and forth at 125 ms per frame.
      TextureCache[] highlightFrames = new TextureCache[6];

      for(int i = 0; i < highlightFrames.length; ++i) {
         highlightFrames[i] = AppState.prefs.mapData2.frames[14 - i];
      }

      this.highlightCursor = new ResizableButton("", 0, 0);
      this.highlightCursor.setStyleName("townmap-cursor");
      this.highlightCursor.selectable = false;
      this.highlightCursor.sizer.setRegions(highlightFrames);
      TextureCache firstFrame = highlightFrames[0];
      // Sized to the first frame's pixmap times scale, so the other five frames are expected to
      // match it.
      this.highlightCursor.sizer.setSize(firstFrame.pixmapWidth * this.scale, firstFrame.pixmapHeight * this.scale);
      AnimatedSprite highlightSprite = this.highlightCursor.sizer;
      // Negative half-size offsets centre the sprite on its position, which selectMarker sets to
      // the marker's centre.
      highlightSprite.offsetX = -highlightSprite.getScaledWidth() / 2;
      highlightSprite.offsetY = -highlightSprite.getScaledHeight() / 2;
      highlightSprite.frameDuration = 125;
      highlightSprite.pingPong = true;
      this.highlightCursor.setVisible(false);
      this.highlightCursor.setOnClick(new MessageRunnable(this, 1));
      this.labelPanel = new BoxLayout(2);
      this.labelPanel.setAlignment(Alignment2.LEFT);
      this.nameLabel = new TextLabel3("");
      this.detailLabel = new TextLabel3("");
      this.hintLabel = new TextLabel3("");
      this.labelPanel.addChild(this.nameLabel);
      this.labelPanel.addChild(this.detailLabel);
      this.labelPanel.addChild(this.hintLabel);
      this.swarmPanel = new BoxLayout(1);
      this.swarmPanel.setAlignment(Alignment2.LEFT);
      this.swarmPanel.setStyleName("townmap-swarm-indicator");
      this.swarmIcon = new SpriteLabel(32, 32, 0);
      this.swarmIcon.model.setOffset(3, -5);
      this.swarmLabel = new TextLabel3("");
      this.swarmLabel.setStyleName("townmap-label");
      this.swarmPanel.addChild(this.swarmIcon);
      this.swarmPanel.addChild(this.swarmLabel);
      // At scale 4 this is 64x64; rebuildMap adds it to the container only for map type 0.
      this.switchMapButton = new ResizableButton("", 16 * this.scale, 16 * this.scale);
      this.switchMapButton.setStyleName("switch-map");
      this.switchMapButton.setOnClick(new MessageRunnable(this, 2));
      CommandBus bus = CommandBus.instance;
      byte busKey = getMapType();
      SwarmInfo info;
      // The shared entries map is read under the bus lock; a null result means no target, which
      // hides the swarm panel and target icon for the life of this dialog because targetInfo is
      // final.
      synchronized(bus) {
         info = (SwarmInfo)bus.entries.get(busKey);
      }

      this.targetInfo = info;
      this.targetIcon = new SpriteLabel(1, 1, 0);
      this.addChild(this.mapContainer);
      byte initialType = getMapType();
      // For type 0 the first floor comes from the CellRule for the player's packed position bytes;
      // if find returns null the floor stays 0.
      if (getMapType() == 0 && AppState.prefs.mapData0 != null) {
         GlyphAttributes position = AppState.levelInfo.primary.stateData;
         CellRule rule = CodeTable.find(GameDataKt.packBytes3(position.kind, position.dirX, position.dirY));
         if (rule != null) {
            startFloor = rule.baseValue;
         }
      }

      this.rebuildMap(initialType, startFloor);
   }

   /**
    * Reads the kind of the level's primary resource on every call and falls back to 2 when there
    * is no level or no primary resource, so callers always see the current type and not a cached
    * one.
    */
   public static byte getMapType() {
      return (byte)(AppState.levelInfo != null && AppState.levelInfo.findPrimaryResource() != null ? AppState.levelInfo.findPrimaryResource().kind : 2);
   }

   /**
    * Direction keys are polled once per frame while the view is shown and the throttle has passed.
    * The time check happens once, so several held directions all move in the same frame, e.g.
    * right plus down moves diagonally. When a target exists, the hover state is forced on for both
    * target icons before the base update runs.
    */
   @Override
   public final void update(DrawContext context) {
      if (this.isShown() && System.currentTimeMillis() >= this.nextActionTime) {
         KeyMap keys = AppState.networkClient;
         if (keys != null) {
            if (keys.isPressed(ActionTypes.RIGHT)) {
               this.moveCursor(1, 0);
            }

            if (AppState.networkClient.isPressed(ActionTypes.LEFT)) {
               this.moveCursor(-1, 0);
            }

            if (AppState.networkClient.isPressed(ActionTypes.UP)) {
               this.moveCursor(0, -1);
            }

            if (AppState.networkClient.isPressed(ActionTypes.DOWN)) {
               this.moveCursor(0, 1);
            }
         }
      }

      if (this.targetInfo != null) {
         this.targetIcon.states.setEnabled(TextWidget.HOVER, true);
         this.swarmIcon.states.setEnabled(TextWidget.HOVER, true);
      }

      super.update(context);
   }

   @Override
   public final void release() {
      super.release();
      DialogRegistry.notifyChanged(this);
   }

   @Override
   public final void onResized(DrawContext context) {
      super.onResized(context);
      this.refresh();
      this.align(Alignment2.CENTER);
      DialogRegistry.notifyChanged(this);
   }

   @Override
   public final boolean isFocusable() {
      return false;
   }

   /**
    * Moves either the pixel cursor (markX > 0) or the tile cursor and rejects the whole step if
    * either axis leaves the bounds of the current map type. Blocked steps return before the
    * throttle is set, so pushing against an edge adds no delay. A tile step also looks up a
    * matching destination, and every accepted step invalidates the layout and delays the next move
    * by 50 ms on type 2 or 100 ms otherwise.
    */
   public final void moveCursor(int dx, int dy) {
      byte mapType = getMapType();
      // Cursor bounds of the current map type
      int maxX = 27;
      int minY = 0;
      int maxY = 14;
      if (mapType != 1) {
         if (getMapType() == 2) {
            // For type 2 the limits are in pixels, e.g. scaledTile 32 gives maxX 992 and maxY 672.
            maxX = this.scaledTile * 31;
            maxY = this.scaledTile * 21;
         } else if (getMapType() == 3) {
            maxX = 28;
            minY = 6;
            maxY = 28;
         } else if (getMapType() == 4) {
            // The wider column limit under this flag matches the 256-pixel map width rebuildMap
            // uses under the same flag, against 224 without it.
            if (AppState.licenseState.serverConfig.checkFlag((byte)4, (short)1490)) {
               maxX = 31;
            }

            maxY = 19;
         } else {
            maxX = 21;
         }
      }

      // Pixel cursor steps are half a tile in unscaled pixels; e.g. tileSize 8, markX 100 and dx 1
      // give 104, which is accepted only if it is at most maxX.
      if (this.markX > 0) {
         int step = this.tileSize / 2;
         int newX = this.markX + dx * step;
         if (newX > maxX) {
            return;
         }

         int newY = this.markY + step * dy;
         if (newY > maxY) {
            return;
         }

         if (newX < 0) {
            return;
         }

         if (newY < minY) {
            return;
         }

         this.markX = newX;
         this.markY = newY;
         this.updateLabels(newX, newY);
      } else {
         int newX = this.cursorX + dx;
         if (newX > maxX) {
            return;
         }

         int newY = this.cursorY + dy;
         if (newY > maxY) {
            return;
         }

         if (newX < 0) {
            return;
         }

         if (newY < minY) {
            return;
         }

         this.cursorX = newX;
         this.cursorY = newY;
         this.updateLabels(newX, newY);
         int currentFloor = this.floor;
         int column = this.cursorX;
         int row = this.cursorY;
         EffectData found = null;
         if (this.destinations != null) {
            Iterator iterator = this.destinations.iterator();

            while(iterator.hasNext()) {
               EffectData destination = (EffectData)iterator.next();
               // A destination matches only when its type, floor, column and row equal the
               // cursor's and its server flag is set; the first match that passes the variant
               // check below wins.
               if (destination.typeId == getMapType() && destination.duration == currentFloor && destination.power == column && destination.range == row && AppState.licenseState.serverConfig.checkFlag(destination.typeId, destination.cost)) {
                  byte variant = AppState.levelInfo.primary.race;
                  // A state of -1 or lower acts as a wildcard; otherwise it must equal the
                  // player's race byte.
                  if (destination.state <= -1 || variant == destination.state) {
                     found = destination;
                     break;
                  }
               }
            }
         }

         // Cleared to null when no destination matches, so confirm on an empty tile does nothing.
         this.selectedDestination = found;
      }

      this.invalidateLayout();
      this.nextActionTime = System.currentTimeMillis() + (long)(getMapType() == 2 ? 50 : 100);
   }

   /**
    * Selecting a different destination only moves the cursor to it and refreshes the labels.
    * Selecting the current one again sends its level to the server and closes the dialog through
    * the host. handleInput passes selectedDestination itself, so the confirm key on a matched tile
    * sends at once. Null input or a false showEntries ignores the call.
    */
   public final void selectDestination(EffectData destination) {
      if (destination != null && this.showEntries) {
         boolean changed = destination != this.selectedDestination;
         this.selectedDestination = destination;
         AppState.initPlatform();
         if (changed) {
            EffectData selected = this.selectedDestination;
            this.cursorX = selected.power;
            this.cursorY = selected.range;
            this.updateLabels(this.cursorX, this.cursorY);
            return;
         }

         ClientConnection2 connection = AppState.licenseState.connection;
         ByteEncoder packet = new ByteEncoder();
         packet.value = this.selectedDestination.level;
         connection.sendPacket(packet);
         this.host.toggleConfirm(false, (DelayedTaskRunnable)null);
      }

   }

   public final void rebuildMap(byte mapType, int floor) {
      // Recomputes showEntries, then rebuilds the whole map for the given type and floor: the
      // background region, offsets, the player and target icons, the per-type markers, the entry
      // buttons, the default cursor, the child order and the swarm panel.
      PokemonInstance[] party = AppState.licenseState.getWindow(Flags.ACTIVE).getSlots();
      boolean hasRequiredMove = false;

      // True if any party slot not in the mode set knows move id 19.
      for(PokemonInstance member : party) {
         if (member != null && !member.stats.isModeSet() && member.stats.containsMove((short)19)) {
            hasRequiredMove = true;
         }
      }

      // Entries are allowed when either the job slot capacity check passes or a party member has
      // that move.
      boolean allowed = AppState.licenseState.jobSlots[1].hasCapacity((byte)-1, (short)1181, (short)1) ? true : hasRequiredMove;
      boolean locked;
      // Each known map type is locked unless its own server flag is set; any other type is never
      // locked.
      switch (getMapType()) {
         case 0:
            locked = !AppState.licenseState.serverConfig.checkFlag((byte)0, (short)2082);
            break;
         case 1:
            locked = !AppState.licenseState.serverConfig.checkFlag((byte)1, (short)2156);
            break;
         case 2:
            locked = !AppState.licenseState.serverConfig.checkFlag((byte)2, (short)1525);
            break;
         case 3:
            locked = !AppState.licenseState.serverConfig.checkFlag((byte)3, (short)1363);
            break;
         case 4:
            locked = !AppState.licenseState.serverConfig.checkFlag((byte)4, (short)1365);
            break;
         default:
            locked = false;
      }

      this.showEntries = locked ? false : allowed;
      // An invalid floor returns before anything is cleared, so the old layout and this.floor
      // stay, though showEntries has already been updated.
      if (floor < 0 || mapType == 0 && floor >= ResourceLoader2.getInstance().tilesA.length) {
         return;
      }

      // Offsets reset on each rebuild; types 0 and 1 then use (8, 16) and type 3 uses (21, -39).
      // Type 3 also sets tileSize to 7, and nothing here sets it back to 8.
      this.offsetX = 0.0F;
      this.offsetY = 0.0F;
      if (mapType == 1 || mapType == 0) {
         this.offsetX = 8.0F;
         this.offsetY = 16.0F;
      }

      Background container = this.mapContainer;
      container.clearChildren();
      ArrayList markers = this.markers;
      markers.clear();
      ArrayList cellMarkers = this.cellMarkers;
      cellMarkers.clear();
      ArrayList entryMarkers = this.entryMarkers;
      entryMarkers.clear();
      this.floor = floor;
      Frame2 region;
      // Region sizes differ per type: type 1 uses 256x160 of the panel, type 0 uses 192x144
      // starting at (24,16) of the floor's layer, and type 4 clips to 256 or 224 wide by 160
      // depending on a flag.
      if (mapType == 1) {
         region = new ResourceHandle2(ResourceLoader2.getInstance().panel);
         region.setRegion(0, 0, 256, 160);
      } else if (mapType == 0) {
         region = new ResourceHandle2(ResourceLoader2.getInstance().layers[this.floor]);
         region.setRegion(24, 16, 192, 144);
      } else if (mapType == 3) {
         region = new ResourceHandle2(AppState.prefs.mapData3.mapTexture);
         this.offsetX = 21.0F;
         this.offsetY = -39.0F;
         this.tileSize = 7;
      } else if (mapType == 4) {
         TextureCache texture = AppState.prefs.mapData4.mapTexture;
         TextureCacheRegion clipped = new TextureCacheRegion(texture, 0, 0, AppState.licenseState.serverConfig.checkFlag((byte)4, (short)1490) ? 256 : 224, 160);
         region = new ResourceHandle2(clipped);
      } else {
         region = new ResourceHandle2(AppState.prefs.mapData2.mapTexture);
      }

      // E.g. type 0 at scale 4: scaledTile 32, scaled offsets (32, 64) and a 768x576 map sprite.
      int pixelScale = this.scale;
      this.scaledTile = this.tileSize * pixelScale;
      this.scaledOffsetX = (int)(this.offsetX * (float)pixelScale);
      this.scaledOffsetY = (int)(this.offsetY * (float)pixelScale);
      this.mapSprite = new SpriteLabel(region.regionWidth * pixelScale, region.regionHeight * pixelScale, 0);
      this.mapSprite.model.setFrames(region);
      this.mapSprite.model.setOffset(0, 0);
      this.mapSprite.model.setSize(region.regionWidth * pixelScale, region.regionHeight * pixelScale);
      container.addChild(this.mapSprite);
      // A default player spot that the per-type code below usually replaces; the icon stays hidden
      // until a branch finds the player.
      this.playerX = pixelScale * 16;
      this.playerY = pixelScale * 24;
      CharacterIcon playerIcon = this.playerIcon;
      playerIcon.setVisible(false);
      SpriteLabel targetIcon = this.targetIcon;
      SwarmInfo info = this.targetInfo;
      // Special targets with no species use the placeholder icon; otherwise the icon comes from
      // the species and form. The offset depends on whether it is the placeholder and whether a
      // location is known.
      if (info != null) {
         boolean placeholder;
         if (info.special) {
            short species = info.speciesId;
            if (species <= 0) {
               targetIcon.model.setFrames(AssetBank.getInstance().placeholderIcon);
               placeholder = true;
            } else {
               targetIcon.model.setAtlasFrames(IconFactory.INSTANCE.getTiles((byte)-1, IconFactory.normalizeStyleId(info.formId, species), false, true));
               placeholder = false;
            }
         } else {
            targetIcon.model.setAtlasFrames(IconFactory.INSTANCE.getTiles((byte)-1, IconFactory.normalizeStyleId(info.formId, info.speciesId), false, false));
            placeholder = false;
         }

         AnimatedSprite model = targetIcon.model;
         model.scale = 2.0F;
         int iconX;
         int iconY;
         if (placeholder) {
            iconX = -10;
            iconY = -16;
         } else if (info.location != null) {
            iconX = -18;
            iconY = -30;
         } else {
            iconX = -22;
            iconY = -32;
         }

         model.setOffset(iconX, iconY);
      } else {
         targetIcon.model.clearFrames();
         targetIcon.setVisible(false);
      }

      boolean targetShown = false;
      // Type 0 scans a 22x15 grid and adds a cell button wherever tilesB is non-zero; cells that
      // have a destination at the same column and row, of any type or floor, draw their sprite
      // shifted by 7. E.g. column 3 is placed at 3*32 + 32 = 128.
      if (mapType == 0) {
         container.addChild(this.switchMapButton);

         for(int column = 0; column < 22; ++column) {
            for(int row = 0; row < 15; ++row) {
               if (ResourceLoader2.getInstance().tilesB[this.floor][row][column] != 0) {
                  boolean hasDestination = false;
                  Iterator iterator = this.destinations.iterator();

                  while(iterator.hasNext()) {
                     EffectData destination = (EffectData)iterator.next();
                     if (destination.power == column && destination.range == row) {
                        hasDestination = true;
                        break;
                     }
                  }

                  int size = pixelScale * 8;
                  ResizableButton cell = new ResizableButton("", size, size);
                  cell.sizer.setRegions(ResourceLoader2.getInstance().clipA);
                  cell.sizer.setOffset(hasDestination ? 7 : 0, hasDestination ? 7 : 0);
                  cell.sizer.setSize(size, size);
                  cell.setStyleName("townmap-cursor");
                  cell.setPosition(column * this.scaledTile + this.scaledOffsetX, this.scaledTile * row + this.scaledOffsetY);
                  cellMarkers.add(cell);
               }
            }
         }

         GlyphAttributes position = AppState.levelInfo.primary.stateData;
         CellRule playerRule = CodeTable.find(GameDataKt.packBytes3(position.kind, position.dirX, position.dirY));
         CellRule defaultRule = CodeTable.defaultEntry;
         byte tileX;
         byte tileY;
         // The player appears only when the position maps to a non-default rule on this floor;
         // otherwise the tile is -1,-1, which makes updateLabels show the fallback text.
         if (playerRule != defaultRule && playerRule.baseValue == floor) {
            tileX = playerRule.resolveHigh(position.tileX, position.tileY, AppState.levelInfo.lastIndex);
            tileY = playerRule.resolveLow(position.tileY, AppState.levelInfo.lastIndex);
            this.cursorX = tileX;
            this.cursorY = tileY;
            this.playerX = tileX;
            this.playerY = tileY;
            playerIcon.setVisible(playerRule.baseValue == floor);
         } else {
            tileY = -1;
            tileX = -1;
         }

         if (info != null) {
            CellRule targetRule = CodeTable.find(GameDataKt.packBytes3(info.mapType, info.mapGroup, info.mapIndex));
            // The target is placed only when the player's rule is not the default and the target's
            // rule is on this floor.
            if (playerRule != defaultRule && targetRule.baseValue == floor) {
               this.targetX = targetRule.resolveHigh(info.pixelX, info.pixelY, -1);
               this.targetY = targetRule.resolveLow(info.pixelY, -1);
               targetShown = true;
            }
         }

         this.updateLabels(tileX, tileY);
      } else if (mapType == 1) {
         GlyphAttributes position = AppState.levelInfo.primary.stateData;
         CellRule playerRule = CodeTable.find(GameDataKt.packBytes3(position.kind, position.dirX, position.dirY));
         CellRule defaultRule = CodeTable.defaultEntry;
         byte tileX;
         byte tileY;
         // Type 1 has no floors, so any non-default rule places the player.
         if (playerRule != defaultRule) {
            tileX = playerRule.resolveHigh(position.tileX, position.tileY, AppState.levelInfo.lastIndex);
            tileY = playerRule.resolveLow(position.tileY, AppState.levelInfo.lastIndex);
            this.cursorX = tileX;
            this.cursorY = tileY;
            this.playerX = tileX;
            this.playerY = tileY;
            playerIcon.setVisible(true);
         } else {
            tileY = -1;
            tileX = -1;
         }

         this.updateLabels(tileX, tileY);
         if (info != null) {
            CellRule targetRule = CodeTable.find(GameDataKt.packBytes3(info.mapType, info.mapGroup, info.mapIndex));
            if (playerRule != defaultRule) {
               this.targetX = targetRule.resolveHigh(info.pixelX, info.pixelY, -1);
               this.targetY = targetRule.resolveLow(info.pixelY, -1);
               targetShown = true;
            }
         }
      } else if (mapType == 3) {
         // Type 3 makes one marker per record. The target matches a record by primary id,
         // secondary id or location group. The player matches by packed position or by the
         // entity's tile group, and an exact tile match is preferred, but the first match is taken
         // while no marker is focused. Tiles are pixel positions divided by 32, e.g. 320 gives 10.
         if (AppState.prefs.mapData3 != null) {
            BaseAnimationFrames entity = AppState.levelInfo.findPrimaryResource();
            byte entityGroup = entity instanceof TileMapView ? (byte) ((TileMapView)entity).currentTile.groupId : (byte)-1;
            GlyphAttributes position = AppState.levelInfo.primary.stateData;
            int playerTileX = position.tileX / 32;
            int playerTileY = position.tileY / 32;
            SpriteRecord[] records = AppState.prefs.mapData3.getIndex().records;
            boolean targetFound = false;
            boolean playerFound = false;

            for(SpriteRecord record : records) {
               TownMapCursor marker = new TownMapCursor(this, record);
               markers.add(marker);
               if (info != null) {
                  short id = record.minX;
                  Location location = info.location;
                  if (id == location.primaryId || id == location.secondaryId || AppState.prefs.mapData3.getLocation(id).groupId == location.groupId) {
                     this.targetX = record.maxX;
                     this.targetY = record.maxY;
                     targetFound = true;
                     targetShown = true;
                  }
               }

               if (entity != null && (record.minX == entity.getPackedPosition() || entityGroup == AppState.prefs.mapData3.getLocation(record.minX).groupId)) {
                  if (record.maxX == playerTileX && record.maxY == playerTileY || this.focusedMarker == null) {
                     this.playerX = record.maxX;
                     this.playerY = record.maxY;
                     playerIcon.setVisible(true);
                     this.selectMarker(marker);
                     playerFound = true;
                  }
               }
            }

            // If no record matched the target, its position falls back to the CellRule lookup.
            if (info != null && !targetFound) {
               CellRule targetRule = CodeTable.find(GameDataKt.packBytes3(info.mapType, info.mapGroup, info.mapIndex));
               if (targetRule != CodeTable.defaultEntry) {
                  this.targetX = targetRule.resolveHigh(info.pixelX, info.pixelY, -1);
                  this.targetY = targetRule.resolveLow(info.pixelY, -1);
                  targetShown = true;
               }
            }

            // If no record matched the player, the position is resolved through the CellRule and
            // the first record on that tile gets an extra marker, which is then selected.
            if (!playerFound) {
               GlyphAttributes current = AppState.levelInfo.primary.stateData;
               CellRule rule = CodeTable.find(GameDataKt.packBytes3(current.kind, current.dirX, current.dirY));
               if (rule != CodeTable.defaultEntry) {
                  byte tileX = rule.resolveHigh(current.tileX, current.tileY, AppState.levelInfo.lastIndex);
                  byte tileY = rule.resolveLow(current.tileY, AppState.levelInfo.lastIndex);

                  for(SpriteRecord record : AppState.prefs.mapData3.getIndex().records) {
                     if (record.maxX == tileX && record.maxY == tileY) {
                        TownMapCursor marker = new TownMapCursor(this, record);
                        markers.add(marker);
                        this.playerX = record.maxX;
                        this.playerY = record.maxY;
                        playerIcon.setVisible(true);
                        this.selectMarker(marker);
                        break;
                     }
                  }
               }
            }

            // With no marker focused, the cursor starts at a fixed tile for this type.
            if (this.focusedMarker == null) {
               this.cursorX = 14;
               this.cursorY = 18;
            }
         }
      } else if (mapType == 4) {
         // Type 4 uses the glyph frame list, keeping only frames whose slotIndex is -1 or whose
         // flag is set. The player row is offset by 2 tiles, and a secondary id of 0 never matches
         // the target.
         if (AppState.prefs.mapData4 != null) {
            BaseAnimationFrames entity = AppState.levelInfo.findPrimaryResource();
            byte entityGroup = entity instanceof TileMapView ? (byte) ((TileMapView)entity).currentTile.groupId : (byte)-1;
            GlyphAttributes position = AppState.levelInfo.primary.stateData;
            int playerTileX = position.tileX / 32;
            int playerTileY = position.tileY / 32 + 2;
            boolean targetFound = false;
            boolean playerFound = false;

            for(TileFrame frame : (ArrayList<TileFrame>)CompatHelpers.buildGlyphList()) {
               short requiredFlag = frame.slotIndex;
               if (requiredFlag == -1 || AppState.licenseState.serverConfig.checkFlag(frame.slotFlags, requiredFlag)) {
                  TownMapCursor marker = new TownMapCursor(this, frame);
                  markers.add(marker);
                  if (info != null) {
                     short id = frame.minX;
                     Location location = info.location;
                     if (id == location.primaryId || location.secondaryId != 0 && id == location.secondaryId) {
                        this.targetX = frame.maxX;
                        this.targetY = frame.maxY;
                        targetFound = true;
                        targetShown = true;
                     }
                  }

                  if (entity != null) {
                     // Skips only the player check; the marker has already been added above.
                     if (frame.minX != entity.getPackedPosition() && entityGroup != ((TileLocation)((Location[])AppState.prefs.mapData4.locations.items)[frame.minX]).groupId) {
                        continue;
                     }

                     if (frame.maxX == playerTileX && frame.maxY == playerTileY || this.focusedMarker == null) {
                        this.playerX = frame.maxX;
                        this.playerY = frame.maxY;
                        playerIcon.setVisible(true);
                        this.selectMarker(marker);
                        playerFound = true;
                     }
                  }
               }
            }

            if (info != null && !targetFound) {
               CellRule targetRule = CodeTable.find(GameDataKt.packBytes3(info.mapType, info.mapGroup, info.mapIndex));
               if (targetRule != CodeTable.defaultEntry) {
                  this.targetX = targetRule.resolveHigh(info.pixelX, info.pixelY, -1);
                  this.targetY = targetRule.resolveLow(info.pixelY, -1);
                  targetShown = true;
               }
            }

            if (!playerFound) {
               GlyphAttributes current = AppState.levelInfo.primary.stateData;
               CellRule rule = CodeTable.find(GameDataKt.packBytes3(current.kind, current.dirX, current.dirY));
               if (rule != CodeTable.defaultEntry) {
                  byte tileX = rule.resolveHigh(current.tileX, current.tileY, AppState.levelInfo.lastIndex);
                  byte tileY = rule.resolveLow(current.tileY, AppState.levelInfo.lastIndex);
                  Iterator iterator = CompatHelpers.buildGlyphList().iterator();

                  while(iterator.hasNext()) {
                     TileFrame frame = (TileFrame)iterator.next();
                     if (frame.maxX == tileX && frame.maxY == tileY) {
                        TownMapCursor marker = new TownMapCursor(this, frame);
                        markers.add(marker);
                        this.playerX = frame.maxX;
                        this.playerY = frame.maxY;
                        playerIcon.setVisible(true);
                        this.selectMarker(marker);
                        break;
                     }
                  }
               }
            }

            // The same fixed start tile is used by the cursorX == 0 fallback below.
            if (this.focusedMarker == null) {
               this.cursorX = 21;
               this.cursorY = 14;
            }
         }
      } else if (mapType == 2 && AppState.prefs.mapData2 != null) {
         BaseAnimationFrames entity = AppState.levelInfo.findPrimaryResource();
         SampleBuffer[] stations = AppState.prefs.mapData2.getStations();

         // Type 2 positions come from the marker widget's x/y minus iconOffset*3 and *4 (9 and 12
         // at scale 4). Only the first station that matches the player while nothing is focused is
         // selected.
         for(SampleBuffer station : stations) {
            TownMapCursor marker = new TownMapCursor(this, station);
            markers.add(marker);
            if (info != null) {
               short id = station.minX;
               Location stationLocation = (StationLocation)((Location[])AppState.prefs.mapData2.locations.items)[id];
               Location location = info.location;
               if (id == location.primaryId || id == location.secondaryId || stationLocation.groupId == location.groupId) {
                  this.targetX = marker.x - this.iconOffset * 3;
                  this.targetY = marker.y - this.iconOffset * 4;
                  targetShown = true;
               }
            }

            if (this.focusedMarker == null && (entity != null && station.minX == entity.getPackedPosition() || entity instanceof TileMapView && ((TileMapView)entity).currentTile.typeCode == station.minX)) {
               this.playerX = marker.x - this.iconOffset * 3;
               this.playerY = marker.y - this.iconOffset * 4;
               playerIcon.setVisible(true);
               this.selectMarker(marker);
            }
         }
      }

      // A hidden target is reset to 0,0 so refresh does not place it at an old spot.
      if (!targetShown) {
         targetIcon.setVisible(false);
         this.targetX = 0;
         this.targetY = 0;
      } else {
         targetIcon.setVisible(true);
      }

      // One button per destination of this type and floor that is free or flagged and fits the
      // variant. Size: unit = ceil(4 * 0.66) = 3 gives 48 px with offset -9. Type 2 positions are
      // unscaled pixels times scale; other types use tile coordinates.
      if (this.showEntries && this.destinations != null) {
         for(EffectData destination : (List<EffectData>)this.destinations) {
            byte type = destination.typeId;
            if (type == mapType && destination.duration == floor) {
               short cost = destination.cost;
               if (cost == 0 || AppState.licenseState.serverConfig.checkFlag(type, cost)) {
                  byte variant = AppState.levelInfo.primary.race;
                  byte state = destination.state;
                  if (state <= -1 || variant == state) {
                     int unit = (int)Math.ceil((double)((float)pixelScale * 0.66F));
                     int size = unit * 16;
                     MarkerButton button = new MarkerButton("", size, size);
                     button.sizer.setAtlasFrames(ResourceLoader2.getInstance().cursors);
                     int offset = unit * -3;
                     button.sizer.setOffset(offset, offset);
                     AnimatedSprite sprite = button.sizer;
                     sprite.pingPong = true;
                     sprite.frameDuration = 800;
                     sprite.setSize(size, size);
                     button.setStyleName("townmap-cursor");
                     button.setOnClick(new ParamRunnable(this, 9, destination));
                     if (mapType == 2) {
                        button.setPosition(destination.power * pixelScale, destination.range * pixelScale);
                     } else {
                        button.setPosition(destination.power * this.scaledTile + this.scaledOffsetX, destination.range * this.scaledTile + this.scaledOffsetY);
                     }

                     entryMarkers.add(button);
                  }
               }
            }
         }
      }

      // Any cursorX still 0 here gets the per-type start tile, so a real column 0 is replaced as
      // well; types 0 and 1 keep 0.
      if (this.cursorX == 0) {
         if (getMapType() == 2) {
            this.cursorX = 446;
            this.cursorY = 298;
         } else if (getMapType() == 3) {
            this.cursorX = 4;
            this.cursorY = 23;
         } else if (getMapType() == 4) {
            this.cursorX = 21;
            this.cursorY = 14;
         }
      }

      this.nameLabel.setStyleName("townmap-label");
      this.detailLabel.setStyleName("townmap-label");
      this.hintLabel.setStyleName("townmap-label");

      // Children are added after the map sprite in a fixed order: markers, cells, entries, then
      // the cursors, labels, target, swarm panel and player icon last.
      for(Widget widget : (ArrayList<Widget>)markers) {
         container.addChild(widget);
      }

      for(Widget widget : (ArrayList<Widget>)cellMarkers) {
         container.addChild(widget);
      }

      for(Widget widget : (ArrayList<Widget>)entryMarkers) {
         container.addChild(widget);
      }

      container.addChild(this.highlightCursor);
      container.addChild(this.cursor);
      container.addChild(this.labelPanel);
      container.addChild(targetIcon);
      BoxLayout swarmPanel = this.swarmPanel;
      container.addChild(swarmPanel);
      container.addChild(playerIcon);
      // For types 0 and 1 a zero move runs the destination lookup and labels at the current tile
      // without moving, and also sets the input throttle.
      if (getMapType() != 2 && getMapType() != 3 && getMapType() != 4) {
         this.moveCursor(0, 0);
      }

      swarmPanel.setSize(this.mapSprite.width, 35);
      if (info != null) {
         swarmPanel.setVisible(true);
         String targetName = this.buildTargetName();
         // The swarm text and icon are set only once, when the target name is first non-empty.
         if (!targetName.isEmpty() && !this.labelShown) {
            this.labelShown = true;
            this.swarmLabel.setText3(targetName);
            AnimatedSprite swarmModel = this.swarmIcon.model;
            swarmModel.setAtlasFrames(IconFactory.INSTANCE.getTiles((byte)-1, IconFactory.normalizeStyleId(info.formId, info.speciesId), false, info.special && info.speciesId > 0));
         }
      } else {
         swarmPanel.setVisible(false);
      }

   }

   /**
    * Shows the primary resource's display name under the place name only when the cursor is on the
    * player's tile, the name label is non-empty, and the name is non-empty, not "???" and not the
    * same as the name label ignoring case. In every other case the detail label is cleared.
    */
   public final void updateDetailLabel() {
      TextLabel3 detailLabel = this.detailLabel;
      if (AppState.levelInfo != null && AppState.levelInfo.findPrimaryResource() != null) {
         String name = AppState.levelInfo.findPrimaryResource().getDisplayName();
         TextLabel3 nameLabel = this.nameLabel;
         if (!nameLabel.text.toString().isEmpty() && !name.isEmpty() && !name.equalsIgnoreCase("???") && this.playerX == this.cursorX && this.playerY == this.cursorY && !nameLabel.text.toString().equalsIgnoreCase(name)) {
            detailLabel.setText3(name);
         } else {
            detailLabel.setText3("");
         }

         return;
      }

      detailLabel.setText3("");
   }

   @Override
   public final void refresh() {
      AppState.initPlatform();
      if (this.pendingLayout != null) {
         this.applyPendingLayout();
      }

      if (this.markX > 0) {
         this.cursor.setPosition(this.markX * this.scale + this.mapContainer.getScreenX(), this.markY * this.scale + this.mapContainer.getScreenY());
      } else {
         this.cursor.setPosition(this.cursorX * this.scaledTile + this.mapContainer.getScreenX() + this.scaledOffsetX, this.cursorY * this.scaledTile + this.mapContainer.getScreenY() + this.scaledOffsetY);
      }

      this.playerIcon.setPosition(this.playerX * this.scaledTile + this.mapContainer.getScreenX() + this.scaledOffsetX, this.playerY * this.scaledTile + this.mapContainer.getScreenY() + this.scaledOffsetY);
      // An icon with no frames is left where it is.
      if (!this.targetIcon.model.isEmpty()) {
         this.targetIcon.setPosition(this.targetX * this.scaledTile + this.mapContainer.getScreenX() + this.scaledOffsetX, this.targetY * this.scaledTile + this.mapContainer.getScreenY() + this.scaledOffsetY);
      }

      // The label panel sits 22 px in from the map's left edge, or 110 px for type 3; its top is
      // 45 px for type 0, 12*scale for types 2 and 3, and 7*scale otherwise.
      if (getMapType() == 0) {
         int left = this.mapContainer.getScreenX() + 22;
         int top = this.mapContainer.getScreenY();
         AppState.initPlatform();
         this.labelPanel.setPosition(left, top + 45);
      } else if (getMapType() == 3) {
         int left = this.mapContainer.getScreenX();
         AppState.initPlatform();
         left += 110;
         int top = this.mapContainer.getScreenY();
         AppState.initPlatform();
         this.labelPanel.setPosition(left, 12 * this.scale + top);
      } else if (getMapType() != 2) {
         int left = this.mapContainer.getScreenX() + 22;
         int top = this.mapContainer.getScreenY();
         AppState.initPlatform();
         this.labelPanel.setPosition(left, 7 * this.scale + top);
      } else {
         int left = this.mapContainer.getScreenX() + 22;
         int top = this.mapContainer.getScreenY();
         AppState.initPlatform();
         this.labelPanel.setPosition(left, 12 * this.scale + top);
      }

      AppState.initPlatform();
      // At scale 4 the switch button sits 688 px right and 464 px down from the map origin.
      this.switchMapButton.setPosition(this.mapContainer.getScreenX() + (int)((float)this.scale * 172.0F), this.mapContainer.getScreenY() + (int)((float)this.scale * 116.0F));
      super.refresh();
      AppState.initPlatform();
      this.mapContainer.setSize(this.mapSprite.width, this.mapSprite.height);
      this.mapContainer.alignTo(Alignment2.TOP, 0, this.paddingTop);
   }

   /**
    * Does nothing for the marker that is already focused. Otherwise it stops the previous marker
    * blinking, makes the new one blink when it is active and its source is filled, and centres the
    * highlight on it. The slot kind of the source decides which cursor fields and name text
    * change.
    */
   public final void selectMarker(TownMapCursor marker) {
      TownMapCursor previous = this.focusedMarker;
      if (marker == previous) {
         return;
      }

      this.focusedMarker = marker;
      if (previous != null) {
         previous.sizer.blinking = false;
         previous.updateFrame();
      }

      ResizableButton highlightCursor = this.highlightCursor;
      TextLabel3 nameLabel = this.nameLabel;
      if (marker != null) {
         SlotHolder2 source = marker.source;
         if (marker.isActive && source.filled) {
            marker.sizer.blinking = true;
         }

         marker.updateFrame();
         highlightCursor.setPosition(marker.width / 2 + marker.x, marker.height / 2 + marker.y);
         byte kind = source.slotFlags;
         // Kind 2 moves the pixel cursor and refreshes at once; kinds 3 and 4 move the tile cursor
         // and only invalidate the layout; other kinds just update the frame and highlight.
         if (kind != 2) {
            if (kind == 3) {
               this.cursorX = source.maxX;
               this.cursorY = source.maxY;
               nameLabel.setText3(source.getLabel());
               this.invalidateLayout();
            } else if (kind == 4) {
               this.cursorX = source.maxX;
               this.cursorY = source.maxY;
               nameLabel.setText3(((TileLocation)((Location[])AppState.prefs.mapData4.locations.items)[source.minX]).describeLocation());
               this.invalidateLayout();
            }
         } else {
            this.markX = source.maxX;
            this.markY = source.maxY;
            this.refresh();
            nameLabel.setText3(((StationLocation)((Location[])AppState.prefs.mapData2.locations.items)[source.minX]).describeLocation());
         }
      } else {
         nameLabel.setText3("");
      }

      // Only type 2 changes the highlight's visibility; on other types it stays hidden from
      // construction.
      if (getMapType() == 2) {
         highlightCursor.setVisible(marker != null);
      }

      this.updateDetailLabel();
   }

   /**
    * Returns an empty string when there is no target. Otherwise it formats the species name and a
    * place name with one of two templates, picked by info.special. Types 0 and 1 look up the place
    * in the string table at a fixed base plus the unsigned name index, e.g. a byte -1 masks to
    * 255; other types describe the location.
    */
   public final String buildTargetName() {
      String result = "";
      SwarmInfo info = this.targetInfo;
      if (info != null) {
         byte mapType = info.mapType;
         String place;
         if (mapType != 0) {
            if (mapType != 1) {
               place = info.location.describeLocation();
            } else {
               place = Strings2.format((info.nameIndex & 0xff) + 141000, "");
            }
         } else {
            place = Strings2.format((info.nameIndex & 0xff) + 139912, "");
         }

         String[] args = new String[]{Strings2.get(info.speciesId + 150000), place};
         if (info.special) {
            result = Strings2.format(16777247, args);
         } else {
            result = Strings2.format(16777246, args);
         }
      }

      return result;
   }

   /**
    * Coordinates of -1 mean the player's tile is unknown and show the fallback text. Type 0 reads
    * names from the floor tables, type 1 from glyphTable, and types 2, 3 and 4 pick a marker near
    * the cursor and select it. Types 0 and 1 finish with updateDetailLabel, unless type 0 has
    * already filled the detail from tilesB and returned.
    */
   public final void updateLabels(int tileX, int tileY) {
      TextLabel3 detailLabel = this.detailLabel;
      TextLabel3 nameLabel = this.nameLabel;
      if (tileX != -1 && tileY != -1) {
         if (getMapType() == 0) {
            // Bytes are masked to 0..255 before being added to the string base, so negative bytes
            // still give valid offsets.
            if (ResourceLoader2.getInstance().tilesA[this.floor][tileY][tileX] == 0) {
               nameLabel.setText3("");
            } else {
               nameLabel.setText3(Strings2.format((ResourceLoader2.getInstance().tilesA[this.floor][tileY][tileX] & 0xff) + 139912, ""));
            }

            if (ResourceLoader2.getInstance().tilesB[this.floor][tileY][tileX] != 0) {
               detailLabel.setText3(Strings2.format((ResourceLoader2.getInstance().tilesB[this.floor][tileY][tileX] & 0xff) + 139912, ""));
               return;
            }
         } else {
            if (getMapType() != 1) {
               byte mapType = getMapType();
               ArrayList markers = this.markers;
               if (mapType == 3) {
                  detailLabel.setText3("");
                  TownMapCursor found = null;

                  // No break, so the last marker on the cursor tile wins.
                  for(Widget widget : (ArrayList<Widget>)markers) {
                     if (!(widget instanceof TownMapCursor)) {
                        continue;
                     }

                     TownMapCursor candidate = (TownMapCursor)widget;
                     SlotHolder2 source = candidate.source;
                     if (source.maxX == this.cursorX && source.maxY == this.cursorY) {
                        found = candidate;
                     }
                  }

                  if (found != null && found != this.focusedMarker) {
                     this.selectMarker(found);
                     // Choosing a marker adds 150 ms to the throttle so the cursor does not slide
                     // past it at once.
                     this.nextActionTime = System.currentTimeMillis() + 150L;
                     return;
                  }
               } else if (getMapType() != 4) {
                  if (getMapType() != 2) {
                     return;
                  }

                  detailLabel.setText3("");
                  // Distance is measured from the cursor widget's last placed position to each
                  // marker centre; 11110 only starts the search.
                  int cursorLeft = this.cursor.x;
                  int cursorTop = this.cursor.y;
                  double nearestDistance = 11110.0;
                  TownMapCursor nearest = null;

                  for(Widget widget : (ArrayList<Widget>)markers) {
                     if (!(widget instanceof TownMapCursor)) {
                        continue;
                     }

                     TownMapCursor candidate = (TownMapCursor)widget;
                     double distance = AddressUtil.distance(cursorLeft, cursorTop, candidate.width / 2 + candidate.x, candidate.height / 2 + candidate.y);
                     if (distance < nearestDistance) {
                        nearest = candidate;
                        nearestDistance = distance;
                     }
                  }

                  int pixelScale = this.scale;
                  // A marker within scale*8 pixels (32 at scale 4) is selected; when the nearest
                  // one is already focused it stays selected, and the selection is cleared only
                  // when nothing is that close.
                  if (nearest != null && nearestDistance <= (double)(pixelScale * 8) && nearest != this.focusedMarker) {
                     this.selectMarker(nearest);
                     this.nextActionTime = System.currentTimeMillis() + 150L;
                     return;
                  }

                  if (!(nearestDistance > (double)(pixelScale * 8))) {
                     return;
                  }
               } else {
                  detailLabel.setText3("");
                  TownMapCursor found = null;

                  for(Widget widget : (ArrayList<Widget>)markers) {
                     if (!(widget instanceof TownMapCursor)) {
                        continue;
                     }

                     TownMapCursor candidate = (TownMapCursor)widget;
                     SlotHolder2 source = candidate.source;
                     // Markers whose source minY is 0 are never chosen here.
                     if (source.minY == 0 || source.maxX != this.cursorX || source.maxY != this.cursorY) {
                        continue;
                     }

                     found = candidate;
                  }

                  if (found != null && found != this.focusedMarker) {
                     this.selectMarker(found);
                     this.nextActionTime = System.currentTimeMillis() + 150L;
                     return;
                  }
               }

               // Reached when the branch above found no new marker to select.
               this.selectMarker((TownMapCursor)null);
               return;
            }

            // A glyph value of -1 means no name for the tile.
            if (ResourceLoader2.getInstance().glyphTable[tileY][tileX] == -1) {
               nameLabel.setText3("");
            } else {
               nameLabel.setText3(Strings2.format((ResourceLoader2.getInstance().glyphTable[tileY][tileX] & 0xff) + 141000, ""));
            }
         }

         this.updateDetailLabel();
         return;
      }

      nameLabel.setText3(Strings2.get(7912));
      detailLabel.setText3("");
   }

   @Override
   public final boolean handleInput(KeyEvent2 event) {
      if (ConversionUtils.isFlagEnabled(event.type) && event.isDown()) {
         int keyCode = event.keyCode;
         if (DateFormats.matchesInput(keyCode, ActionTypes.CONFIRM)) {
            TownMapCursor marker = this.focusedMarker;
            if (marker != null) {
               marker.state.dispatchChange();
               return true;
            }

            if (this.cursorX == 21 && this.cursorY == 13 && getMapType() == 0) {
               // Setting floor 3 to -1 makes the +1 below wrap to 0, so floors go 0, 1, 2, 3, 0;
               // rebuildMap then stores the new floor.
               if (this.floor == 3) {
                  this.floor = -1;
               }

               this.rebuildMap(getMapType(), this.floor + 1);
               return true;
            }

            // With a null selection nothing is sent, but the key still counts as handled.
            this.selectDestination(this.selectedDestination);
            return true;
         }

         if (DateFormats.matchesInput(keyCode, ActionTypes.BACK)) {
            this.host.toggleConfirm(false, (DelayedTaskRunnable)null);
            return true;
         }

         if (keyCode == 66 && getMapType() == 0) {
            if (this.floor == 3) {
               this.floor = -1;
            }

            this.rebuildMap(getMapType(), this.floor + 1);
            return true;
         }
      }

      return super.handleInput(event);
   }
}
