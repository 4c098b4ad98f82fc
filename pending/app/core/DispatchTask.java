package app.core;

/**
 * Runnable for one deferred action picked by op. ref is cast to the type that op expects, and val
 * carries its short argument.
 */
public final class DispatchTask implements java.lang.Runnable
{
    public final int op;
    public final java.lang.Object ref;
    public final short val;

    public DispatchTask(java.lang.Object ref, short s, int op)
    {
        this.op = op;
        this.ref = ref;
        this.val = s;
    }

    /**
     * Sets the same fields as the other constructor, with the short argument first.
     */
    public DispatchTask(short s, java.lang.Object ref, int op)
    {
        this.op = op;
        this.val = s;
        this.ref = ref;
    }

    @Override
    public final void run()
    {
        short val = this.val;
        java.lang.Object ref = this.ref;
        switch (this.op)
        {
            // Any op without its own case treats ref as an ActionPacket.
            default:
            {
                ActionPacket packet = (ActionPacket) ref;
                int type = ActionPacket.DEFAULT_INDEX;
                GameSession session = packet.getSession();
                byte opcode = packet.opcode;
                byte slot = packet.slot;
                // getClass() only forces a NullPointerException here when the packet has no
                // session.
                session.getClass();
                // Opcode 35 opens screen type 54, and every other opcode opens type 53.
                if (opcode == (byte) 35)
                {
                    type = 54;
                }
                else
                {
                    type = 53;
                }
                ScreenRequest request = new ScreenRequest(type, val, (short) 0);
                request.callback = new SessionCallback(session, slot, 2);
                AppState.gameLoop.enqueue(request);
                break;
            }
            case 1:
            {
                DialogLayout2 dialog = (DialogLayout2) ref;
                ColorValue col1 = DialogLayout2.DEFAULT_LIMIT;
                dialog.selectCell(val);
                break;
            }
            case 0:
            {
                TaskRunner9 runner = (TaskRunner9) ref;
                runner.getClass();
                GameSession session = AppState.licenseState;
                ItemShopPanel panel = (ItemShopPanel) runner.target;
                session.connection.sendPacket(new ShortPairPacket((byte) 0, panel.selectedItem.getId(), val));
                panel.actionBar.setState(1);
                break;
            }
            case 2:
            {
                ActionTarget target = (ActionTarget) ref;
                // Fails fast with a NullPointerException when target is null.
                target.getClass();
                GameSession session = AppState.licenseState;
                byte slotIndex = target.slotIndex;
                byte dex = ((MonsterInfo) target.holder.value).dexId;
                session.connection.sendPacket(new BytePairShortPacket(slotIndex, dex, val));
                target.selectedValue = val;
                // Removes the last entry of the owner's value list
                ShortList list = target.owner.values;
                int size = list.size;
                int last = size - 1;
                list.checkIndex(last);
                if (last >= 0)
                {
                    int count = list.size;
                    if (last < count)
                    {
                        if (last == 0)
                        {
                            short[] items = list.items;
                            System.arraycopy(items, 1, items, 0, count - 1);
                        }
                        else if (count - 1 != last)
                        {
                            short[] items = list.items;
                            System.arraycopy(items, size, items, last, count - size);
                        }
                        // With last == 0 the copy above moves count - 1 = 0 items, so shrinking
                        // size alone drops the entry.
                        list.size--;
                        break;
                    }
                }
                // Reached only for an empty list, where last is -1.
                throw new ArrayIndexOutOfBoundsException(last);
            }
            case 5:
            {
                MonsterPartyFrame frame = (MonsterPartyFrame) ref;
                frame.selectedIndex = val;
                frame.showSlotMenu(false);
                break;
            }
            case 3:
            {
                LineupKind kind = (LineupKind) ref;
                ColorValue[] col2 = Host.palette;
                // Sends the setnature chat command with val and the kind's label in upper case.
                AppState.licenseState.sendChat(DuelUtils.joinWithInt("//setnature ", val, " ").append(kind.getLabel().toUpperCase()).toString());
                break;
            }
            case 4:
            {
                CardType cardType = (CardType) ref;
                ColorValue[] col3 = Host.palette;
                // Sends the addparticle chat command with val and the card type's code.
                AppState.licenseState.sendChat(DuelUtils.joinWithInt("//addparticle ", val, " ").append(cardType.code).toString());
                break;
            }
            case 6:
            {
                Category5 category = (Category5) ref;
                int flags1 = GameSession.DEFAULT_FLAGS;
                AppState.gameLoop.submit(AppState.licenseState.getWindow(category).select(val));
                break;
            }
        }
    }
}
