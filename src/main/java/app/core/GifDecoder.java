/*
 * Decodes a GIF stream into a list of full-canvas frames. decode reads the header, the logical
 * screen size and an optional global colour table, then walks the block stream. A graphic control
 * extension sets disposal, transparency and delay for the next image. Each image descriptor is
 * LZW-decoded into indexBuffer, drawn over a canvas prepared from the previous frame according to
 * that frame's disposal method, and appended to frames as a GifFrame. The read helpers share
 * input, blockBuffer and status; any read or format error sets status to 1 and stops the block
 * loop. onUpdate releases the pixel buffers once.
 */
package app.core;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Vector;

public final class GifDecoder extends ListenerHost {
    /**
     * A GIF sub-block carries at most 255 bytes, so 256 bytes always fit the size read by
     * readBlock.
     */
    public byte[] blockBuffer = new byte[256];
    /**
     * Size byte of the last sub-block read. 0 is the block terminator, and -1 appears when the
     * stream ended before the size byte.
     */
    public int blockSize;
    public Vector frames;
    public int globalColorTableSize;
    public boolean globalColorTableFlag;
    public int[] globalColorTable;
    public byte[] indexBuffer;
    public boolean hasTransparency;
    public int frameCount;
    public InputStream input;
    public int width;
    public int height;
    public int backgroundIndex;
    public int delayMs;
    /**
     * 0 while decoding succeeds, 1 after a read or format error, and 2 when decode was given a
     * null stream; hasError tests it against 0.
     */
    public int status;
    public int[] activeColorTable;
    public int disposalMethod;
    public int transparentIndex;
    public PixelBuffer prevImage;
    public int imageLeft;
    public int imageTop;
    public int imageWidth;
    public int imageHeight;
    public boolean localColorTableFlag;
    public int backgroundColor;
    public PixelBuffer currentImage;
    /**
     * Rectangle, disposal method and background colour of the last stored frame, used when
     * preparing the next frame's canvas.
     */
    public int prevFrameLeft;
    public int prevFrameTop;
    public int prevFrameWidth;
    public int prevFrameHeight;
    public int prevDisposal;
    public int prevBackgroundColor;
    public boolean interlaced;
    /**
     * LZW dictionary: entry n decodes to the string of prefixTable[n] followed by suffixTable[n].
     * pixelStack collects one decoded string in reverse order.
     */
    public byte[] suffixTable;
    public short[] prefixTable;
    public byte[] pixelStack;
    /**
     * Set by onUpdate so that the buffers are released at most once.
     */
    public boolean disposed;

    /**
     * Returns the next byte as 0..255, or -1 once the stream has ended; an exception from the
     * stream sets status to 1 and yields 0.
     */
    public final int readByte() {
        try {
            return input.read();
        } catch (Exception exp) {
            status = 1;
            return 0;
        }
    }

    /**
     * Reads a little-endian 16-bit value, low byte first: the bytes 0x40 then 0x01 give 320.
     */
    public final int readShort() {
        return readByte() | (readByte() << 8);
    }

