/*
 * Decodes a binary section into tile layers, each followed by a list of entries, and then edits
 * the decoded grids by hand for particular record ids. prepare reads a header whose first int
 * selects zero, one or two layer offsets. It decodes each layer as four planes of width-by-height
 * shorts and takes the map size from the first layer. fillRegion and clearTile edit planes 2 and 3
 * of layer 0 for prepare's per-record patches, and getGrid exposes the result. Fills write 129 and
 * 1 to planes 3 and 2, while the rectangle branches write 128 and 0.
 */
package app.core;

import java.nio.ByteBuffer;

public class TileMap2 extends SectionReader implements Cloneable
{
	/**
	 * Indexed as [layer][plane][column][row], with four planes per layer. The field is null until
	 * prepare runs.
	 */
	public short[][][][] layers;
	/**
	 * Holds, per layer, the four-short entries read after that layer's grid. Record 524 pads it
	 * with empty lists for its generated layers.
	 */
	public short[][][] levelData;
	/**
	 * Set at the start of prepare, so a second call returns without rereading. The copy
	 * constructor leaves it false.
	 */
	public boolean loaded;
	
	public TileMap2(AssetContext context, short id, BufferSlice slice)
	{
		super(context, id, slice);
		loaded = false;
	}

	public TileMap2(SectionReader source)
	{
		super(source);
	}

	/**
	 * Only the start is wrapped by the map size (cursor, flags), not each cell, so the block must
	 * end before the edge. For a map 32 wide, x = 748 starts at column 12 and width 1 stays in
	 * range, but x = 30 with width 4 would index past column 31. A negative x gives a negative
	 * remainder.
	 */
	public final void fillRegion(int x, int y, int width, int height)
	{
	    // Coordinates wrap around the map size.
	    int startX = (int) (x % cursor);
	    int startY = (int) (y % flags);

	    for (short dy = 0; dy < height; dy++)
	    {
	        for (short dx = 0; dx < width; dx++)
	        {
	            layers[0][3][startX + dx][startY + dy] = (short) 129;
	            layers[0][2][startX + dx][startY + dy] = (short) 1;
	        }
	    }
	}

	/**
	 * Zeroes plane 3 only and leaves plane 2 as it is. The coordinates are not wrapped, so x and y
	 * must already be inside the map.
	 */
	public final void clearTile(int x, int y)
	{
	    layers[0][3][x][y] = (short) 0;
	}
	
	/**
	 * Returns the array itself, so a caller's changes show in this map. It returns null before
	 * prepare.
	 */
	public final short[][][][] getGrid() {
		return layers;
	}

