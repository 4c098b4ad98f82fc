/*
 * Reads protobuf-style encoded fields directly from a byte array slice, with no further input
 * source. Every read starts at bufferPos and advances it, checking against bufferLimit. The tag
 * methods keep lastTag for checkLastTagWas. pushLimit and popLimit narrow and restore bufferLimit
 * through recomputeBufferSizeAfterLimit, so nested messages cannot read past their declared
 * length. Varints are decoded on an unrolled fast path when at least ten bytes remain, and
 * otherwise by the byte-by-byte readRawVarint64SlowPath.
 */
package app.core;

import java.io.IOException;
import java.util.Arrays;

public final class ByteArrayCodedReader extends CodedReader {
	/**
	 * Absolute index into buffer of the next byte to read, not relative to bufferStart.
	 */
	public int bufferPos;
	/**
	 * Last value returned by readTag, or 0 once the input ran out; checkLastTagWas compares
	 * against it.
	 */
	public int lastTag;
	/**
	 * Active limit in bytes counted from bufferStart; Integer.MAX_VALUE means no limit has been
	 * pushed.
	 */
	public int currentLimit = Integer.MAX_VALUE;
	public final int bufferStart;
	/**
	 * Exclusive end index for reads; pushLimit may pull it below the slice end, and limitPadding
	 * holds the difference.
	 */
	public int bufferLimit;
	/**
	 * Number of bytes cut off the slice end by currentLimit, added back before the limit is
	 * recomputed.
	 */
	public int limitPadding;
	public final byte[] buffer;

	/**
	 * The array is kept by reference, so later writes to it by the caller change what is read.
	 */
	public ByteArrayCodedReader(byte[] buffer, int offset, int length, boolean unusedFlag) {
		this.buffer = buffer;
		this.bufferLimit = offset + length;
		this.bufferPos = offset;
		this.bufferStart = offset;
	}

	/**
	 * Also returns true at the end of a pushed limit, because bufferLimit is narrowed by it.
	 */
	@Override
	public final boolean isAtEnd() {
		return bufferPos == bufferLimit;
	}

	@Override
	public final boolean readBool() throws MalformedUtf8Exception {
		return readRawVarint64() != 0L;
	}

	/**
	 * bytesLimit is relative to the current position and becomes an absolute count from
	 * bufferStart; the returned old limit must be handed back to popLimit when the sub-message is
	 * done.
	 */
	@Override
	public final int pushLimit(int bytesLimit) throws MalformedUtf8Exception {
		if (bytesLimit < 0) {
			throw MalformedUtf8Exception.negativeSize();
		} else {
			bytesLimit += this.getTotalBytesRead();
			// A negative sum means the addition overflowed int.
			if (bytesLimit < 0) {
				throw new MalformedUtf8Exception("Failed to parse the message.");
			}
			final int oldLimit = currentLimit;
			// A nested limit may only shrink the readable range, never reach past the enclosing
			// one.
			if (bytesLimit > oldLimit) {
				throw MalformedUtf8Exception.truncatedMessage();
			} else {
				currentLimit = bytesLimit;
				this.recomputeBufferSizeAfterLimit();
				return oldLimit;
			}
		}
	}

	@Override
	public final void checkLastTagWas(int tag) throws MalformedUtf8Exception {
        if (lastTag != tag) {
            throw new MalformedUtf8Exception("Protocol message end-group tag did not match expected tag.");
        }
    }

	@Override
	public final long readFixed64() throws MalformedUtf8Exception {
		return readRawLittleEndian64();
	}

	@Override
	public final void popLimit(int limit) {
		currentLimit = limit;
		recomputeBufferSizeAfterLimit();
	}

	/**
	 * Outcomes: a positive size that fits gives a copy of that many bytes, zero gives
	 * ByteStringUtil.EMPTY, a negative size throws negativeSize and a size past bufferLimit throws
	 * truncatedMessage.
	 */
	@Override
	public final ByteString readBytes() throws MalformedUtf8Exception {
		int size = readRawVarint32();
		final byte[] buf = buffer;
		if (size > 0) {
			int limit = bufferLimit;
			int pos = bufferPos;
			if (size <= limit - pos) {
				ByteString b = ByteStringUtil.copyFrom(buf, pos, size);
				bufferPos += size;
				return b;
			}
		}
		if (size == 0) {
			return ByteStringUtil.EMPTY;
		} else {
			byte[] copy;
			if (size > 0) {
				int limit = bufferLimit;
				int pos = bufferPos;
				if (size <= limit - pos) {
					copy = Arrays.copyOfRange(buf, pos, bufferPos += size);
				} else {
					throw MalformedUtf8Exception.truncatedMessage();
				}
			} else {
				if (size != 0) {
					throw MalformedUtf8Exception.negativeSize();
				}
				copy = ProtoConstants.EMPTY_BYTES;
			}
			return new ByteString(copy);
		}
	}

