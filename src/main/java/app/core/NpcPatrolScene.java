/*
 * World scene that fills patrol routes with NPCs and moves them each frame. fillShorts with an
 * array starting 0x134 triggers a one-time spawn along every route. After that, setProgress
 * handles each NPC in order: it checks whether the NPC can keep walking, sidesteps it when
 * blocked, puts it back at the route start once it leaves the row range, and sometimes makes it
 * speak. isWalkable backs every movement choice by testing one neighbouring tile against the
 * primary entity and the level registry. elapsed is shared by all NPCs in a frame and reset after
 * the loop.
 */
package app.core;

import java.util.ArrayList;

public final class NpcPatrolScene extends WorldScene {
    /**
     * Guards startSpawning so the routes are populated only once.
     */
    public boolean started;
    public ArrayList routes;
    /**
     * Sums frame progress. Chat is considered only while it exceeds 0.1, and it is zeroed after
     * any frame that exceeds it.
     */
    public float elapsed;
    /**
     * Maps each NPC's cache key to the clock time of its last chat line.
     */
    public SerializableLongMap tileCache;
    /**
     * rangeMin and rangeMax bound the random index passed to the chat text format.
     */
    public int rangeMax;
    public int rangeMin;

    @Override
    public void fillShorts(short[] arr) {
        if (arr.length >= 1) {
            if(arr[0]==0x134)
                startSpawning();
        };
    }

    // spawns the entities of every route, only once
    public void startSpawning(){
        if(started)return;
        started = true;
        ArrayList s = this.routes;
        for (PatrolRoute segment : (ArrayList<PatrolRoute>) s) {
            short pos;
            // Spawning starts at row stride and stops 10 rows before tracking, each step adding
            // leading plus a small random extra. For example, stride 0, tracking 30 and leading 5
            // put the first NPC at row 0 and none past row 20.
            pos=segment.stride;
            while(pos<=segment.tracking-10){
                TileMapView view = (TileMapView)this.map;
                // x is random between size and offset, the same band the sidestep checks keep NPCs
                // inside.
                GlyphAttributes attrs = new GlyphAttributes(view.kind,view.dirX,view.dirY,false, (short)RandomUtil.nextIntInRange(segment.size,segment.offset),pos,(byte)0,segment.weight);
                NpcVariant myvar = new NpcVariant(IdleState.INSTANCE.nextId(),((TileMapView)this.map).kind,segment.dashes[RandomUtil.nextBelow(segment.dashes.length)],segment.weight,(byte)0,(byte)0,(byte)0,(byte)0,(byte)0,attrs,(short)0,(byte)0,false,false,null,EntityDefaults.initialState,EntityDefaults.initialFlags);
                // Each NPC is registered in the level entries under its cache key and also kept in
                // the route's list, which setProgress walks.
                AppState.levelInfo.entries.put((TimeSpan)myvar.cache,myvar);
                segment.entries.add(myvar);
                pos += segment.leading + RandomUtil.nextIntInRange(0, 2);
            };
        };
        return;
    }

