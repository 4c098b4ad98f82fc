package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Texture resource: a header followed by packed texel data.
 */

public final class TextureData
extends BaseLoader
{
	public TileType format;
	public short flags;
	public short height;
	public byte bits;
	public short width;
	public byte hasAlpha;
	public ByteBuffer buffer;

	/**************************************************************************
	 * Return the texels of this texture. 4 and 2 bit formats are unpacked
	 * to one texel per byte.
	 ****/

	public final byte[] decodePixels() {
		
		((Buffer) buffer).position(this.dataOffset);
		
		// Byte count of the packed data, computed before dividing by 8. For example, 64 x 32
		// texels at 4 bits per pixel gives 1024 bytes.
		int length = this.height * this.width * this.format.bitsPerPixel / 8;
		byte[] nibbleData = new byte[length];
		
		buffer.get(nibbleData);

		// MEDIUM data goes through splitNibbles. Each SMALL byte becomes four texels, so that
		// result is four times length.
		if (this.format == TileType.MEDIUM)
			nibbleData = GameDataKt.splitNibbles(nibbleData);
		else if (this.format == TileType.SMALL) {
			
			// Create an array to hold the unpacked values (one element per packed value)
		    byte[] unpackedTwoBitValues = new byte[length * 4];

		    // Unpack each byte into four 2-bit values
		    for (int i = 0, j = 0; i < length; i++, j += 4) {
		        // Extract the four 2-bit values from the byte (0, 1, 2, 3)
		        unpackedTwoBitValues[j] = (byte)(nibbleData[i] & 0x03);       // 1st 2 bits (0)
		        // Texels are taken from the low bits up, so 0xE4 unpacks to 0, 1, 2, 3.
		        unpackedTwoBitValues[j + 1] = (byte)((nibbleData[i] >> 2) & 0x03);  // 2nd 2 bits (1)
		        unpackedTwoBitValues[j + 2] = (byte)((nibbleData[i] >> 4) & 0x03);  // 3rd 2 bits (2)
		        unpackedTwoBitValues[j + 3] = (byte)((nibbleData[i] >> 6) & 0x03);  // 4th 2 bits (3)
		    }
			nibbleData = unpackedTwoBitValues; 
		}

		return nibbleData;
	}



	@Override
	public final void read(ByteBuffer byteBuffer, int... header) {
		buffer = byteBuffer;
		// The offset is stored in 8-byte units, so a raw value of 3 means byte 24. The reads below
		// must keep this order because each one advances the buffer.
		this.dataOffset = buffer.getShort() * 8;
		this.flags = buffer.getShort();
		// The header is eight bytes: two shorts, then four bytes of which only the second is kept.
		buffer.get();
		this.bits = buffer.get();
		buffer.get();
		buffer.get();
		// Flag bits: 13 is alpha, 10 to 12 the type code, 7 to 9 the width and 4 to 6 the height.
		this.hasAlpha = (byte)(this.flags>>13 & 0x1);
		byte textureType = (byte)(this.flags>>10 & 0x7);
		
		// Type codes without a matching format fall back to XLARGE.
		format = TileType.XLARGE;
        // The first format whose shift equals the code wins.
        for (TileType bitMode : TileType.values()) {
            if (bitMode.shift == textureType) {
            	format = bitMode;
        		break;
            }
        }
        
		// The size is 8 shifted by a 3-bit field, so 0 gives 8 and 5 gives 256. The largest, 1024,
		// fits a short.
		this.width = (short) Math.abs(8 << (flags >> 7 & 0x7));
		this.height = (short) Math.abs(8 << (flags >> 4 & 0x7));
		
		if (height == 0) {
			if ((bits & 0x3) != 2)
				height = 256;
			else height = 512;
		}
		if (width == 0) {
			if ((bits >> 4 & 0x3) != 2)
				width = 256;
			else width = 512;
		}
		
		// LARGE adds header[1] to the offset and every other format adds header[0], so LARGE
		// textures need two header values.
		this.dataOffset = this.dataOffset + ((format == TileType.LARGE)?header[1]:header[0]);
		
    }
	
	
}
