/*
 * Battle notice action keyed by a one-byte opcode. applyRenderState turns that opcode into one of
 * four effects: notice text, a dialog with a follow-up task, a queued animation, or a direct
 * change to a unit. The constructors split opcodes into groups. 0x13 and 0x15 need a Callback5. 4,
 * 6, 0x14, 0x1e, 0x24 and 0x25 need a short parameter. 0x27 also has its own two-argument
 * constructor, and the single-byte constructor takes any opcode outside the first two groups.
 * Text-producing cases break to one showNotice call at the end, while the other cases return
 * early.
 */
package app.core;

public final class NoticeAction extends FlaggedNode implements BatchDrawer {


    public final byte opcode5;
    public final Callback5 argument;
    public final short param;
    public final TimeSpan target;


    /**
     * Opcodes without an argument. Rejecting both argument groups means argument and param are
     * only ever set for the opcodes that read them.
     */
    public NoticeAction(byte x) {
        if(isArgOpcode(x) || isSimpleOpcode(x)){
            throw new IllegalArgumentException();
        }else{
            opcode5 = x;
            argument = null;
            param = 0;
            target = TimeSpan.ZERO;
        }
    };
    /**
     * Only opcodes 2 and 23 report not blocked; every other value returns true.
     */
    @Override
    public boolean isBlocked() {
        byte tmpCode = opcode5;
        return (tmpCode != 2 && tmpCode != 23);
    };
    /**
     * Accepts only 0x27 (case 39). offset is not stored, so the result has the same fields as one
     * built by the single-byte constructor.
     */
    public NoticeAction(byte x, int offset) {
        if(x!=0x27){
            throw new IllegalArgumentException();
        }else{
            opcode5 = x;
            param = 0;
            argument = null;
            target = TimeSpan.ZERO;
        }
    };
    /**
     * For opcodes 0x13 and 0x15, cases 19 and 21, whose notice text includes the callback's
     * toString().
     */
    public NoticeAction(byte x, Callback5 ds) {
        if(!isArgOpcode(x)){
            throw new IllegalArgumentException();
        }else{
            opcode5 = x;
            param = 0;
            argument = ds;
            target = TimeSpan.ZERO;
        }
    };
    /**
     * For opcodes 0x04, 0x06, 0x14, 0x1e, 0x24 and 0x25, i.e. cases 4, 6, 20, 30, 36 and 37, the
     * only cases that read idx.
     */
    public NoticeAction(byte x, short idx){
        if(!isSimpleOpcode(x)){
            throw new IllegalArgumentException();
        }else{
            opcode5 = x;
            argument=null;
            param=idx;
            target=TimeSpan.ZERO;
        }
    }
    public static boolean isSimpleOpcode(byte code){
        return code== 4 || code== 6 || code== 0x14 || code== 0x1e || code== 0x24 || code== 0x25;
    }
    public static boolean isArgOpcode(byte code){
        return code==0x13 || code==0x15;
    }
    /**
     * Every NoticeAction reports the same kind code, 0x56.
     */
    @Override
    public byte getKind() { return 0x56; }
    @Override
    public void applyRenderState(BattleUnit sourceRef, BattleUnit targetRef, boolean isLeader, boolean alwaysTrue, short lastTurnEnergy, boolean colorblindMode, BattleScreen2 screen, FlagSet tagId){
        // Fields are copied to locals. Only cases 19 and 21 read ds, only the short-parameter
        // cases read idx, and only case 39 reads target.
        byte op = this.opcode5;
        Callback5 ds = argument;
        short idx = this.param;
        String str;
        switch (op) {
            case 0:
                // Cases 0, 1 and 13 pass a tile-adjusted id through romText instead of a fixed
                // string id.
                str = Strings2.romText((byte)2, TextStyle2.STYLE_DEFAULT, 14, screen.battle.adjustForTile(24, targetRef), targetRef.getName());
                break;
            case 1:
                str = Strings2.romText((byte)2, TextStyle2.STYLE_DEFAULT, 14, screen.battle.adjustForTile(15, targetRef), targetRef.getName());
                break;
            case 2:
                str = Strings2.format(200416, targetRef.getName());
                break;
            case 3: {
                // Shows the same text as case 5, but through showMessage. It also queues a reveal
                // animation and skips the final notice.
                screen.showMessage(Strings2.format(200489, targetRef.getName()));
                RevealAnimation anim = new RevealAnimation(targetRef);
                anim.prepare();
                screen.queueEvent(anim);
                return;
            }
            case 4:
                // The param offsets a string id, e.g. idx 3 reads string 210003 here and 110003 in
                // case 6, and both go into template 200587.
                str = Strings2.format(200587, targetRef.getName(), Strings2.get(idx + 210000));
                break;
            case 5:
                str = Strings2.format(200489, targetRef.getName());
                break;
            case 6:
                str = Strings2.format(200587, targetRef.getName(), Strings2.get(idx + 110000));
                break;
            case 7:
                str = Strings2.format(200499, targetRef.getName());
                break;
            case 8:
                // Dialog cases attach a follow-up task and return without a notice. This one names
                // both the source and the target.
                screen.showDialog(Strings2.romText((byte)2, TextStyle2.STYLE_DEFAULT, 14, screen.battle.computeMoveCost(651, sourceRef, targetRef), sourceRef.getName(), targetRef.getName()), new ActionTask15(screen, targetRef, 4));
                return;
            case 9:
                // Opcode 9 shows two dialogs: its own with task code 7, then case 10's with task
                // code 8.
                screen.showDialog(Strings2.format(16807032, targetRef.getName()), new ActionTask15(targetRef, screen, 7));
                // falls through: the case 10 dialog follows
            case 10:
                screen.showDialog(Strings2.format(16807033, targetRef.getName()), new ActionTask15(screen, targetRef, 8));
                return;
            case 11:
                screen.showDialog(Strings2.format(16807034, targetRef.getName()), new ActionTask15(screen, targetRef, 9));
                return;
            case 12:
                screen.showDialog(Strings2.format(16807035, targetRef.getName()), new ActionTask15(screen, targetRef, 10));
                return;
            case 13:
                screen.showDialog(Strings2.romText((byte)2, TextStyle2.STYLE_DEFAULT, 14, screen.battle.adjustForTile(369, targetRef), targetRef.getName()), new ConfirmAction(targetRef, screen, sourceRef));
                return;
            case 14:
                str = Strings2.format(16807040, sourceRef.getName());
                break;
            case 15:
                screen.showDialog(Strings2.format(16807041, targetRef.getName()), new ActionTask15(screen, targetRef, 11));
                return;
            case 16:
                str = Strings2.format(16807042, sourceRef.getName());
                break;
            case 17:
                screen.showDialog(Strings2.format(16807043, targetRef.getName()), new ActionTask15(screen, targetRef, 12));
                return;
            case 18:
                str = Strings2.format(200513, targetRef.getName());
                break;
            case 19:
                // ds is non-null only through the Callback5 constructor, the only one that accepts
                // opcode 0x13 or 0x15.
                str = Strings2.format(200524, targetRef.getName(), ds.toString());
                break;
            case 20:
                // idx is looked up as an item id, and that item's name string is inserted.
                str = Strings2.format(16807044, targetRef.getName(), Strings2.get(ItemRegistry2.INSTANCE.getOrCreate(idx).nameId));
                break;
            case 21:
                str = Strings2.format(200526, targetRef.getName(), ds.toString());
                break;
            case 22: {
                MenuShowAnimation vX = new MenuShowAnimation(targetRef);
                vX.prepare();
                screen.queueEvent(vX);
                return;
            }
            case 23:
                // Turns on the session's auto-end option, then sends command 0x425 with the
                // battle's player index to the active screen.
                screen.battle.getSession().options.autoEnd = true;
                AppState.gameLoop.screen.onCommand(screen.battle.getPlayerIndex(), (short)0x425);
                return;
            case 24: {
                // The template receives an array with the item name first and the unit name
                // second.
                String[] args = new String[2];
                ItemRegistry2 registry = ItemRegistry2.INSTANCE;
                byte itemKey = targetRef.getItemKey();
                args[0] = Strings2.get(registry.getOrCreate(itemKey).nameId);
                args[1] = targetRef.getName();
                str = Strings2.format(200575, args);
                break;
            }
            case 25:
                str = Strings2.format(200576, targetRef.getName());
                break;
            case 26:
                screen.showDialog(Strings2.format(200636, sourceRef.getColoredTitle(), targetRef.getColoredTitle()), new ConfirmAction(screen, sourceRef, targetRef, 3));
                return;
            case 27:
                screen.showDialog(Strings2.format(200637, sourceRef.getColoredTitle(), targetRef.getColoredTitle()), new ActionTask15(screen, sourceRef, 5));
                return;
            case 28:
                screen.showDialog(Strings2.format(200638, sourceRef.getColoredTitle(), targetRef.getColoredTitle()), new ConfirmAction(screen, sourceRef, targetRef, 1));
                return;
            case 29:
                // Only deactivates the target unit, with no text.
                targetRef.setActive(false);
                return;
            case 30:
                str = Strings2.format(200653, targetRef.getName(), RecordRegistry.getInstance().getOrCreate(idx).getDisplayName());
                break;
            case 31:
                screen.showDialog(Strings2.format(200659, sourceRef.getColoredTitle(), targetRef.getColoredTitle()), new TaskRunner13(0));
                return;
            case 32:
                str = Strings2.format(200577, targetRef.getName());
                break;
            case 33:
                // Cases 33 and 34 hand the target and screen to DuelUtils and return.
                DuelUtils.attachListener(14, targetRef, screen, Strings2.format(200578, targetRef.getName()));
                return;
            case 34:
                DuelUtils.setFormattedLabel(targetRef, 200612, screen);
                return;
            case 35: {
                // Queues a notice scene wrapped in transition op 3, then still reaches the final
                // notice with both colored titles.
                NoticeScene event = new NoticeScene(sourceRef);
                event.addPruneHook(targetRef);
                event.prepare();
                screen.enqueue(new TransitionOp((byte)3, event));
                str = Strings2.format(200662, sourceRef.getColoredTitle(), targetRef.getColoredTitle());
                break;
            }
            case 36:
                // idx is narrowed to a byte type id, and that type's localized name fills the
                // dialog.
                screen.showDialog(Strings2.format(200664, targetRef.getColoredTitle(), PokemonType.fromId((byte)idx).getLocalizedName()), new ActionTask15(screen, targetRef, 6));
                return;
            case 37: {
                // idx is narrowed to a byte, e.g. 300 becomes 44. The panel refresh is posted only
                // while a screen is active.
                sourceRef.actionPoints = (byte)idx;
                ScreenBase activeScreen = AppState.gameLoop.screen;
                if(activeScreen!=null){
                    ServiceRegistry2.soundPool.post(new UnitPanelRefreshTask(sourceRef,activeScreen,3));
                }
                return;
            }
            case 38:
                str = Strings2.format(200674, targetRef.getColoredTitle(), Strings2.get(111060));
                break;
            case 39: {
                // Scans every player module. Composite modules map the target to a slot index
                // through getCost, with -1 meaning absent, and list rows match when their kind
                // equals the target. The found==null checks keep the first hit.
                Module [] ay = screen.battle.playerStates;
                int curmodule;
                TimeSpan wanted = target;
                Module found = null;
                curmodule=0;
                // first module holding the target item
                while(true){
                    if(curmodule>=ay.length)break;
                    Module module = ay[curmodule];
                    if((module instanceof CompositeModule) && (found==null)){
                        byte cost = module.getCost(wanted);
                        if(cost!=-1){found=module.getSlotAt(cost);};
                    }else{
                        if((module instanceof ListItemRow)&&(found==null)){
                            ListItemRow row=(ListItemRow)module;
                            if(row.kind.equals(wanted)){found=row;};
                        };
                    };
                    curmodule+=1;
                };
                System.out.println(wanted);
                // An empty string stands in for the title when no module holds the target.
                str = Strings2.format(200676,sourceRef.getName(),(found!=null)?found.getTitle():"");
                break;
            }
            default:
                // Any other opcode does nothing.
                return;
        }
        // Reached only by cases that set str.
        screen.showNotice(str);
    };
}