    @Override
    public void setProgress(float progress){
        super.setProgress(progress);
        elapsed += progress;
        short baseX;
        short baseY;
        for (PatrolRoute route : (ArrayList<PatrolRoute>) this.routes) {
            for(Npc curNPC : (ArrayList<Npc>) route.entries){
                baseX = curNPC.stateData.tileX;
                baseY = curNPC.stateData.tileY;
                // route.weight doubles as the direction for isWalkable: 0 tests the tile at y+1
                // and 1 tests the tile at y-1.
                boolean parallelpatrol = NpcPatrolScene.this.isWalkable(route.weight,baseX,baseY);
                GlyphAttributes fixpoz = curNPC.stateData;
                boolean actionContinuePatrol=true;
                AnimationType actionoptions = null;
                int tmpposx = fixpoz.tileX;
                int tmpposy = fixpoz.tileY;
                if((parallelpatrol)&&(isWalkable((byte)-1,tmpposx,tmpposy))){ // the tile ahead along the route and the current tile are walkable
                    // An NPC that is already moving keeps its current motion and gets no new
                    // forward style.
                    if(curNPC.listenerSet.moving){actionContinuePatrol=false;};
                    if(actionContinuePatrol){
                        // The forward move is endStyle for weight 0 and startStyle for any other
                        // weight.
                        if(route.weight==0){actionoptions=route.endStyle;}else{actionoptions=route.startStyle;}
                    }
                } else {  // blocked: step sideways once no moves are queued
                    if (curNPC.listenerSet.commandQueue.isEmpty()) {
                        // Weight 0 tries right first, other weights try left first. Right needs x
                        // < offset and left needs x > size, which keeps x inside [size, offset].
                        if(route.weight==0){
                            if(isWalkable((byte)3,tmpposx,tmpposy) && tmpposx < route.offset){actionoptions = route.tailStyle;} // can it move right ?
                            else {
                                if ((isWalkable((byte) 2, tmpposx, tmpposy)) && (tmpposx > route.size)) { // can it move left ?
                                    actionoptions = route.midStyle;
                                }
                            };
                        }else{
                            if ((isWalkable((byte)2,tmpposx,tmpposy))&&(tmpposx > route.size)) { // can it move left ?
                                actionoptions = route.midStyle;
                            }
                            else {
                                if ((isWalkable((byte)3,tmpposx,tmpposy))&&(tmpposx < route.offset)) { // can it move right ?
                                    actionoptions = route.tailStyle;
                                };
                            };
                        };
                    }
                };
                if(actionoptions!=null){
                    // At most one style is queued per NPC per frame.
                    curNPC.listenerSet.queueMoves(actionoptions);
                };
                // Checked again after queueing; if moving is now set, the respawn and chat steps
                // below are skipped.
                if(curNPC.listenerSet.moving){actionContinuePatrol=false;};
                if(actionContinuePatrol){
                    // An NPC at or past either end row is put back at a random x. It goes to row
                    // stride for weight 0 and to row tracking otherwise.
                    if(fixpoz.tileY >= route.tracking) { // has finished patrol
                        fixpoz.setPosition(false,(short)RandomUtil.nextIntInRange(route.size,route.offset),(route.weight==0)?route.stride:route.tracking,(byte)0,route.weight);
                    }
                    else if (fixpoz.tileY <= route.stride){
                        fixpoz.setPosition(false,(short)RandomUtil.nextIntInRange(route.size,route.offset),(route.weight==0)?route.stride:route.tracking,(byte)0,route.weight);
                    };
                    if (elapsed > 0.1f){ // at most one line per NPC every 10 seconds, at a 1 in 20 chance
                        long now = Clock2.now;
                        int lastIndex = tileCache.indexOf((TimeSpan) curNPC.cache);
                        // An NPC missing from tileCache uses the map's defaultValue as its last
                        // chat time. The gap must exceed 10000, e.g. a last chat at 5000 and now
                        // at 16000 gives 11000, which passes.
                        boolean ck1 = (now - (lastIndex < 0 ? tileCache.defaultValue : tileCache.values[lastIndex]) > 10000L);
                        if(ck1 && RandomUtil.nextBelow(20)==0) {
                            // The time is recorded before the line is sent, which starts the next
                            // wait.
                            tileCache.putValue(Clock2.now, (TimeSpan) curNPC.cache);
                            String msg = Strings2.format(TextStyle2.STYLE_CHAT, 0x9f, RandomUtil.nextIntInRange(rangeMin, rangeMax));
                            AppState.inputHandler.handle((TimeSpan) curNPC.cache, msg);
                        };
                    };
                };
            };
        };
        // Reset only after every NPC has been handled, so all of them see the same elapsed value
        // in a frame.
        if (elapsed > 0.1f){
            elapsed = 0f;
        };
    }

    public boolean isWalkable(byte dir, int x, int y) {
        // Directions 0 to 3 shift to y+1, y-1, x-1 and x+1; any other value tests the given tile
        // itself.
        switch (dir) {
        case 0:
            y += 1;
            break;
        case 1:
            y -= 1;
            break;
        case 2:
            x -= 1;
            break;
        case 3:
            x += 1;
            break;
        }

        TileEntity tile = ((TileMapView)this.map).createTile(x, y,0);
        EntityRegistry registry = AppState.levelInfo;
        BaseEntity2 entity = registry.primary;
        // A tile holding the primary entity is blocked, e.g. with the primary at (4,7),
        // isWalkable(3, 3, 7) returns false.
        if (entity != null) {
            GlyphAttributes pos = entity.stateData;
            if (pos.tileX == x && pos.tileY == y) {
                return false;
            }
        }
        // Otherwise the tile is walkable only when the registry's anyMatch finds nothing for kind
        // 0 and that tile.
        return !registry.anyMatch((byte)0, tile);
    }

    public NpcPatrolScene(TileMapView x) {
        super(x);
    }
}
