/*
 * Item slot on a gem screen that accepts a dropped item only when its resolved id is among the
 * screen's 17 banner ids. A drop does one of three things. It fills the slot directly, opens an
 * amount dialog for a stack above one, or clears the slot when the entry is null. Whenever the
 * item is set, the screen's gem display is refreshed from the amount slider's item, except on the
 * screen's detail slider slot.
 */
package app.core;

public final class GemSlot extends ItemSlotBase {
    public TimeSpan item;
    public final MysteriousGemScreen inventory;
    /**
     * Ignores the listener and only reapplies the fixed 100 by 100 size.
     */
    @Override
    public void setListener(SharedLoggerContract event){
        setDefaultSize();
    }
    @Override
    public void onDrop(ItemEntry entry){
        // The detail slider slot ignores every drop.
        if(this==inventory.detailSlider)return;
        short itemRef=0;
        TimeSpan droppedItem;
        if(entry!=null){
            GameItem tmpcomp2 = entry.info;
            if(tmpcomp2==null)return;
            SlotInfo treeload = entry.source;
            // Works on a copy of the 17 banner ids. The loop below stops at the highest matching
            // index and leaves sumcur at -1 when nothing matches.
            short []townop = new short[17];
            System.arraycopy(MysteriousGemScreen.bannerIds,0,townop,0,17);
            short codename = GameUtils.resolveItemId(treeload.slot);
            int tosumadd = 17;
            int sumcur = -1;
            // search the banner ids from the last one down
            while(tosumadd>0){
                if(townop[tosumadd-1]==codename){sumcur=tosumadd-1;break;};
                tosumadd--;
            };
            if(sumcur<0){
                // A rejected item only produces a notice; the slot keeps its current contents.
                AppState.licenseState.notifyGame(Strings2.get(0x1790));
                return;
            };
            itemRef=treeload.slot;
            short amount = treeload.level;
            // The stack size is capped before use, e.g. a stack of 12000 is handled as 9999.
            if(amount>9999){amount=9999;};
            if(amount>1){
                // An amount dialog that is already attached is shown again instead of a second one
                // being created. In both branches the slot is not filled here.
                AmountDialog panelUnderMouse = (AmountDialog)ItemTooltipUtil.findChildOfType(App.instance,AmountDialog.class);
                if(panelUnderMouse!=null){
                    DialogRegistry.show(panelUnderMouse);
                    return;
                }else{
                    String msg2=Strings2.format(0x216A,Strings2.get(tmpcomp2.nameId));
                    // The starting amount is the smaller of the cost slider's quantity and the
                    // stack size, e.g. a quantity of 5 with a stack of 20 gives 5.
                    AmountDialog confirm = new AmountDialog(msg2,(inventory.costSlider.quantity<=amount)?(int)inventory.costSlider.quantity:(int)amount,new ValueCallback2(this,entry,6),this);
                    App.instance.attach(confirm);
                    return;
                }
            };
            setItem(treeload.kind,itemRef,amount);
            droppedItem=treeload.timeSpan;
        }else{
            // A null entry clears the slot with kind 0, id 0 and quantity 0.
            setItem((byte)0,itemRef,(short)0);
            droppedItem=TimeSpan.ZERO;
        };
        item = droppedItem;
        return;
    }
    public void setDefaultSize(){
        AppState.initPlatform();setPreferredSize(100,100);setMinimumSize(100,100);setMaxSize(100,100);
    }
    @Override
    public void setItem(byte i,short a, short quantity){
        // item is reset before delegating, so onDrop assigns item only after calling setItem.
        item=TimeSpan.ZERO;
        super.setItem(i,a,quantity);
        if(this!=inventory.detailSlider){
            if(inventory.amountSlider!=null){
                if(inventory.detailSlider!=null){
                    short ctlamount = inventory.amountSlider.itemId;
                    // Ids below 1 mean no item, and the display then falls back to gem 0 below.
                    if(ctlamount>=1){
                        short detailele = GameUtils.resolveItemId(ctlamount);
                        for(int counter=0;counter<17;counter++){
                            // labelIds runs parallel to bannerIds, so the first banner match picks
                            // the label shown.
                            if(MysteriousGemScreen.bannerIds[counter]==detailele){inventory.showGem(MysteriousGemScreen.labelIds[counter]);return;};
                        };
                    };
                    inventory.showGem((short)0);
                }
            }
        };
    }
    /**
     * Starts empty with zero ids and TimeSpan.ZERO, then applies insets of 25, the large size and
     * the "item-slot" label.
     */
    public GemSlot(MysteriousGemScreen gemScreen) {
        super((short)0,TimeSpan.ZERO,(short)0,(short)0,(boolean)false);
        this.inventory=gemScreen;
        AppState.initPlatform();
        item=TimeSpan.ZERO;
        AppState.initPlatform();insetX=25;insetY=25;setLargeSize();setLabel("item-slot");
    }
}
