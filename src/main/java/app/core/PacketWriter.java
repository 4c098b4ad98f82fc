/*
 * Writes objects into one shared ByteBuffer, with the layout chosen by kind. Kind 0 writes a
 * PokemonConfig: the queue count, then for each queued slot its key, species, ability, level, held
 * item and skill list, then the list count, each list item, and finally the type code. Every other
 * kind writes a ChunkState as its byte code, start, end and a dirty byte. Each put advances the
 * buffer's position, so the output is only as ordered as the calls.
 */
package app.core;


import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.function.Consumer;

public final class PacketWriter implements Consumer {
    public final int kind;
    public final ByteBuffer buffer;

    public PacketWriter(ByteBuffer byteBuffer, int i) {
        this.kind = i;
        this.buffer = byteBuffer;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                PokemonConfig pokemonConfig = (PokemonConfig) obj;
                IntKeyMap queue = pokemonConfig.actionQueue;
                ByteBuffer byteBuffer = this.buffer;
                // Counts and keys are cast to one byte, keeping only the low 8 bits: a size of 300
                // is written as 44.
                byteBuffer.put((byte) queue.size);
                for (int i : queue.keysArray()) {
                    byteBuffer.put((byte) i);
                    PokemonData data = (PokemonData) queue.get(i);
                    byteBuffer.putShort(data.speciesId);
                    byteBuffer.putShort(data.ability);
                    byteBuffer.put(data.level);
                    byteBuffer.putShort(data.heldItem);
                    ShortArrayList skills = data.skills;
                    byteBuffer.put((byte) skills.size);
                    for (short s : skills.toArray()) {
                        byteBuffer.putShort(s);
                    }
                }
                LinkedList arrayList = pokemonConfig.pokemonList;
                byteBuffer.put((byte) arrayList.size());
                // The list items go through a kind-1 writer on the same buffer, which takes the
                // default branch, so each item must be a ChunkState.
                arrayList.forEach(new PacketWriter(byteBuffer, 1));
                byteBuffer.put(pokemonConfig.type.code);
                return;
            default:
                ChunkState chunkState = (ChunkState) obj;
                ByteBuffer byteBuffer2 = this.buffer;
                byteBuffer2.put(chunkState.chunk.byteCode);
                byteBuffer2.putInt(chunkState.start);
                byteBuffer2.putInt(chunkState.end);
                // The flag is written as 1 or 0.
                byteBuffer2.put((byte) (chunkState.dirty ? 1 : 0));
                return;
        }
    }

    @Override
    public final Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
