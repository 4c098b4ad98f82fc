/*
 * Applies one update to a host, chosen by the code given at construction. Code 0 steps every
 * animation channel, codes 1 to 12 set the host's colour mode, and any other code sends a chat
 * command naming the species id of the host's pokemon.
 */
package app.core;

public final class TypeUpdater implements Runnable {

    public final int typeCode;
    public final Host target;

    public TypeUpdater(Host mainState, int typeCode) {
        this.typeCode = typeCode;
        this.target = mainState;
    }

    @Override
    public final void run() {
        switch (typeCode) {
            case 0: {
                // Run every channel, then copy the first channel's state into the second
                for (AnimationChannel channel : target.channels) {
                    channel.run();
                }
                // The copy comes after the loop, so the second channel ends with the first
                // channel's value, last value and delta, replacing whatever its own run produced.
                // The host needs at least two channels or this indexing throws.
                AnimationChannel copy = target.channels[1];
                AnimationChannel source = target.channels[0];
                copy.value = source.value;
                copy.lastValue = source.lastValue;
                copy.delta = source.delta;
                break;
            }
            case 1: {
                target.mode = ColorMode.RED;
                break;
            }
            case 2: {
                target.mode = ColorMode.GREEN;
                break;
            }
            case 3: {
                target.mode = ColorMode.BLUE;
                break;
            }
            case 4: {
                target.mode = ColorMode.YELLOW;
                break;
            }
            case 5: {
                target.mode = ColorMode.CYAN;
                break;
            }
            case 6: {
                target.mode = ColorMode.MAGENTA;
                break;
            }
            case 7: {
                target.mode = ColorMode.BLUE;
                break;
            }
            case 8: {
                target.mode = ColorMode.GREEN;
                break;
            }
            case 9: {
                target.mode = ColorMode.ORANGE;
                break;
            }
            case 10: {
                target.mode = ColorMode.PURPLE;
                break;
            }
            case 11: {
                target.mode = ColorMode.WHITE;
                break;
            }
            case 12: {
                target.mode = ColorMode.BLACK;
                break;
            }
            default: {
                // Reached by negative codes and by codes above 12; with species id 25 the text
                // sent is "//clonepokemon 25".
                String command = "//clonepokemon " + target.pokemon.stats.speciesId;
                AppState.licenseState.sendChat(command);
                break;
            }
        }
    }
}