    /**
     * Reads one length-prefixed sub-block into blockBuffer and returns the number of bytes stored.
     * InputStream.read may return fewer bytes than asked, so it loops until the block is full or
     * the stream ends, and a short block sets status to 1. With a size byte of 0 or -1 nothing is
     * read, and 0 is returned without an error.
     */
    public final int readBlock() {
        blockSize = readByte();
        int bytesRead = 0;

        try {
            if (blockSize > 0) {
                while (bytesRead < blockSize) {
                    int count = input.read(blockBuffer, bytesRead, blockSize - bytesRead);
                    if (count == -1) {
                        break;
                    }

                    bytesRead += count;
                }
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }

        if (bytesRead < blockSize) {
            status = 1;
        }

        return bytesRead;
    }

    /**
     * Reads numColors RGB triples and packs each as opaque ARGB, so the bytes 255, 128, 0 become
     * 0xFFFF8000.
     */
    public final int[] readColorTable(int numColors) {
        byte[] data = new byte[3 * numColors];
        int bytesRead;

        try {
            bytesRead = input.read(data);
        } catch (Exception exp) {
            exp.printStackTrace();
            bytesRead = 0;
        }

        // The whole table comes from a single read call; if that call returns fewer than 3 *
        // numColors bytes, status is set to 1 and null is returned.
        if (bytesRead < data.length) {
            status = 1;
            return null;
        } else {
            // The table always has 256 entries, so any byte-sized colour index is in range;
            // entries past numColors stay 0, which compositing treats as transparent.
            int[] colorTable = new int[256];
            int offset = 0;

            for (int index = 0; index < numColors; ++index) {
                int red = data[offset++] & 255;
                int green = data[offset++] & 255;
                colorTable[index] = -16777216 | (green << 8) | (data[offset++] & 255) | (red << 16);
            }

            return colorTable;
        }
    }

    /**
     * Consumes sub-blocks up to and including the terminator, stopping early at end of stream or
     * on an error.
     */
    public final void skipBlocks() {
        while (true) {
            readBlock();
            if (blockSize <= 0 || hasError()) {
                return;
            }
        }
    }

    public final boolean hasError() {
        return status != 0;
    }

    /**
     * Releases the current, previous and stored frame buffers. Each release sits in its own try,
     * so one failure does not stop the rest, and the disposed flag makes repeated calls return at
     * once.
     */
    @Override
    public final void onUpdate() {
        if (disposed) {
            return;
        }
        disposed = true;

        try {
            if (currentImage != null) {
                currentImage.dispose();
                currentImage = null;
            }
        } catch (Exception ignored) {
        }

        try {
            if (prevImage != null) {
                prevImage.dispose();
                prevImage = null;
            }
        } catch (Exception ignored) {
        }

        try {
            for (GifFrame frame : (Vector<GifFrame>) frames) {
                frame.pixels.dispose();
            }
        } catch (Exception ignored) {
        }

        frames.clear();
    }

    public final int decode(BufferedInputStream inputStream) {
        // Resets the per-decode state so a decoder can be reused; frames gets a new Vector rather
        // than being cleared.
        status = 0;
        frameCount = 0;
        frames = new Vector();
        globalColorTable = null;
        if (inputStream != null) {
            input = inputStream;
            String header = "";

            // The GIF signature is "GIF87a" or "GIF89a"; only the "GIF" prefix is checked, so
            // either version is accepted.
            for (int i = 0; i < 6; ++i) {
                header = header + (char) readByte();
            }

            if (!header.startsWith("GIF")) {
                status = 1;
            } else {
                width = readShort();
                height = readShort();
                // Packed screen flags: bit 7 says a global colour table follows, and the low three
                // bits n give its size as 2 << n, so n = 7 gives 256 entries.
                int packed = readByte();
                globalColorTableFlag = (packed & 128) != 0;
                globalColorTableSize = 2 << (packed & 7);
                backgroundIndex = readByte();
                // Skips the pixel aspect ratio byte.
                readByte();
                if (globalColorTableFlag && !hasError()) {
                    globalColorTable = readColorTable(globalColorTableSize);
                    // The background colour is taken only when the index falls inside the table;
                    // otherwise backgroundColor keeps its earlier value.
                    if (globalColorTable != null && backgroundIndex >= 0 && backgroundIndex < globalColorTable.length) {
                        backgroundColor = globalColorTable[backgroundIndex];
                    }
                }
            }

            if (!hasError()) {
                boolean done = false;

                // Block introducers from the GIF format: 33 (0x21) starts an extension, 44 (0x2C)
                // an image descriptor and 59 (0x3B) the trailer. Any other byte, including -1 at
                // end of stream, sets status 1 and ends the loop.
                while (!done && !hasError()) {
                    int blockType = readByte();
                    switch (blockType) {
                        case 33:
                            int extensionType = readByte();
                            // Extension labels: 249 is the graphic control extension and 255 an
                            // application extension. Plain text (1), comment (254) and unknown
                            // labels are skipped by reading through their terminator.
                            switch (extensionType) {
                                case 1:
                                case 254:
                                default:
                                    skipBlocks();
                                    break;
                                case 249:
                                    // Skips the sub-block size byte of the graphic control
                                    // extension.
                                    readByte();
                                    int flags = readByte();
                                    // The disposal method is bits 2 to 4 of the flags; 0
                                    // (unspecified) is treated as 1, which keeps this frame as the
                                    // base for the next one.
                                    disposalMethod = (flags & 28) >> 2;
                                    if (disposalMethod == 0) {
                                        disposalMethod = 1;
                                    }

                                    hasTransparency = (flags & 1) != 0;
                                    // The delay is stored in hundredths of a second, so a value of
                                    // 5 becomes 50 ms.
                                    this.delayMs = readShort() * 10;
                                    this.transparentIndex = readByte();
                                    // Consumes the block terminator.
                                    readByte();
                                    break;
                                case 255:
                                    // The first sub-block of an application extension starts with
                                    // an 11-byte identifier.
                                    readBlock();
                                    String appId = "";

                                    for (int c = 0; c < 11; ++c) {
                                        appId = appId + (char) blockBuffer[c];
                                    }

                                    if (appId.equals("NETSCAPE2.0")) {
                                        // For NETSCAPE2.0 the data sub-blocks are read here
                                        // through the terminator. The break below must skip
                                        // skipBlocks, which would otherwise consume bytes of the
                                        // following block.
                                        do {
                                            readBlock();
                                            if (blockBuffer[0] == 1) {
                                                int loopCountLow = blockBuffer[1];
                                                int loopCountHigh = blockBuffer[2];
                                            }
                                        } while (blockSize > 0 && !hasError());
                                        break;
                                    }

                                    skipBlocks();
                                    break;
                            }
                            break;
                        case 44: {
                            // Image descriptor: the position and size of this image inside the
                            // logical screen, followed by a packed byte.
                            imageLeft = readShort();
                            this.imageTop = readShort();
                            this.imageWidth = readShort();
                            this.imageHeight = readShort();
                            int descriptor = readByte();
                            // Bit 7 flags a local colour table and bit 6 interlacing; the low
                            // three bits n give a local table of 2^(n+1) entries, so n = 3 gives
                            // 16.
                            this.localColorTableFlag = (descriptor & 128) != 0;
                            int localTableSize = (int) Math.pow(2.0D, (double) ((descriptor & 7) + 1));
                            this.interlaced = (descriptor & 64) != 0;
                            if (this.localColorTableFlag) {
                                activeColorTable = readColorTable(localTableSize);
                            } else {
                                activeColorTable = globalColorTable;
                                // With the global table, a background index equal to the
                                // transparent index makes the background fully transparent. Later
                                // disposal-2 fills use this value through prevBackgroundColor.
                                if (backgroundIndex == this.transparentIndex) {
                                    backgroundColor = 0;
                                }
                            }

                            // Transparent entry is cleared while drawing and restored afterwards
                            int savedTransparentColor = 0;
                            // Clearing the entry to 0 works because compositing skips colour 0,
                            // leaving the canvas pixel underneath. The restore matters because the
                            // global table is shared by every frame that uses it.
                            boolean transparentCleared = hasTransparency && activeColorTable != null
                                    && this.transparentIndex >= 0 && this.transparentIndex < activeColorTable.length;
                            if (transparentCleared) {
                                savedTransparentColor = this.activeColorTable[this.transparentIndex];
                                this.activeColorTable[this.transparentIndex] = 0;
                            }

                            if (activeColorTable == null) {
                                status = 1;
                            }

                            // Dimensions are multiplied as longs, so a product such as 65535 *
                            // 65535 cannot wrap around before the comparison. A negative value or
                            // a product above Integer.MAX_VALUE sets status 1.
                            if (this.width < 0 || this.height < 0 || this.imageLeft < 0 || this.imageTop < 0
                                    || this.imageWidth < 0 || this.imageHeight < 0
                                    || (long) this.width * this.height > Integer.MAX_VALUE
                                    || (long) this.imageWidth * this.imageHeight > Integer.MAX_VALUE) {
                                status = 1;
                            }

                            if (!hasError()) {
                                // indexBuffer only grows, so one allocation serves later frames of
                                // equal or smaller size.
                                int pixelCount = imageWidth * imageHeight;
                                if (this.indexBuffer == null || this.indexBuffer.length < pixelCount) {
                                    this.indexBuffer = new byte[pixelCount];
                                }

                                // 4096 entries cover every 12-bit LZW code.
                                if (this.prefixTable == null) {
                                    this.prefixTable = new short[4096];
                                }

                                if (this.suffixTable == null) {
                                    this.suffixTable = new byte[4096];
                                }

                                if (this.pixelStack == null) {
                                    this.pixelStack = new byte[4097];
                                }

                                // LZW minimum code size. Values of 12 or more are rejected because
                                // their codes would not fit the 4096-entry tables; the break
                                // leaves the block switch with status 1. For example, a size of 8
                                // gives clear code 256, end code 257, first free code 258, and
                                // 9-bit codes read with mask 511.
                                int dataSize = readByte();
                                if (dataSize < 0 || dataSize >= 12) {
                                    status = 1;
                                    break;
                                }

                                int clearCode = 1 << dataSize;
                                int eoi = clearCode + 1;
                                int firstAvailable = clearCode + 2;
                                int initialBits = dataSize + 1;
                                int initialMask = (1 << initialBits) - 1;

                                // Each root code below the clear code decodes to the single index
                                // equal to itself.
                                for (int entry = 0; entry < clearCode; ++entry) {
                                    this.prefixTable[entry] = 0;
                                    this.suffixTable[entry] = (byte) entry;
                                }

                                // LZW decompression
                                int currentBits = initialBits;
                                int nextCode = firstAvailable;
                                int mask = initialMask;
                                int decodedPixelCount = 0;
                                int stackPointer = 0;
                                int bitOffset = 0;
                                int bitBuffer = 0;
                                int blockBytesRemaining = 0;
                                int pixelDataIndex = 0;
                                int firstChar = 0;
                                int outputIndex = 0;
                                int previousCode = -1;

                                // Each pass either emits one pixel from pixelStack or, when the
                                // stack is empty, reads codes until one leaves something on it.
                                // Codes are packed least-significant bit first, and bitBuffer
                                // holds bitOffset unread bits.
                                while (decodedPixelCount < pixelCount) {
                                    int currentCode;
                                    if (stackPointer == 0) {
                                        if (bitOffset < currentBits) {
                                            // When fewer bits are buffered than the current code
                                            // width, one more byte is appended above them, and the
                                            // next sub-block is fetched once the current one is
                                            // used up. Running out of data ends decoding early.
                                            if (blockBytesRemaining == 0) {
                                                blockBytesRemaining = readBlock();
                                                if (blockBytesRemaining <= 0) {
                                                    break;
                                                }

                                                pixelDataIndex = 0;
                                            }

                                            bitBuffer += (this.blockBuffer[pixelDataIndex] & 255) << bitOffset;
                                            bitOffset += 8;
                                            ++pixelDataIndex;
                                            --blockBytesRemaining;
                                            continue;
                                        }

                                        currentCode = bitBuffer & mask;
                                        bitBuffer >>= currentBits;
                                        bitOffset -= currentBits;
                                        // A code above nextCode cannot be in the dictionary yet
                                        // and stops decoding, as does the end-of-information code;
                                        // pixels left undecoded become index 0 below.
                                        if (currentCode > nextCode || currentCode == eoi) {
                                            break;
                                        }

                                        // A clear code resets the code width and the dictionary,
                                        // and the next code is then treated as the first.
                                        if (currentCode == clearCode) {
                                            currentBits = initialBits;
                                            nextCode = firstAvailable;
                                            mask = initialMask;
                                            previousCode = -1;
                                            continue;
                                        }

                                        // The first code after a clear is a root here: its index
                                        // is pushed as is and no dictionary entry is added.
                                        if (previousCode == -1) {
                                            this.pixelStack[stackPointer] = this.suffixTable[currentCode];
                                            previousCode = currentCode;
                                            ++stackPointer;
                                            firstChar = previousCode;
                                            continue;
                                        }

                                        int chainCode;
                                        // A code equal to nextCode is the one about to be defined.
                                        // Its string is the previous string plus that string's own
                                        // first index, so firstChar is pushed first and the walk
                                        // starts from previousCode.
                                        if (currentCode == nextCode) {
                                            this.pixelStack[stackPointer] = (byte) firstChar;
                                            chainCode = previousCode;
                                            ++stackPointer;
                                        } else {
                                            chainCode = currentCode;
                                        }

                                        // Walks the prefix chain, pushing suffixes from last to
                                        // first until a root is reached, so popping the stack
                                        // yields the string in order.
                                        while (chainCode > clearCode) {
                                            this.pixelStack[stackPointer] = this.suffixTable[chainCode];
                                            chainCode = this.prefixTable[chainCode];
                                            ++stackPointer;
                                        }

                                        firstChar = this.suffixTable[chainCode] & 255;
                                        // Once 4096 codes are defined no more can be added, and
                                        // decoding stops.
                                        if (nextCode >= 4096) {
                                            break;
                                        }

                                        this.pixelStack[stackPointer] = (byte) firstChar;
                                        ++stackPointer;
                                        // The new entry is the previous string followed by the
                                        // first index of the current one.
                                        this.prefixTable[nextCode] = (short) previousCode;
                                        this.suffixTable[nextCode] = (byte) firstChar;
                                        ++nextCode;
                                        // The code width grows when nextCode reaches the next
                                        // power of two, up to 12 bits. With mask 511, nextCode 512
                                        // gives 10-bit codes and mask 511 + 512 = 1023.
                                        if ((nextCode & mask) == 0 && nextCode < 4096) {
                                            ++currentBits;
                                            mask += nextCode;
                                        }
                                    } else {
                                        // While decoded indices remain on the stack no code is
                                        // read; copying previousCode keeps it unchanged through
                                        // the assignment below.
                                        currentCode = previousCode;
                                    }

                                    --stackPointer;
                                    this.indexBuffer[outputIndex] = this.pixelStack[stackPointer];
                                    ++decodedPixelCount;
                                    ++outputIndex;
                                    previousCode = currentCode;
                                }

                                // Any pixels the data did not cover are set to index 0.
                                for (; outputIndex < pixelCount; ++outputIndex) {
                                    this.indexBuffer[outputIndex] = 0;
                                }

                                // Consumes the remaining image sub-blocks through the terminator,
                                // so the next byte read is a block introducer.
                                skipBlocks();
                                if (hasError()) {
                                    break;
                                }

                                int previousFrameCount = this.frameCount;
                                int newFrameCount = previousFrameCount + 1;
                                this.frameCount = newFrameCount;
                                // The canvas covers the whole logical screen. It starts as all
                                // zeros (transparent) unless the previous frame's disposal
                                // supplies a base image.
                                int[] pixels = new int[this.width * this.height];
                                // prevDisposal is the disposal method of the previous frame.
                                // Methods 1 and 2 start from that frame, since prevImage was set
                                // to it when it was stored; 3 starts from the frame before it; and
                                // 0 leaves the canvas blank.
                                if (this.prevDisposal > 0) {
                                    if (this.prevDisposal == 3) {
                                        // Restore to the frame before the previous one
                                        if (previousFrameCount - 1 > 0) {
                                            // For the third frame, previousFrameCount is 2, so
                                            // frames[0] becomes the base; for the second frame
                                            // there is no older frame and the canvas stays blank.
                                            int restoreIndex = previousFrameCount - 2;
                                            if (newFrameCount <= 0) {
                                                this.prevImage = null;
                                            } else {
                                                this.prevImage = ((GifFrame) frames.elementAt(restoreIndex % newFrameCount)).pixels;
                                            }
                                        } else {
                                            this.prevImage = null;
                                        }
                                    }

                                    if (this.prevImage != null) {
                                        // Convert the stored RGBA pixels back to ARGB
                                        ByteBuffer buffer = this.prevImage.getPixels();
                                        int rowStart = 0;

                                        for (int row = 0; row < this.height; ++row) {
                                            int destIndex = rowStart;

                                            for (int col = 0; col < this.width; ++col) {
                                                int pixel = buffer.getInt((row * this.width + col) * 4);
                                                // For example, the stored value 0xFF8000FF (red FF,
                                                // green 80, blue 00, alpha FF) becomes ARGB
                                                // 0xFFFF8000.
                                                pixels[destIndex] = pixel << 24 & -16777216 | pixel >> 8 & 16777215;
                                                ++destIndex;
                                            }

                                            rowStart += this.width;
                                        }

                                        // Disposal 2 clears the previous frame's rectangle to that
                                        // frame's background colour, or to 0 when the current
                                        // frame has a transparent colour. Rows past the canvas
                                        // bottom end the fill, and each row is clipped at the
                                        // canvas right edge.
                                        if (this.prevDisposal == 2) {
                                            int fillColor = !hasTransparency ? this.prevBackgroundColor : 0;

                                            for (int row = 0; row < this.prevFrameHeight; ++row) {
                                                int y = this.prevFrameTop + row;
                                                if (y >= this.height) {
                                                    break;
                                                }

                                                int start = y * this.width + this.prevFrameLeft;
                                                int end = this.prevFrameWidth + start;
                                                int rowEnd = (y + 1) * this.width;
                                                if (end > rowEnd) {
                                                    end = rowEnd;
                                                }

                                                for (; start < end; ++start) {
                                                    pixels[start] = fillColor;
                                                }
                                            }
                                        }
                                    }
                                }

                                // Interlaced images store rows in four passes: every 8th row from
                                // 0, every 8th from 4, every 4th from 2, then every 2nd from 1.
                                // For 10 rows the decoded rows land on 0, 8, 4, 2, 6, 1, 3, 5, 7,
                                // 9.
                                int line = 0;
                                int increment = 8;
                                int pass = 1;

                                for (int row = 0; row < this.imageHeight; ++row) {
                                    int targetRow = row;
                                    if (this.interlaced) {
                                        if (line >= this.imageHeight) {
                                            ++pass;
                                            switch (pass) {
                                                case 2:
                                                    line = 4;
                                                    break;
                                                case 3:
                                                    line = 2;
                                                    increment = 4;
                                                    break;
                                                case 4:
                                                    line = 1;
                                                    increment = 2;
                                                    break;
                                                default:
                                            }
                                        }

                                        targetRow = line;
                                        line += increment;
                                    }

                                    // Rows below the canvas are skipped and each row is clipped at
                                    // the canvas right edge. source is recomputed from the decoded
                                    // row, so clipping one row never shifts the next.
                                    targetRow += this.imageTop;
                                    if (targetRow < this.height) {
                                        int lineStart = this.width * targetRow;
                                        int dest = lineStart + this.imageLeft;
                                        int destEnd = dest + this.imageWidth;
                                        if (lineStart + this.width < destEnd) {
                                            destEnd = lineStart + this.width;
                                        }

                                        int source = this.imageWidth * row;

                                        while (dest < destEnd) {
                                            int colorIndex = indexBuffer[source++] & 255;
                                            int color = this.activeColorTable[colorIndex];
                                            // Colour 0, whether the cleared transparent entry or
                                            // an unused table slot, leaves the base image's pixel
                                            // showing through.
                                            if (color != 0) {
                                                pixels[dest] = color;
                                            }

                                            ++dest;
                                        }
                                    }
                                }

                                // The composited canvas is wrapped as an RGBA8888 PixelBuffer, and
                                // the same buffer also becomes prevImage for the next frame.
                                this.currentImage = new PixelBuffer(pixels, this.width, this.height, PixelFormat.RGBA8888);
                                GifFrame frame = new GifFrame();
                                frame.pixels = this.currentImage;
                                frame.delay = this.delayMs;
                                frames.addElement(frame);
                                // Restores the transparent entry cleared above, so the shared
                                // table stays intact for later frames.
                                if (transparentCleared) {
                                    this.activeColorTable[this.transparentIndex] = savedTransparentColor;
                                }

                                // Records this frame's disposal, rectangle and background for
                                // preparing the next canvas. It then resets the graphic control
                                // values, so an image without its own extension gets disposal 0,
                                // no transparency and no delay.
                                prevDisposal = disposalMethod;
                                prevFrameLeft = imageLeft;
                                prevFrameTop = imageTop;
                                prevFrameWidth = imageWidth;
                                prevFrameHeight = imageHeight;
                                prevImage = currentImage;
                                prevBackgroundColor = backgroundColor;
                                disposalMethod = 0;
                                hasTransparency = false;
                                delayMs = 0;
                            }
                            break;
                        }
                        // The trailer ends the block loop normally.
                        case 59:
                            done = true;
                            break;
                        default:
                            status = 1;
                    }
                }

                if (frameCount < 0) {
                    status = 1;
                }
            }
        } else {
            // A null stream gives status 2 without reading anything.
            status = 2;
        }

        // The stream is closed on every path and failures while closing are ignored; decode
        // returns the final status.
        try {
            inputStream.close();
        } catch (Exception ignored) {
        }

        return status;
    }
}
