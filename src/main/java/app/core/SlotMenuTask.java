/*
 * Carries out one slot-menu action for an item entry, chosen by mode. Modes 0 and 2 set the
 * channel at the entry's source slot to 0, show message 1416 with the entry text and pass the
 * entry to the owner panel. Mode 1 and every other mode open a numbered menu with one entry per
 * unit of team.context.weight. Each entry gets an ItemActionTask with flag 0, anchored to
 * dropButton, or flag 1, anchored to unequipButton.
 */
package app.core;

public final class SlotMenuTask implements Runnable
{

  public final int mode;
  public final InventoryItemPanel owner;
  public final ChannelBank team;
  public final ItemEntry subject;

  public SlotMenuTask( int mode, InventoryItemPanel owner, ChannelBank team,
                         ItemEntry cell )
  {
    this.mode = mode;
    this.owner = owner;
    this.team = team;
    this.subject = cell;
  }

  @Override
  public final void run()
  {
    ButtonFactory b2;
    final ItemEntry sel = this.subject;
    final ChannelBank team = this.team;

    WrappingFilter filter;
    switch( mode )
    {
      case 0:
      {
        team.setChannelValue( sel.source.slot, (short) 0 );
        App.instance.showMessage( Strings2.format( 1416, sel.getText() ) );
        owner.setItem( sel );
        break;
      }

      case 1:
      {
        filter = new WrappingFilter();
        int i = 0;
        // Example: weight 3 gives the labels 1, 2 and 3 for indices 0 to 2; a weight of 0 or less
        // opens an empty menu.
        while( i < team.context.weight )
        {
          b2 = new ButtonFactory( Strings2.format( 1413, "" + ( i + 1 ) ) );
          b2.action = new ItemActionTask( owner, sel, i, team, 0 );
          filter.add( b2 );
          ++i;
        }

        KeyboardMenuManager.openMenu( filter, owner.dropButton );
        break;
      }

      case 2:
      {
        team.setChannelValue( sel.source.slot, (short) 0 );
        App.instance.showMessage( Strings2.format( 1416, sel.getText() ) );
        owner.setItem( sel );
        break;
      }

      default:
      {
        filter = new WrappingFilter();
        int i = 0;
        while( i < team.context.weight )
        {
          // Labels are 1-based while the index passed to ItemActionTask stays 0-based.
          b2 = new ButtonFactory( Strings2.format( 1413, "" + ( i + 1 ) ) );
          b2.action = new ItemActionTask( owner, sel, i, team, 1 );
          filter.add( b2 );
          ++i;
        }

        KeyboardMenuManager.openMenu( filter, owner.unequipButton );
      }
    }
  }
}