	@Override
	public final float readFloat() throws MalformedUtf8Exception {
		return Float.intBitsToFloat(readRawLittleEndian32());
	}

	/**
	 * The bytes are decoded through Utf8Util.platformFlag; zero length returns an empty string
	 * without touching the buffer.
	 */
	@Override
	public final String readStringUtf8() throws MalformedUtf8Exception {
		int size = readRawVarint32();
		if (size > 0) {
			int limit = bufferLimit;
			int i = bufferPos;
			if (size <= limit - i) {
				String s = Utf8Util.platformFlag.decode(buffer, i, size);
				bufferPos += size;
				return s;
			}
		}
		String s;
		if (size == 0) {
			s = "";
		} else if (size <= 0) {
			throw MalformedUtf8Exception.negativeSize();
		} else {
			throw MalformedUtf8Exception.truncatedMessage();
		}
		return s;
	}

	@Override
	public final long readSInt64() throws MalformedUtf8Exception {
		long raw = readRawVarint64();
		// Zigzag decoding maps even raw values to non-negative and odd ones to negative: raw 4
		// gives 2 ^ 0 = 2, raw 3 gives 1 ^ -1 = -2.
		return (raw >>> 1) ^ -(raw & 1);
	}

	@Override
	public final int getTotalBytesRead() {
		return bufferPos - bufferStart;
	}

	@Override
	public final int readInt32() throws MalformedUtf8Exception {
		return readRawVarint32();
	}

	@Override
	public final double readDouble() throws MalformedUtf8Exception {
		return Double.longBitsToDouble(readRawLittleEndian64());
	}

	/**
	 * Reads at most ten bytes (shifts 0 to 63 by 7), checking bufferLimit before each one, and
	 * throws malformedVarint if the tenth byte still has its continuation bit set.
	 */
	public final long readRawVarint64SlowPath() throws MalformedUtf8Exception {
		long result = 0L;
		for (int shift = 0; shift < 64; shift += 7) {
			int pos = this.bufferPos;
			if (pos == bufferLimit) {
				throw MalformedUtf8Exception.truncatedMessage();
			} else {
				bufferPos = pos + 1;
				byte b = buffer[pos];
				result |= (long) (b & 127) << shift;
				if ((b & 128) == 0) {
					return result;
				}
			}
		}
		throw MalformedUtf8Exception.malformedVarint();
	}

	@Override
	public final int readTag() throws MalformedUtf8Exception {
		// A 0 tag signals end of input or of the current limit to the caller rather than an error.
		if (isAtEnd()) {
			lastTag = 0;
			return 0;
		} else {
			lastTag = readRawVarint32();
			// The low three bits hold the wire type, so a zero field number is rejected.
			if ((lastTag >>> 3) == 0) {
				throw new MalformedUtf8Exception("Protocol message contained an invalid tag (zero).");
			} else {
				return lastTag;
			}
		}
	}

	/**
	 * First undoes the previous cut, then cuts again if the slice is longer than currentLimit.
	 * Example: start 0, limit 100, padding 0, currentLimit 30 gives padding 70 and bufferLimit 30;
	 * popping back to Integer.MAX_VALUE gives bufferLimit 100 and padding 0.
	 */
	public final void recomputeBufferSizeAfterLimit() {
		bufferLimit = this.bufferLimit + this.limitPadding;
		int total = this.bufferLimit - this.bufferStart;
		int limit = this.currentLimit;
		if (total > limit) {
			limitPadding = total - limit;
			bufferLimit = this.bufferLimit - this.limitPadding;
		} else {
			limitPadding = 0;
		}
	}

	@Override
	public final int readUInt32() throws MalformedUtf8Exception {
		return readRawVarint32();
	}

	@Override
	public final String readString() throws MalformedUtf8Exception {
		int size = readRawVarint32();
		String s;
		if (size > 0) {
			int limit = bufferLimit;
			int pos = bufferPos;
			if (size <= limit - pos) {
				s = new String(buffer, pos, size, ProtoConstants.CHARSET);
				bufferPos += size;
				return s;
			}
		}
		if (size == 0) {
			s = "";
		} else if (size < 0) {
			throw MalformedUtf8Exception.negativeSize();
		} else {
			throw MalformedUtf8Exception.truncatedMessage();
		}
		return s;
	}

