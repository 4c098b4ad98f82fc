/*
 * Runs one auction-row action chosen by the code given at construction. Code 0 copies the entity
 * id to the clipboard and shows a message, 1 opens a web page for that id, and 2 sends an
 * OfferWithdrawPacket carrying the id. Any other code falls through to a targeted packet with
 * value 1.
 */
package app.core;

public final class AuctionAction implements Runnable {
    public final int action;
    public final UnitStats auction;

    public AuctionAction(UnitStats auction, int action) {
        this.action = action;
        this.auction = auction;
    }

    @Override
    public final void run() {
        UnitStats auction = this.auction;
        switch (action) {
            case 0: {
                GameUtils.copyToClipboard(String.valueOf(auction.entity));
                App.instance.showMessage("Auction id copied to clipboard");
                return;
            }
            case 1: {
                ServiceRegistry2.inputManager.openUrl("https://auctions.example/zh/auctions/" + auction.entity);
                return;
            }
            case 2: {
                GameSession session = AppState.licenseState;
                TimeSpan entity = auction.entity;
                ClientConnection2 connection = session.connection;
                OfferWithdrawPacket writer = new OfferWithdrawPacket();
                writer.bufferSource = entity;
                connection.sendPacket(writer);
                return;
            }
            case 3: {
                break;
            }
            default: {
                break;
            }
        }
        // Only codes other than 0, 1 and 2 reach this line, because those three cases return
        // early.
        AppState.licenseState.sendTargetedPacket(auction.entity, (short) 1);
    }
}
