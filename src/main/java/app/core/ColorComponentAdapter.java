/*
 * Moves a ColorValue's four byte channels to and from a float array at chunk index 0: readChunk
 * writes r, g, b and a as unsigned values from 0 to 255 and returns 4, and writeChunk casts them
 * back to bytes.
 */
package app.core;

public final class ColorComponentAdapter implements BufferProcessor
{

	@Override
	public final int readChunk(Object source, int i, float[] dst)
	{
		ColorValue in = (ColorValue)source;
		int r = 0;
		
		// Only chunk 0 holds data; any other index leaves dst untouched and returns 0.
		if( i != 0 )
			return r;
		
		dst[0] = (float)(in.r & 0xff);
		dst[1] = (float)(in.g & 0xff);
		dst[2] = (float)(in.b & 0xff);
		dst[3] = (float)(in.a & 0xff);
		
		r = 4;

		return r;
	}
	
	@Override
	public final void writeChunk(Object dst, int i, float[] src)
	{
		ColorValue out = (ColorValue)dst;
		
		if( i != 0 )
			return;
		
		// The float is narrowed to int and then to byte, so 255f becomes -1, whose bits read back
		// as 255 through the & 0xff in readChunk.
		byte n1 = (byte)src[0];
		byte n2 = (byte)src[1];
		byte n3 = (byte)src[2];
		byte n4 = (byte)src[3];
		out.r = n1;
		out.g = n2;
		out.b = n3;
		out.a = n4;
	}
}