	/**
	 * Fast path for ten or more readable bytes: each byte is shifted into place and XORed in; the
	 * sign of the running value tells whether the last byte had its continuation bit set, and a
	 * XOR constant then cancels the sign-extended high bits. Example: bytes 0xAC 0x02 give (2 <<
	 * 7) ^ -84, which is negative, and XOR with -128 leaves 300.
	 */
	public final int readRawVarint32() throws MalformedUtf8Exception {
		int pos = bufferPos;
		int limit = bufferLimit;
		if (limit != pos) {
			int next = pos + 1;
			final byte[] buffer = this.buffer;
			final byte first = buffer[pos];
			if (first >= 0) {
				bufferPos = next;
				return (int) first;
			}

			// Needs ten bytes from pos so the unrolled reads never cross bufferLimit; shorter
			// input goes to the slow path.
			if (limit - next >= 9) {
				int end = pos + 2;
				int value = buffer[next] << 7 ^ first;
				int result;
				if (value < 0) {
					result = value ^ -128;
				} else {
					int cursor = pos + 3;
					value = buffer[end] << 14 ^ value;
					if (value < 0) {
						end = pos + 4;
						value = value ^ buffer[cursor] << 21;
						if (value >= 0) {
							cursor = pos + 5;
							byte fifth = buffer[end];
							result = value ^ fifth << 28 ^ 266354560;
							// Only 32 bits are kept, so bytes six to ten of a longer encoding are
							// passed over without adding to the result.
							if (fifth < 0) {
								// skip the remaining bytes of an over-long encoding
								end = pos + 6;
								if (buffer[cursor] < 0) {
									cursor = pos + 7;
									if (buffer[end] >= 0) {
										end = cursor;
									} else {
										end = pos + 8;
										if (buffer[cursor] < 0) {
											cursor = pos + 9;
											if (buffer[end] >= 0) {
												end = cursor;
											} else {
												end = pos + 10;
												if (buffer[cursor] < 0) {
													// A continuation bit on the tenth byte falls back to
													// the slow path, which throws for it.
													return (int) this.readRawVarint64SlowPath();
												}
											}
										}
									}
								}
							} else {
								end = cursor;
							}
						} else {
							result = -2080896 ^ value;
						}
					} else {
						result = value ^ 16256;
						end = cursor;
					}
				}

				bufferPos = end;
				return result;
			}
		}
		// The slow path's 64-bit result is cast, keeping only the low 32 bits.
		return (int) this.readRawVarint64SlowPath();
	}

	@Override
	public final int readSFixed32() throws MalformedUtf8Exception {
		return readRawLittleEndian32();
	}

	@Override
	public final int readFixed32() throws MalformedUtf8Exception {
		return readRawLittleEndian32();
	}

	@Override
	public final int readSInt32() throws MalformedUtf8Exception {
		int raw = readRawVarint32();
		return (raw >>> 1) ^ -(raw & 1);
	}

	@Override
	public final boolean skipField(int tag) throws IOException {
		int length;
		// The low three bits of the tag select the wire type. Returns false only for an end-group
		// tag, so a caller skipping a group stops there.
		switch (tag & 7) {
			case 0:
				int remaining = bufferLimit - bufferPos;
				byte[] buf = buffer;
				// With ten bytes left, a varint of at most ten bytes cannot overrun, so the
				// per-byte limit check is left out.
				if (remaining >= 10) {
					int count = 0;

					while (true) {
						if (count >= 10) {
							throw MalformedUtf8Exception.malformedVarint();
						}

						if (buf[bufferPos++] >= 0) {
							break;
						}

						++count;
					}
				} else {
					int count = 0;

					while (true) {
						if (count >= 10) {
							throw MalformedUtf8Exception.malformedVarint();
						}

						int pos = bufferPos;
						if (pos == bufferLimit) {
							throw MalformedUtf8Exception.truncatedMessage();
						}

						bufferPos = pos + 1;
						if (buf[pos] >= 0) {
							return true;
						}

						++count;
					}
				}

				return true;
			case 1:
				length = 8;
				break;
			case 2:
				length = this.readRawVarint32();
				break;
			case 3:
				this.skipMessage();
				// The matching end-group tag has the same field number with wire type 4.
				checkLastTagWas(tag >>> 3 << 3 | 4);
				return true;
			case 4:
				return false;
			case 5:
				length = 4;
				break;
			default:
				throw MalformedUtf8Exception.invalidWireType();
		}

		skipRawBytes(length);
		return true;
	}