	@Override
	public final void prepare()
	{
		if (loaded) return;
		loaded = true;
		
		ByteBuffer buf = this.store.buildBuffer(false);
				
		// The header holds a selector int, another int, zero to two layer offsets chosen by the
		// selector, then the end offset of the last entry list and one ignored int.
		offset = buf.getInt();
		baseOffset = buf.getInt();
		
		
		// Selector 149326 means no layer offsets, 214098 and 213591 mean one, and any other value
		// means two. With none, the layer loop never runs.
		if(offset == 149326) {
			cache=new int[0];
		}
		else if(offset == 214098 || offset == 213591){
			cache=new int[1];
			cache[0]=buf.getInt();
		}
		else {
			cache=new int[2];
			cache[0]=buf.getInt();
			cache[1]=buf.getInt();
		}
		
		decodeFlags = buf.getInt();
		
		// Read only to step past a header field.
		buf.getInt();
		
		layers = new short[cache.length][][][];
		levelData = new short[cache.length][][];
		for (int i = 0; i < cache.length; i++)
		{
			buf.position(cache[i]);
			short w = buf.getShort();
			short h = buf.getShort();
			// The first layer fixes the map size in cursor and flags while both are still zero. A
			// later layer of another size throws, with the store's flags and the read size in the
			// message.
			if ((cursor==0) && (flags==0))
			{
				cursor = w;
				flags = h;
			}
			
			if ((cursor!=w) || (flags!=h)) {
				throw new RuntimeException((int) store.flags+" Size mismatch:"+w+" "+h);
			}
			
			layers[i] = new short[4][w][h];
			// Cells are stored row by row, each as four consecutive shorts, one per plane, and are
			// transposed into [plane][column][row]. Under selector 214098 each short follows four
			// skipped bytes, so a cell takes 24 bytes instead of 8.
			for (int j=0;j<h;j++) {
				for (int k=0;k<w;k++) {
					for (int l=0;l<4;l++) {
						if(offset == 214098) {
							buf.position(buf.position()+4);
						}
						short s = buf.getShort();
						layers[i][l][k][j] = s;
						
					}
				}
			}
			
			// This local shadows the field offset. Layer 0's list ends at the second layer's
			// offset when two layers exist; otherwise the list ends at decodeFlags.
			int offset;
			if(i <= 0 && cache.length >= 2) {
				offset = cache[1];
			}
			else {
				offset = decodeFlags;
			}			
			// Each entry is four shorts, or 8 bytes, and integer division drops a trailing partial
			// entry, so 84 bytes left give 10 entries.
			int levelSize =(offset - buf.position()) / 8;
			levelData[i] = new short[levelSize][4];
			for (short k = 0; k < levelSize; k++)
			{
				for (int j = 0; j < 4; j++)
				{
					levelData[i][k][j]=buf.getShort();
				}
			}
		}
		
		// Keeps layer 0 and marks two cells in it. It then builds layers 1–3 at cursor by flags,
		// where cells that stay inside the band (columns 7–23, rows 19–26) get 128/0 and every
		// other cell gets 129/1. Planes 0 and 1 of the new layers stay zero, and cache is widened
		// to four entries.
		if (this.recordId == 524) 
		{			
			// Generate three extra layers from a fixed pattern
			cache = new int[] { cache[0], 0, 0, 0};
			short[][][][] nl = new short[4][][][];			
			nl[0] = layers[0];
			layers = nl;
			layers[0][3][14][20] = 129;
			layers[0][2][14][20] = 1;
			layers[0][3][16][20] = 129;
			layers[0][2][16][20] = 1;
			
			for (int i = 1 ; i < 4; i++) {
				layers[i] = new short[4][cursor][flags];
				
				for (int j=0;j<flags;j++) {
					for (int k=0;k<cursor;k++) {
						
						// Each layer starts from the band and then removes cells by its own rules.
						// For example, layer 2 at column 10, row 21 falls in its columns 8–17,
						// rows 20–22 cut and gets 129/1. Layer 1 at column 10, row 19 passes every
						// rule and gets 128/0.
						boolean track = (k>6) && (k<24) && (j>18) && (j<27);
						if (i==1) {
							if ((k<8)&&((j!=19)&&(j!=23))) track=false;
							if ((k>22)&&((j!=19)&&(j!=23))) track=false;
							if ((k>12)&&(j<23)) track=false;
							if (k>17) track=false;
						}
						if (i==2) {
							if ((k<8)&&(j>23)) track=false;
							if ((k>22)&&((j!=19)&&(j!=23))) track=false;
							if ((k>7)&&(k<18)&&(j>19)&&(j<23)) track=false;
							if ((k==16)&&(j==23)) track=false;
							if ((k==13)&&(j==23)) track=false;
						}
						if (i==3) {
							if ((k<8)&&((j!=19)&&(j!=23))) track=false;
							if ((k>22)&&((j!=19)&&(j!=23))) track=false;
							
							// Inside columns 13–17 and rows 20–22, layer 3 keeps only column 15,
							// plus row 21 for columns 14–16: a plus shape around (15, 21).
							if ((k>12)&&(k<18)&&(j>19)&&(j<23)) {
								if ((k!=15)&&((j!=21)||(k<=13)||(k>=17))) track = false;
							}
							if ((k<13)&&(j>23)) track=false;
							if ((k==19)&&(j==19)) track=false;
						}

						// In every generated layer, columns 8, 12, 13, 17, 18 and 22 on rows 20
						// and 24 are always removed from the band.
						if ( ((k==8)||(k==12)) && ((j==20)||(j==24))) {
							track=false;
						}
						if ( ((k==13)||(k==17)) && ((j==20)||(j==24))) {
							track=false;
						}
						if ( ((k==18)||(k==22)) && ((j==20)||(j==24))) {
							track=false;
						}	
						
						layers[i][3][k][j] = (short) (track?128:129);
						layers[i][2][k][j] = (short) (track?0:1);
						
					}
				}
				
			}
			// Layers 1–3 get empty lists, so levelData has one entry per layer.
			short[][][] nll = new short[4][0][0];
			nll[0] = levelData[0];
			levelData = nll;
		}
		else if (this.recordId == 215)
		{
			// Record 215 sets columns 6–22 and rows 13–25 of layer 0 to 128/0. The bounds are
			// strict, so columns 5 and 23 keep their decoded values.
			for (int j=0;j<flags;j++) {
				for (int k=0;k<cursor;k++) {
					if ( (k>5) && (k<23) && (j>12) && (j<26) ) {
						layers[0][3][k][j] = (short) 128;
						layers[0][2][k][j] = 0;	
					}
				}
			}
		}
		else if (this.recordId == 392 || this.recordId == 649)
		{
			// Records 392 and 649 cover columns 10–17 and rows 26–29.
			for (int j=0;j<flags;j++) {
				for (int k=0;k<cursor;k++) {
					if ( (k>9) && (k<18) && (j>25) && (j<30) ) {
						layers[0][3][k][j] = (short) 128;
						layers[0][2][k][j] = 0;	
					}
				}
			}
		}
		else if (this.recordId == 393)
		{
			// Record 393 covers columns 10–17 and rows 18–21.
			for (int j=0;j<flags;j++) {
				for (int k=0;k<cursor;k++) {
					if ( (k>9) && (k<18) && (j>17) && (j<22) ) {
						layers[0][3][k][j] = (short) 128;
						layers[0][2][k][j] = 0;	
					}
				}
			}
		}
		else if (this.recordId == 394)
		{
			// Record 394 covers two blocks: columns 14–21 by rows 1–4, and columns 15–22 by rows
			// 10–13.
			for (int j=0;j<flags;j++) {
				for (int k=0;k<cursor;k++) {
					if ( (k>13) && (k<22) && (j>0) && (j<5) ) {
						layers[0][3][k][j] = (short) 128;
						layers[0][2][k][j] = 0;	
					} else if ( (k>14) && (k<23) && (j>9) && (j<14) ) {
						layers[0][3][k][j] = (short) 128;
						layers[0][2][k][j] = 0;	
					}
				}
			}
		}
		else if (this.recordId == 395)
		{
			for (int j=0;j<flags;j++) {
				for (int k=0;k<cursor;k++) {
					// Record 395 covers three 8-by-4 blocks: columns 0–7 and 12–19 on rows 4–7,
					// and columns 12–19 on rows 12–15. The test k > -1 holds for every column.
					if ( (k>-1) && ( (k<8) && (j>3) && (j<8) ) ) {
						layers[0][3][k][j] = (short) 128;
						layers[0][2][k][j] = 0;	
					} else if ( (k>11) && (k<20) && (j>3) && (j<8) ) {
						layers[0][3][k][j] = (short) 128;
						layers[0][2][k][j] = 0;	
					} else if ( (k>11) && (k<20) && (j>11) && (j<16) ) {
						layers[0][3][k][j] = (short) 128;
						layers[0][2][k][j] = 0;	
					}
				}
			}
		}
		else if (this.recordId == 533)
		{
			for (int j=0;j<flags;j++) {
				for (int k=0;k<cursor;k++) {
					// Marks rows 3 and 12 across columns 4–18, and columns 3 and 19 across rows
					// 4–11. This forms an outline whose four corners keep their decoded values.
					if ( ( (k>3) && (k<19) && ((j==3) || (j==12)) ) || ( ((k==3) || (k==19)) && (j>3) && (j<12) ) ){
						layers[0][3][k][j] = (short) 129;
						layers[0][2][k][j] = 1;	
					}
				}
			}
		}
		else if (this.recordId == 232)
		{
			// Record 232 lays out a three-by-three grid of 6-by-5 fills whose starts are 8 apart,
			// at 9, 17 and 25 on each axis.
			int startx = 9;
			int starty = 9;
			for (int j=0;j<3;j++) {		
				for (int k=0;k<3;k++) {
					fillRegion(startx + (k * 8), starty + (j * 8), 6, 5);					
				}
			}
		}
		else if (this.recordId == 233)
		{
			// Record 233 lays out two columns by three rows of the same fills from (1, 9), minus
			// the one at (9, 9). It then adds four 2-by-2 fills at column 48, every four rows from
			// row 16.
			int startx = 1;
			int starty = 9;
			for (int j=0;j<3;j++) {		
				for (int k=0;k<2;k++) {
					if ((k==1) && (j==0)) continue; //Skip top right
					fillRegion(startx + (k * 8), starty + (j * 8), 6, 5);					
				}
			}		
			fillRegion(48, 16, 2, 2);
			fillRegion(48, 20, 2, 2);
			fillRegion(48, 24, 2, 2);
			fillRegion(48, 28, 2, 2);
		}
		else if (this.recordId == 234)
		{
			// Record 234 places blocks by hand, plus four 2-by-2 fills on row 48 at columns 16,
			// 20, 24 and 28.
			fillRegion(9, 33, 5, 4);
			fillRegion(9, 41, 5, 4);
			fillRegion(17, 41, 5, 4);
			fillRegion(26, 42, 4, 3);
			fillRegion(21, 32, 11, 6);
			
			fillRegion(16, 48, 2, 2);
			fillRegion(20, 48, 2, 2);
			fillRegion(24, 48, 2, 2);
			fillRegion(28, 48, 2, 2);
		}
		else if (this.recordId == 235)
		{
			// Record 235 also zeroes both planes of (11, 4) directly, where clearTile would zero
			// only plane 3.
			fillRegion(0, 0, 2, 6);
			fillRegion(33, 41, 5, 4);
			fillRegion(42, 42, 4, 3);
			
			fillRegion(32, 48, 2, 2);
			fillRegion(36, 48, 2, 2);
			fillRegion(40, 48, 2, 2);
			fillRegion(44, 48, 2, 2);
			layers[0][3][11][4] = 0;
			layers[0][2][11][4] = 0;
		}
		
		// Fixed tile patches for specific records: fill two columns of three
		// tiles and one tile between them, then clear two tiles.
		if (this.recordId == 384)
		{
			int tx = 23; int ty = 36;
			int tx2 = 24; int ty2 = 6;
			fillRegion(tx, ty, 1, 1);
			fillRegion(tx, ty+1, 1, 1);
			fillRegion(tx, ty+2, 1, 1);
			fillRegion(tx+1, ty, 1, 1);
			clearTile(tx2, ty2-1);
			clearTile(tx2, ty2);
			fillRegion(tx+2, ty, 1, 1);
			fillRegion(tx+2, ty+1, 1, 1);
			fillRegion(tx+2, ty+2, 1, 1);
		}
		
		if (this.recordId == 337)
		{
			int tx = 42; int ty = 56;
			int tx2 = 11; int ty2 = 26;
			fillRegion(tx, ty, 1, 1);
			fillRegion(tx, ty+1, 1, 1);
			fillRegion(tx, ty+2, 1, 1);
			fillRegion(tx+1, ty, 1, 1);
			clearTile(tx2, ty2-1);
			clearTile(tx2, ty2);
			fillRegion(tx+2, ty, 1, 1);
			fillRegion(tx+2, ty+1, 1, 1);
			fillRegion(tx+2, ty+2, 1, 1);
		}
		
		if (this.recordId == 392)
		{
			int tx = 26; int ty = 19;
			int tx2 = 27; int ty2 = 21;
			fillRegion(tx, ty, 1, 1);
			fillRegion(tx, ty+1, 1, 1);
			fillRegion(tx, ty+2, 1, 1);
			fillRegion(tx+1, ty, 1, 1);
			clearTile(tx2, ty2-1);
			clearTile(tx2, ty2);
			fillRegion(tx+2, ty, 1, 1);
			fillRegion(tx+2, ty+1, 1, 1);
			fillRegion(tx+2, ty+2, 1, 1);
		}
		
		if (this.recordId == 2)
		{
			// Fill coordinates larger than the map, such as 748 and 730, depend on fillRegion's
			// wrap. The cleared tiles at column 13 are not wrapped and must lie inside the map.
			int tx = 748; int ty = 730;
			int tx2 = 13; int ty2 = 28;
			fillRegion(tx, ty, 1, 1);
			fillRegion(tx, ty+1, 1, 1);
			fillRegion(tx, ty+2, 1, 1);
			fillRegion(tx+1, ty, 1, 1);
			clearTile(tx2, ty2-1);
			clearTile(tx2, ty2);
			fillRegion(tx+2, ty, 1, 1);
			fillRegion(tx+2, ty+1, 1, 1);
			fillRegion(tx+2, ty+2, 1, 1);
		}
		
		if (this.recordId == 281)
		{
			int tx = 12; int ty = 42;
			int tx2 = 13; int ty2 = 12;
			fillRegion(tx, ty, 1, 1);
			fillRegion(tx, ty+1, 1, 1);
			fillRegion(tx, ty+2, 1, 1);
			fillRegion(tx+1, ty, 1, 1);
			clearTile(tx2, ty2-1);
			clearTile(tx2, ty2);
			fillRegion(tx+2, ty, 1, 1);
			fillRegion(tx+2, ty+1, 1, 1);
			fillRegion(tx+2, ty+2, 1, 1);
		}
		
		// Records 95 and 98 share columns 714–716 at row 350. Record 95 fills rows 350–351 of
		// columns 714 and 716, plus (715, 350), and clears (11, 31). Record 98 fills row 352 of
		// columns 714 and 716 and clears (11, 0).
		if ((this.recordId == 95)||(this.recordId == 98))
		{
			int tx = 714;
			int ty = 350;
			if (this.recordId == 95)
			{
				fillRegion(tx, ty, 1, 1);
				fillRegion(tx, ty + 1, 1, 1);
			}
			if (this.recordId == 98) fillRegion(tx, ty + 2, 1, 1);
		}
		
		if (this.recordId == 95)
		{
			int tx = 715;
			int ty = 350;
			fillRegion(tx, ty, 1, 1);
			clearTile(11, 31);
		}
		
		if (this.recordId == 98)
		{
			clearTile(11, 0);
		}
		
		if ((this.recordId == 95) || (this.recordId == 98))
		{
			int tx = 716;
			int ty = 350;
			if (this.recordId == 95)
			{
				fillRegion(tx, ty, 1, 1);
				fillRegion(tx, ty + 1, 1, 1);
			}
			if (this.recordId == 98) fillRegion(tx, ty + 2, 1, 1);
		}
		
		// Each record from here to the end repeats the same patch with its own coordinates.
		if (this.recordId == 7)
		{
			int tx = 764;
			int ty = 622;
			int tx2 = 29;
			int ty2 = 16;
			
			fillRegion(tx, ty, 1, 1);
			fillRegion(tx, ty+1, 1, 1);
			fillRegion(tx, ty+2, 1, 1);
			fillRegion(tx+1, ty, 1, 1);
			clearTile(tx2, ty2-1);
			clearTile(tx2, ty2);
			fillRegion(tx+2, ty, 1, 1);
			fillRegion(tx+2, ty+1, 1, 1);
			fillRegion(tx+2, ty+2, 1, 1);
		}
		
		if (this.recordId == 359)
		{
			int tx = 22;
			int ty = 10;
			int tx2 = 23;
			int ty2 = 12;
			
			fillRegion(tx, ty, 1, 1);
			fillRegion(tx, ty+1, 1, 1);
			fillRegion(tx, ty+2, 1, 1);
			fillRegion(tx+1, ty, 1, 1);
			clearTile(tx2, ty2-1);
			clearTile(tx2, ty2);
			fillRegion(tx+2, ty, 1, 1);
			fillRegion(tx+2, ty+1, 1, 1);
			fillRegion(tx+2, ty+2, 1, 1);
		}
		
		if (this.recordId == 26)
		{
			int tx = 648;
			int ty = 713;
			int tx2 = 9;
			int ty2 = 11;
			
			fillRegion(tx, ty, 1, 1);
			fillRegion(tx, ty+1, 1, 1);
			fillRegion(tx, ty+2, 1, 1);
			fillRegion(tx+1, ty, 1, 1);
			clearTile(tx2, ty2-1);
			clearTile(tx2, ty2);
			fillRegion(tx+2, ty, 1, 1);
			fillRegion(tx+2, ty+1, 1, 1);
			fillRegion(tx+2, ty+2, 1, 1);
		}
		
		if (this.recordId == 422)
		{
			int tx = 19;
			int ty = 23;
			int tx2 = 20;
			int ty2 = 25;
			
			fillRegion(tx, ty, 1, 1);
			fillRegion(tx, ty+1, 1, 1);
			fillRegion(tx, ty+2, 1, 1);
			fillRegion(tx+1, ty, 1, 1);
			clearTile(tx2, ty2-1);
			clearTile(tx2, ty2);
			fillRegion(tx+2, ty, 1, 1);
			fillRegion(tx+2, ty+1, 1, 1);
			fillRegion(tx+2, ty+2, 1, 1);
		}
		
		if (this.recordId == 351)
		{
			int tx = 43;
			int ty = 35;
			int tx2 = 12;
			int ty2 = 5;
			
			fillRegion(tx, ty, 1, 1);
			fillRegion(tx, ty+1, 1, 1);
			fillRegion(tx, ty+2, 1, 1);
			fillRegion(tx+1, ty, 1, 1);
			clearTile(tx2, ty2-1);
			clearTile(tx2, ty2);
			fillRegion(tx+2, ty, 1, 1);
			fillRegion(tx+2, ty+1, 1, 1);
			fillRegion(tx+2, ty+2, 1, 1);
		}
		
		if (this.recordId == 32)
		{
			int tx = 413;
			int ty = 568;
			int tx2 = 30;
			int ty2 = 26;
			
			fillRegion(tx, ty, 1, 1);
			fillRegion(tx, ty+1, 1, 1);
			fillRegion(tx, ty+2, 1, 1);
			fillRegion(tx+1, ty, 1, 1);
			clearTile(tx2, ty2-1);
			clearTile(tx2, ty2);
			fillRegion(tx+2, ty, 1, 1);
			fillRegion(tx+2, ty+1, 1, 1);
			fillRegion(tx+2, ty+2, 1, 1);
		}
		
		if (this.recordId == 451)
		{
			int tx = 38;
			int ty = 61;
			int tx2 = 7;
			int ty2 = 31;
			
			fillRegion(tx, ty, 1, 1);
			fillRegion(tx, ty+1, 1, 1);
			fillRegion(tx, ty+2, 1, 1);
			fillRegion(tx+1, ty, 1, 1);
			clearTile(tx2, ty2-1);
			clearTile(tx2, ty2);
			fillRegion(tx+2, ty, 1, 1);
			fillRegion(tx+2, ty+1, 1, 1);
			fillRegion(tx+2, ty+2, 1, 1);
		}
		
		if (this.recordId == 158)
		{
			int tx = 43;
			int ty = 14;
			int tx2 = 12;
			int ty2 = 16;
			
			fillRegion(tx, ty, 1, 1);
			fillRegion(tx, ty+1, 1, 1);
			fillRegion(tx, ty+2, 1, 1);
			fillRegion(tx+1, ty, 1, 1);
			clearTile(tx2, ty2-1);
			clearTile(tx2, ty2);
			fillRegion(tx+2, ty, 1, 1);
			fillRegion(tx+2, ty+1, 1, 1);
			fillRegion(tx+2, ty+2, 1, 1);
		}
		
		if (this.recordId == 361)
		{
			int tx = 5;
			int ty = 2;
			int tx2 = 6;
			int ty2 = 4;
			
			fillRegion(tx, ty, 1, 1);
			fillRegion(tx, ty+1, 1, 1);
			fillRegion(tx, ty+2, 1, 1);
			fillRegion(tx+1, ty, 1, 1);
			clearTile(tx2, ty2-1);
			clearTile(tx2, ty2);
			fillRegion(tx+2, ty, 1, 1);
			fillRegion(tx+2, ty+1, 1, 1);
			fillRegion(tx+2, ty+2, 1, 1);
		}
		
		if (this.recordId == 406)
		{
			int tx = 4;
			int ty = 3;
			int tx2 = 5;
			int ty2 = 5;
			
			fillRegion(tx, ty, 1, 1);
			fillRegion(tx, ty+1, 1, 1);
			fillRegion(tx, ty+2, 1, 1);
			fillRegion(tx+1, ty, 1, 1);
			clearTile(tx2, ty2-1);
			clearTile(tx2, ty2);
			fillRegion(tx+2, ty, 1, 1);
			fillRegion(tx+2, ty+1, 1, 1);
			fillRegion(tx+2, ty+2, 1, 1);
		}
		
		if (this.recordId == 421)
		{
			int tx = 15;
			int ty = 9;
			int tx2 = 16;
			int ty2 = 11;
			
			fillRegion(tx, ty, 1, 1);
			fillRegion(tx, ty+1, 1, 1);
			fillRegion(tx, ty+2, 1, 1);
			fillRegion(tx+1, ty, 1, 1);
			clearTile(tx2, ty2-1);
			clearTile(tx2, ty2);
			fillRegion(tx+2, ty, 1, 1);
			fillRegion(tx+2, ty+1, 1, 1);
			fillRegion(tx+2, ty+2, 1, 1);
		}
		
	}
}
