/*
 * A deferred sound request whose invoke queues one play through the account store. The index
 * decides which sound id is read from the payload and which factors and final argument are passed.
 */
package app.core;

public final class SoundPlayTask implements Action2
{
    public final int index;

    public final Object payload;

    public final float volume;

    public SoundPlayTask(float volume, int index, Object payload)
    {
        this.index = index;
        this.payload = payload;
        this.volume = volume;
    }

    @Override
    public final void invoke()
    {
        // Indexes 0 to 2 need a short[] payload and read element 0, 1 or 2, with final arguments
        // 2500, 2700 and 2900. Any other index needs a ScatterSkill payload and plays its owner's
        // unit id with factors 0.6 and 1.0 and final argument 200.
        switch (this.index)
        {
        case 0:
            short[] tvs1 = (short[]) this.payload;
            AppState.accountStore.queuePlay((byte) 2, (short) (1 & 0xFFFF),
            tvs1[0], true, this.volume, 1.0F, 0.5F, 2500);
            break;
        case 1:
            short[] tvs2 = (short[]) this.payload;
            AppState.accountStore.queuePlay((byte) 2, (short) (1 & 0xFFFF),
            tvs2[(byte) 1], true, this.volume, 1.0F, 0.5F, 2700);
            break;
        case 2:
            short[] tvs3 = (short[]) this.payload;
            AppState.accountStore.queuePlay((byte) 2, (short) (1 & 0xFFFF),
            tvs3[(byte) 2], true, this.volume, 1.0F, 0.5F, 2900);
            break;
        default:
            Scene particles = (ScatterSkill) this.payload;
            AppState.accountStore.queuePlay((byte) 2, //
                (short) (1 & 0xFFFF), //
                particles.owner.getUnitId(), true, this.volume, 0.6F, 1.0F, 200);
            break;
        }
    }

}
