/*
 * Decodes encrypted text blocks read through reader into strings cached in strings, and remaps
 * indices when jVariant or kVariant is set. The constructor picks a character table by the file's
 * language code. loadBlock decrypts one block's entry table and strings once and stores the
 * result. mapIndex shifts an index by region-specific ranges. Each string is a run of 16-bit
 * words, each XORed with a key that advances after every word. A word is read as a direct table
 * code, as a control code with arguments, or in symbols mode as packed 9-bit codes.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class TextFileLoader extends TextTable {

    public static final Logger2 LOG = LoggerFactory.getLogger(TextFileLoader.class);
    /**
     * Chosen once per loader; loadBlock appends nothing for codes at or beyond its length.
     */
    public final char[] charTable;

    public TextFileLoader(NdsRom file, TextStyle2 dict, BufferSlice blocks) {
        super(file, dict, blocks);
        // Only the exact code "zh" selects the Chinese table; any other value, null included, gets
        // CharTables.defaultChars.
        if ("zh".equals(file.getLanguageCode())) {
            charTable = CharTables.chineseChars;
        } else {
            charTable = CharTables.defaultChars;
        }
    }

	@Override
    public int mapIndex(int index) {
        if (jVariant || kVariant) {
            NdsRom file = this.header;
            if (file.getRegion() == 3) {
                // Region 3 examples: 100 gives 99, 390 gives 388, 393 gives 390 and 413 gives 408.
                if (index <= 12) {
                    return index;
                } else if (index <= 386) {
                    return index - 1;
                } else if (index <= 392) {
                    return index - 2;
                } else if (index == 393) {
                    return 390;
                } else if (index <= 412) {
                    return index - 4;
                } else if (index == 413) {
                    return 408;
                } else if (kVariant) {
                    // Example: 620 falls in the minus-7 range and gives 613; past 662 the step
                    // drops back to 10, so 662 gives 651 and 663 gives 653.
                    if (index <= 610) {
                        return index - 5;
                    } else if (index <= 619) {
                        return index - 6;
                    } else if (index <= 626) {
                        return index - 7;
                    } else if (index <= 628) {
                        return index - 8;
                    } else if (index <= 630) {
                        return index - 9;
                    } else if (index <= 647) {
                        return index - 10;
                    } else if (index <= 662) {
                        return index - 11;
                    } else {
                        return index - 10;
                    }
                } else {
                    // Without kVariant, 414 returns -1 and each later step is one larger than in
                    // the kVariant branch, ending at minus 12 past 647.
                    if (index == 414) {
                        return -1;
                    } else if (index <= 610) {
                        return index - 6;
                    } else if (index <= 619) {
                        return index - 7;
                    } else if (index <= 626) {
                        return index - 8;
                    } else if (index <= 628) {
                        return index - 9;
                    } else if (index <= 630) {
                        return index - 10;
                    } else if (index <= 647) {
                        return index - 11;
                    } else {
                        return index - 12;
                    }
                }
            } else if (file.getRegion() == 4) {
                // Region 4 leaves 0 to 15 unchanged; in the kVariant branch 220 and 221 both give
                // 219, and 222 to 224 all give 220.
                if (index <= 15) {
                    return index;
                } else if (kVariant) {
                    if (index <= 216) {
                        return index - 1;
                    } else {
                        if (index <= 219) {
                            return index - 2;
                        } else if (index != 220 && index != 221) {
                            if (index <= 224) {
                                return 220;
                            } else if (index <= 237) {
                                return index - 4;
                            } else if (index <= 720) {
                                return index - 5;
                            } else if (index <= 730) {
                                return index - 6;
                            } else if (index <= 750) {
                                return index - 7;
                            } else if (index <= 772) {
                                return index - 8;
                            } else {
                                return index - 7;
                            }
                        } else {
                            return 219;
                        }
                    }
                } else {
                    // Without kVariant, 16 to 38 shift by 1 and 39 to 216 by 2. 220 and 221 give
                    // 218, 222 to 224 give 219. 239, 511, 603 and 811 return -1, and 238 gives
                    // 231.
                    if (index <= 38) {
                        return index - 1;
                    } else if (index <= 216) {
                        return index - 2;
                    } else if (index <= 219) {
                        return index - 3;
                    } else if (index != 220 && index != 221) {
                        if (index <= 224) {
                            return 219;
                        } else if (index <= 237) {
                            return index - 5;
                        } else if (index == 239) {
                            return -1;
                        } else if (index <= 510) {
                            return index - 7;
                        } else if (index == 511) {
                            return -1;
                        } else if (index <= 602) {
                            return index - 8;
                        } else if (index == 603) {
                            return -1;
                        } else if (index <= 720) {
                            return index - 9;
                        } else if (index <= 730) {
                            return index - 10;
                        } else if (index <= 750) {
                            return index - 11;
                        } else if (index <= 810) {
                            return index - 12;
                        } else if (index == 811) {
                            return -1;
                        } else {
                            return index - 13;
                        }
                    } else {
                        return 218;
                    }
                }
            } else {
                return index;
            }
        } else {
            return index;
        }
    }

    @Override
    public synchronized void loadBlock(int block) {
        if (strings[block] != null) return;

        ByteBuffer data = reader.getEntry(block).buildBuffer(false);
        // The block starts with a signed 16-bit string count and a 16-bit seed. The seed times
        // 765, kept to 16 bits, is the base key for the offset table. A count read as negative
        // makes the array allocation throw.
        short files = data.getShort();
        int key = (data.getShort() * 765) & 0xffff;

        short[] opcodeBuffer = new short[4];

        int[] offsets = new int[files];
        int[] lengths = new int[files];
        String[][] filled = new String[1][files];
        for (int i = 0; i < files; i++) {
            // Entry i uses the base key times i + 1 in 16 bits, copied into both halves of an int
            // and XORed over the stored offset and length. With a seed of 2, the base key is 1530
            // and entry 0 uses 0x05FA05FA.
            int iKey = key * (i + 1);
            iKey &= 0xffff;
            int longKey = iKey | (iKey << 16);
            offsets[i] = data.getInt() ^ longKey;
            lengths[i] = longKey ^ data.getInt();
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < files; i++) {
            // The word key starts at (i + 1) times 596947 in 16 bits, 7123 for string 0, and grows
            // by 18749 in 16 bits after each word, giving 25872 next. Every word, control and
            // symbol words included, must therefore be read in order.
            int keyC = ((i + 1) * 596947) & 0xffff;
            // Strings whose offset is negative or past the limit are skipped and stay null in the
            // result.
            if (data.limit() >= offsets[i] && offsets[i] >= 0) {
                ((Buffer) data).position(offsets[i]);
                builder.setLength(0);
                boolean symbols_mode = false;
                // lengths[i] counts words; reading also stops when fewer than two bytes remain,
                // keeping what was decoded.
                for (int reading = 0; reading < lengths[i]; reading++) {
                    if (data.remaining() >= 2) {
                        short c = (short) (data.getShort() ^ keyC);
                        keyC += 18749;
                        keyC &= 0xffff;
                        if (c == -1) {
                            break; // end of string
                        } else if (c == -8192) {
                            // line break, unless a blank line was just written
                            if (builder.length() < 2 || builder.charAt(builder.length() - 2) != '\n'
                                    || builder.charAt(builder.length() - 1) != '\n') {
                                builder.append("\n");
                            }
                        } else if (c == -3840) {
                            // Stays on for the rest of this string; the flag is declared per
                            // string, so the next string starts in direct mode.
                            symbols_mode = true;
                        } else if (c == -2) {
                            // control code
                            opcodeBuffer[0] = 0;
                            // Cleared first so that an opcode with fewer arguments prints 0 for
                            // opcodeBuffer[2] rather than a value left by the previous control
                            // code.
                            opcodeBuffer[1] = 0;
                            opcodeBuffer[2] = 0;
                            opcodeBuffer[3] = 0;
                            opcodeBuffer[0] = (short) ((data.getShort()
                                    & 0xffff) ^ keyC);
                            keyC += 18749;
                            keyC &= 0xffff;
                            // args counts the opcode itself, so the loop below reads args - 1 more
                            // words. That is 2 with jVariant and 3 otherwise, 2 for 0xff00, 0xff01
                            // and 512 to 516, and none for 517 and 518.
                            int args = this.jVariant ? 3 : 4;
                            switch (opcodeBuffer[0]) {
                                case (short) 0xff00:
                                case (short) 0xff01:
                                case 512:
                                case 513:
                                case 514:
                                case 515:
                                case 516:
                                    args = 3;
                                    break;
                                case 517:
                                case 518:
                                    args = 1;
                                    break;
                                default:
                                    break;
                            }
                            for (int o = 1; o < args; o++) {
                                opcodeBuffer[o] = (short) ((data.getShort()
                                        & 0xffff) ^ keyC);
                                keyC += 18749;
                                keyC &= 0xffff;
                            }
                            // The listed opcodes are consumed without output. 513 writes its third
                            // word as {DELAY_XX}. Opcodes 256 to 511 and 0x600 to 0x60F write it
                            // as {XX}, in at least two uppercase hex digits.
                            switch (opcodeBuffer[0]) {
                                case (short) 0xff00:
                                case (short) 0xff01:
                                case 512:
                                case 514:
                                case 515:
                                    break;
                                case 513:
                                    builder.append('{')
                                            .append("DELAY_")
                                            .append(
                                                    String.format("%1$02X",
                                                            opcodeBuffer[2]))
                                            .append('}');
                                    break;
                                default:
                                    if (opcodeBuffer[0] >= 256
                                            && opcodeBuffer[0] < 512
                                            || opcodeBuffer[0] >= 0x600
                                            && opcodeBuffer[0] < 0x610) {
                                        builder.append('{')
                                                .append(String.format("%1$02X",
                                                        opcodeBuffer[2]))
                                                .append('}');
                                    }
                            }
                        } else if (c == 9660 || c == 9661) {
                            // Both codes append two newlines without the blank-line check used for
                            // -8192.
                            builder.append("\n\n");
                        } else if (symbols_mode) {
                            // 9-bit codes packed into the low 15 bits of each word
                            int offset = 0;
                            int carry = 0;
                            // Three words hold five codes. Word 0 gives the code at bit 0 and a
                            // 6-bit carry. Word 1 completes that code with its low 3 bits, then
                            // gives the code at bit 3 and a 3-bit carry. Word 2 completes that
                            // code with its low 6 bits and gives the code at bit 6. The next word
                            // starts again at bit 0.
                            while (true) {
                                if (offset >= 15) {
                                    // code split across the previous and the current word
                                    offset -= 15;
                                    if (offset > 0) {
                                        // offset now counts the bits owed by the new word;
                                        // shifting by 9 - offset places them above the carry, so
                                        // offset 3 moves the word's low 3 bits to bits 6 to 8.
                                        int joined = carry | ((c & 0xffff) << (9 - offset) & 511);
                                        if ((joined & 255) == 255) {
                                            break;
                                        }
                                        if (joined != 1 && joined != 0) {
                                            if (joined < charTable.length) {
                                                if (joined == 480) {
                                                    builder.append("PK");
                                                } else if (joined == 481) {
                                                    builder.append("MN");
                                                } else {
                                                    builder.append(charTable[joined]);
                                                }
                                            } else {
                                                String.format("%1$02X", c);
                                            }
                                        }
                                    }
                                    continue;
                                }
                                int word = c & 0xffff;
                                int shifted = word >> offset;
                                int buff = shifted & 511;
                                // A code whose low 8 bits are all ones ends the packed run; codes
                                // 0 and 1 append nothing.
                                if ((shifted & 255) == 255) {
                                    break;
                                } // end of string
                                if (buff != 1 && buff != 0) {
                                    if (buff < charTable.length) {
                                        if (buff == 480) {
                                            builder.append("PK");
                                        } else if (buff == 481) {
                                            builder.append("MN");
                                        } else {
                                            builder.append(charTable[buff]);
                                        }
                                    } else {
                                        String.format("%1$02X", c);
                                    }
                                }
                                int next = offset + 9;
                                if (next < 15) {
                                    // Keeps the bits above this code that remain in the word and
                                    // sets next to offset + 18. After the read below, the split
                                    // branch then sees offset - 15 as the bits owed by the new
                                    // word.
                                    carry = word >> next & 511;
                                    next = offset + 18;
                                }
                                if (data.remaining() < 2) {
                                    break;
                                }
                                c = (short) (data.getShort() ^ keyC);
                                keyC += 18749;
                                // Words read inside the packed run count against lengths[i] and
                                // advance the key the same way as in the outer loop.
                                reading++;
                                offset = next;
                                keyC &= 0xffff;
                            }
                        } else {
                            // Direct mode treats each word as one table code. 0 and 1 append
                            // nothing, and 480 and 481 append the two-letter strings shown.
                            // Negative codes or codes beyond charTable add nothing to the builder.
                            if (c != 0 && c != 1) {
                                if (c >= 0 && c < charTable.length) {
                                    if (c == 480) {
                                        builder.append("PK");
                                    } else if (c == 481) {
                                        builder.append("MN");
                                    } else {
                                        builder.append(charTable[c]);
                                    }
                                } else {
                                    mapIndex(block);
                                    String.format("%1$02X", c);
                                    CharCodes.describe(c, true);
                                }
                            }
                        }
                    }
                }
                // A string cut off by its word count or by the end of the buffer is stored with
                // whatever was decoded so far.
                filled[0][i] = builder.toString();
            }
        }
        // Published only once filled, since unlocked readers test strings.
        strings[block] = filled;
    }
}
