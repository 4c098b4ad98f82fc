package app.core;

/**
 * Each constructor tags its collision-code array for ArrayCharSequence: 0 for char[], 1 for int[],
 * 2 for byte[].
 */
public final class CollisionTrie extends CharTrie {

	public CollisionTrie(int firstBitTile_, int lastBitTile_, int shortBitTile_, char[] allTiles, char[] allCollisionCodes_) {
		super(allTiles, new ArrayCharSequence(0, allCollisionCodes_), firstBitTile_, lastBitTile_, shortBitTile_, 0);
		return;
	}

	public CollisionTrie(int minTile_, int maxTile_, int widthTile_, char[] allTiles, int[] allCollisionCodes) {
		super(allTiles, new ArrayCharSequence(1, allCollisionCodes), minTile_, maxTile_, widthTile_, 0);
		return;
	}

	/**
	 * Tiles come first here, ahead of the range arguments, unlike the other two constructors.
	 */
	public CollisionTrie(char[] allTiles, byte[] allCollisionCodes, int minTile_, int maxTile_, int widthTile_) {
		super(allTiles, new ArrayCharSequence(2, allCollisionCodes), minTile_, maxTile_, widthTile_, 0);
		return;
	}

}