	public final long readRawLittleEndian64() throws MalformedUtf8Exception {
		int pos = bufferPos;
		if (bufferLimit - pos < 8) {
			throw MalformedUtf8Exception.truncatedMessage();
		} else {
			bufferPos = pos + 8;
			byte[] buf = buffer;
			// Masking each byte with 255 stops sign extension from spilling into higher bytes;
			// bytes 01 00 00 00 00 00 00 00 give 1.
			return 0L | (long) (buf[pos]) & 255L
					| ((long) buf[pos + 1] & 255L) << 8
					| ((long) buf[pos + 2] & 255L) << 16
					| ((long) buf[pos + 3] & 255L) << 24
					| ((long) buf[pos + 4] & 255L) << 32
					| ((long) buf[pos + 5] & 255L) << 40
					| ((long) buf[pos + 6] & 255L) << 48
					| ((long) buf[pos + 7] & 255L) << 56;
		}
	}

	public final int readRawLittleEndian32() throws MalformedUtf8Exception {
		int pos = bufferPos;
		if (bufferLimit - pos < 4) {
			throw MalformedUtf8Exception.truncatedMessage();
		} else {
			bufferPos = pos + 4;
			byte[] buf = buffer;
			return 0 | buf[pos] & 255
					| (buf[pos + 1] & 255) << 8
					| (buf[pos + 2] & 255) << 16
					| (buf[pos + 3] & 255) << 24;
		}
	}

	@Override
	public final int readEnum() throws MalformedUtf8Exception {
		return readRawVarint32();
	}

	@Override
	public final long readUInt64() throws MalformedUtf8Exception {
		return readRawVarint64();
	}

	@Override
	public final long readSFixed64() throws MalformedUtf8Exception {
		return readRawLittleEndian64();
	}

	/**
	 * Same unrolled scheme as readRawVarint32 carried out to ten bytes; each XOR mask undoes the
	 * sign-extended continuation bits of the bytes folded in before it.
	 */
	public final long readRawVarint64() throws MalformedUtf8Exception {
		int pos = bufferPos;
		int limit = bufferLimit;
		if (limit != pos) {
			int next = pos + 1;
			final byte[] buffer = this.buffer;
			final byte first = buffer[pos];
			if (first >= 0) {
				bufferPos = next;
				return (long) first;
			} else if (limit - next >= 9) {
				pos = next + 1;
				long partial = first ^ (long) buffer[next] << 7;
				long result;
				long mask;

				if (partial < 0) {
					mask = -128L;
					result = partial ^ mask;
				} else {
					next = pos + 1;
					result = partial ^ (long) buffer[pos] << 14;
					if (result >= 0) {
						mask = 16256L;
						result ^= mask;
						pos = next;
					} else {
						pos = next + 1;
						partial = result ^ (long) buffer[next] << 21;
						if (partial < 0) {
							mask = -2080896L;
							result = partial ^ mask;
						} else {
							next = pos + 1;
							result = partial ^ (long) buffer[pos] << 28;
							if (result >= 0) {
								mask = 266354560L;
								result ^= mask;
								pos = next;
							} else {
								pos = next + 1;
								partial = result ^ (long) buffer[next] << 35;
								if (partial < 0) {
									mask = -34093383808L;
									result = partial ^ mask;
								} else {
									next = pos + 1;
									result = partial ^ (long) buffer[pos] << 42;
									if (result >= 0) {
										mask = 4363953127296L;
										result ^= mask;
										pos = next;
									} else {
										pos = next + 1;
										partial = result ^ (long) buffer[next] << 49;
										if (partial < 0) {
											mask = -558586000294016L;
											result = partial ^ mask;
										} else {
											next = pos + 1;
											result = (partial ^ (long) buffer[pos] << 56) ^ 71499008037633920L;
											// A negative result here means the ninth byte had its
											// continuation bit set, so one more byte is checked
											// and anything longer goes to the slow path.
											if (result < 0L) {
												pos = next + 1;
												if (buffer[next] >= 0L) {
													next = pos;
												} else {
													return this.readRawVarint64SlowPath();
												}
											}

											pos = next;
										}
									}
								}
							}
						}
					}
				}

				bufferPos = pos;
				return result;
			} else {
				return this.readRawVarint64SlowPath();
			}
		} else {
			return this.readRawVarint64SlowPath();
		}
	}

	/**
	 * Negative sizes throw negativeSize and sizes past bufferLimit throw truncatedMessage, leaving
	 * bufferPos unchanged in both cases.
	 */
	public final void skipRawBytes(int size) throws MalformedUtf8Exception {
		if (size < 0 || size > bufferLimit - bufferPos) {
			throw size < 0 ? MalformedUtf8Exception.negativeSize() : MalformedUtf8Exception.truncatedMessage();
		} else bufferPos += size;
	}

	@Override
	public final long readInt64() throws MalformedUtf8Exception {
		return readRawVarint64();
	}
}
