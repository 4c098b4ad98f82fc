/*
 * Reads and writes offset and size values of an AnimatedSprite as float arrays. Codes 1 and 2 are
 * single offsets and 3 is both offsets. Codes 4 and 5 are width and height, and 6 and 7 are both
 * sizes. readChunk returns how many values it filled, or 0 for an unknown code.
 */
package app.core;

public final class SizeAccessor implements BufferProcessor {

	@Override
	public final int readChunk(final Object target, final int property, final float[] targetValues) {
		final AnimatedSprite tf = (AnimatedSprite) target;
		switch (property) {
			case (1): {
				targetValues[0] = tf.offsetX;
				return 1;
			}
			case (2): {
				targetValues[0] = tf.offsetY;
				return 1;
			}
			case (3): {
				targetValues[0] = tf.offsetX;
				targetValues[1] = tf.offsetY;
				return 2;
			}
			case (4): {
				targetValues[0] = tf.width;
				return 1;
			}
			case (5): {
				targetValues[0] = tf.height;
				return 1;
			}
			case (6): {
				targetValues[0] = tf.width;
				targetValues[1] = tf.height;
				return 2;
			}
			// Reading code 7 gives the same values as code 6. Only the write for 7 differs.
			case (7): {
				targetValues[0] = tf.width;
				targetValues[1] = tf.height;
				return 2;
			}
			default: {
				return 0;
			}
		}
	}

	@Override
	public final void writeChunk(final Object target, final int property, final float[] newValues) {
		final AnimatedSprite tf = (AnimatedSprite) target;
		switch (property) {
			case (1): {
				// Writes truncate toward zero, so 2.9 stores 2 and -2.9 stores -2.
				tf.offsetX = (int) newValues[0];
				return;
			}
			case (2): {
				tf.offsetY = (int) newValues[0];
				return;
			}
			case (3): {
				tf.offsetX = (int) newValues[0];
				tf.offsetY = (int) newValues[1];
				return;
			}
			case (4): {
				tf.width = (int) newValues[0];
				return;
			}
			case (5): {
				tf.height = (int) newValues[0];
				return;
			}
			case (6): {
				tf.width = (int) newValues[0];
				tf.height = (int) newValues[1];
				return;
			}
			case (7): {
				// Writing code 7 also sets each offset to half the new size, truncated. For
				// example, 101 by 50 gives offsets 50 and 25.
				tf.width = (int) newValues[0];
				tf.height = (int) newValues[1];
				tf.offsetX = (int) (newValues[0] / 2.0F);
				tf.offsetY = (int) (newValues[1] / 2.0F);
				return;
			}
		}
	}

}
