package app.core;

public final class CreatureItemUseTask implements Runnable {
    public final Widget owner;

    public final PokemonInstance target;

    public final PacketHandler2 session;

    public final GameItem request;

    public final TimeSpan cell;

    public final boolean deferred;

    public CreatureItemUseTask(Widget owner, PokemonInstance target, PacketHandler2 session, GameItem request, TimeSpan cell, boolean deferred) {
        this.owner = owner;
        this.target = target;
        this.session = session;
        this.request = request;
        this.cell = cell;
        this.deferred = deferred;
    }

    @Override
    public final void run() {
        PokemonInstance target;
        // With no target the session is only reset.
        if ((target = this.target) == null) {
            this.session.reset();
        } else {
            Widget owner = this.owner;
            PacketHandler2 session = this.session;
            GameItem request = this.request;
            TimeSpan cell = this.cell;
            // Built up front so it can go to the confirm dialog or run directly.
            ActionCallback3 task = new ActionCallback3(session, request, cell, target, 9);
            // Deferred requests reset the session and signal the item and the target's stats; no dialog or
            // dispatch happens.
            if (this.deferred) {
                session.reset();
                session.handleSignal(request.itemId, target.stats);
            } else {
                short typeId = ItemCatalog.typeIdOf(request.itemId);
                // Type ids 5548..5564 that resolve to a PokemonType show a confirmation dialog and
                // return. Ids in that range without a type fall through.
                switch (typeId) {
                    case 5548:
                    case 5549:
                    case 5550:
                    case 5551:
                    case 5552:
                    case 5553:
                    case 5554:
                    case 5555:
                    case 5556:
                    case 5557:
                    case 5558:
                    case 5559:
                    case 5560:
                    case 5561:
                    case 5562:
                    case 5563:
                    case 5564:
                        PokemonType type;
                        if ((type = PokemonType.fromShortCode(typeId)) != null) {
                            App app = App.instance;
                            ConfirmDialog8 dialog = new ConfirmDialog8(Strings2.format(1438, "40", Strings2.get(request.nameId), target.getDisplayName(), type.toString()), task, owner);
                            dialog.dismissed = true;
                            app.showDialog(dialog);
                            return;
                        }
                }

                // Mode THREE dispatches at once. A locked item on a session that is not ready
                // opens the chooser. Otherwise the task runs now.
                if (request.resolveIconMode(session.isReady()) == CommandType.THREE) {
                    session.reset();
                    session.dispatch(request, cell, target);
                } else if (request.locked && !session.isReady()) {
                    session.reset();
                    MainHud.instance.openItemChooser(session, cell, target, (byte) -1);
                } else {
                    task.run();
                }

            }
        }
    }
}
