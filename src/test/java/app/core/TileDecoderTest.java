package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;

/** ROM palettes: a header gives the data offset in 8-byte units, then RGB555 colours follow. */
public class TileDecoderTest {
    @Test
    public void rgb555ColoursExpandToOpaqueArgb() {
        assertEquals(0xFF0000F8, TileDecoder.toArgb((short) 0x7C00));
        assertEquals(0xFFF80000, TileDecoder.toArgb((short) 0x001F));
        assertEquals(0xFF00F800, TileDecoder.toArgb((short) 0x03E0));
        assertEquals(0xFF000000, TileDecoder.toArgb((short) 0));
    }

    @Test
    public void aPaletteIsReadFromTheOffsetItsHeaderGives() {
        ByteBuffer rom = ByteBuffer.allocate(37).order(ByteOrder.LITTLE_ENDIAN);
        rom.putShort(4, (short) 0xE003);   // the top three bits are not part of the offset
        rom.putShort(32, (short) 0x001F);
        rom.putShort(34, (short) 0x7C00);
        rom.put(36, (byte) 1);              // an odd trailing byte is dropped
        rom.position(4);
        TileDecoder decoder = new TileDecoder();
        decoder.read(rom, 8);
        assertEquals(32, decoder.dataOffset);
        int[] pixels = decoder.readPixels(new SizeSpec(0, (byte) 0, (byte) 0, 64));
        assertArrayEquals(new int[] {0xFFF80000, 0xFF0000F8}, pixels);
    }
}
