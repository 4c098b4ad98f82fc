/*
 * Contract for types that read themselves from a ByteStream and write back.
 */
package app.core;

public interface Codec2
{

	public void read(ByteStream stream, ReadContext ctx);


	public void write(ByteStream stream);

}
