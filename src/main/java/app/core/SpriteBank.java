/*
 * One shared instance holds two rows of six texture caches and reads chart entries. loadSprites
 * must run first: it stores the asset context that readEntry later uses for image 203, and it
 * gives each cache a LazyLoader over archive /a/1/3/1. readEntry finds the entry table once with a
 * signature scan and keeps its offset in the static dataOffset. It then follows the pointers of
 * one 20-byte entry into its record list and cell rows.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

// Loads sprite caches from a ROM archive and reads chart entries from a file table.
public final class SpriteBank {

    public static final SpriteBank INSTANCE;
    static {
        SpriteBank b = new SpriteBank();
        b.firstRow = new TextureCache[6];
        b.secondRow = new TextureCache[6];
        INSTANCE = b;
    }

    public TextureCache[] secondRow;
    public TextureCache[] firstRow;
    public AssetContext context;

    public static int dataOffset;


    public final void loadSprites( AssetContext ctx ) {
        this.context = ctx;
        BufferSlice bundle = ctx.fileSystem.open( "/a/1/3/1" );
        Archive table = new Archive( bundle );
        int i = 0;
        int index;
        while ( i < 6 ) {
            // First-row cache i uses index 6 + 2i (6, 8, up to 16) with flag 0; the second row
            // uses entry 18 + i, index 24 + 2i (24 to 34) and flag 1.
            index = 6 + i * 2;
            LazyLoader loader = new LazyLoader(table, i, index, 0 );
            TextureCache cache;
            if ( TextureCache.EMPTY != null ) {
                cache = new TextureCache(loader);
            } else {
                cache = new TextureCache(loader);
            }
            this.firstRow[ i ] = cache;
            ++i;
        }
        i = 0;
        while ( i < 6 ) {
            index = 24 + i * 2;
            LazyLoader loader2 = new LazyLoader(table, 18 + i, index, 1 );
            TextureCache cache2;
            if ( TextureCache.EMPTY != null ) {
                cache2 = new TextureCache( loader2 );
            } else {
                cache2 = new TextureCache( loader2 );
            }
            this.secondRow[ i ] = cache2;
            ++i;
        }
    }

    public final ChartInfo readEntry( int id ) {
        FileHeader file = context.header.images[203];
        ByteBuffer buf;
        // A dataOffset of 0 means the table has not been found yet; if the scan fails it stays 0,
        // and the next call scans again.
        if ( dataOffset == 0 ) {
            buf = file.getBuffer();
            // Scan for the four-word signature; the word after it is the table address.
            while ( buf.remaining() > 16 ) {
                // Each mismatch moves on to the next word, so the four words must appear back to
                // back.
                if ( buf.getInt() != -134236920 ) {
                    continue;
                }
                if ( buf.getInt() != 555024375 ) {
                    continue;
                }
                if ( buf.getInt() != 1208042305 ) {
                    continue;
                }
                if ( buf.getInt() != -1123526592 ) {
                    continue;
                }
                int extOffset = buf.getInt();
                // The stored value is an address; subtracting headerSize turns it into a position
                // within the buffer.
                dataOffset = extOffset - file.headerSize;
                break;
            }
        }
        // Entries are 20 bytes: id 3 starts at dataOffset + 60 and holds the cells pointer, the
        // rows pointer, an unused word, width and height.
        int entryBase = dataOffset + id * 20;
        ChartInfo tx = new ChartInfo();
        tx.owner = new ArrayBase();
        tx.layout = file;
        buf = file.getBuffer();
        ((Buffer) buf).position( entryBase );
        int cellsPtr = buf.getInt();
        int rowsPtr = buf.getInt();
        buf.getInt();
        tx.width = buf.getInt();
        tx.height = buf.getInt();
        tx.cells = new ChartCell[ tx.height ];
        ((Buffer) buf).position( cellsPtr - file.headerSize );
        buf.getShort();
        ((Buffer) buf).position( rowsPtr - file.headerSize );
        ServerMessage mAct = null;
        // Each record takes 40 bytes; reading stops at the first record with code 18, which is not
        // kept, or after 1000 records.
        for ( int m = 0; m < 1000; ++m ) {
            mAct = new ServerMessage();
            mAct.code = buf.getInt();
            mAct.value = buf.getInt();
            mAct.flags = buf.getShort();
            buf.getShort();
            mAct.weight = buf.getShort();
            byte[] extra = new byte[26];
            buf.get( extra );
            if ( mAct.code == 18 ) {
                break;
            }
            tx.owner.add( mAct );
        }
        ((Buffer) buf).position( tx.width - file.headerSize );
        // Each of the height cell headers is 8 bytes: a pointer, a row count and two skipped
        // bytes.
        for ( int i = 0; i < tx.height; ++i ) {
            int cellPtr = buf.getInt();
            short cellCount = buf.getShort();
            buf.getShort();
            tx.cells[ i ] = new ChartCell( tx, cellPtr, cellCount );
            ChartCell mcMaterials = tx.cells[ i ];
            ChartInfo t = mcMaterials.chart;
            ByteBuffer bup = t.layout.getBuffer();
            FileHeader mf = t.layout;
            ByteBuffer bF = mf.getBuffer();
            ByteBuffer bdp = mf.getBuffer();
            ((Buffer) bup).position( mcMaterials.offset - mf.headerSize );
            for ( int j = 0; j < mcMaterials.count; ++j ) {
                // Each row is a pair of words: the position of its StateHolder pairs, then how
                // many pairs are found there.
                int count = bup.getInt();
                int index = bup.getInt();
                StateHolder[] row = new StateHolder[index];
                StateHolder[][] rows = mcMaterials.rows;
                rows[j] = row;
                ((Buffer) bF).position( count - mf.headerSize );
                for ( int k = 0; k < index; ++k ) {
                    int t2 = bF.getInt();
                    int t3 = bF.getInt();
                    rows[j][k] = new StateHolder( mcMaterials.chart, t2, t3, bdp );
                }
            }
        }
        return tx;
    }
}
