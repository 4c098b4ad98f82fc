/*
 * On page selection, sends a ShopPageRequest carrying the value over the license state's
 * connection, then refills the owner's table for that value.
 */
package app.core;

import java.util.Collections;

// Sends the selected value, then updates the owner with it.
public final class ValueChangeTask extends PagerWidget
{
    public final BuildTask owner;

    public ValueChangeTask(BuildTask owner)
    {
        super(10, 15, true);
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int value)
    {
        ClientConnection2 connection = AppState.licenseState.connection;
        ShopPageRequest payLoad3 = new ShopPageRequest();
        payLoad3.value = value;
        connection.sendPacket(payLoad3);
        // Runs right after sending, with an empty list, without waiting for any reply.
        owner.owner.fillTable(value, Collections.emptyList(), true);
    }
}
