/*
 * The slot comes from the index: indexes 0 and 2 both drop onto parentSlots[2], and 1 and every
 * other value, negative ones included, drop onto parentSlots[0].
 */
package app.core;

/**
 * Runnable that drops {@code request} on one of the owner's parent slots; {@code index} selects
 * the slot.
 */
public final class BreedParentDropTask implements Runnable {
    public final int index;
    public final BreedPanel owner;
    public final Unit2 request;

    public BreedParentDropTask(BreedPanel owner, Unit2 request, int index) {
        this.index = index;
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run() {
        // Branch 2 and the default branch act like 0 and 1, apart from first reading
        // MonsterPartyFrame.INITIAL_INDEX into a local.
        switch (index){
            case 0:
                owner.parentSlots[2].tryDropOn(request);
                break;

            case 1:
                owner.parentSlots[0].tryDropOn(request);
                break;

            case 2: {
                int initialIndex = MonsterPartyFrame.INITIAL_INDEX;
                owner.parentSlots[2].tryDropOn(request);
                break;
            }

            default: {
                int initialIndex = MonsterPartyFrame.INITIAL_INDEX;
                owner.parentSlots[0].tryDropOn(request);
            }
        }
    }
}
