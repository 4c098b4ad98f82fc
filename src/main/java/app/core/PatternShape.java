/*
 * Supplies a shape's piece for each frame (findPiece), a delay (randomDelay) and a reachability
 * test (canReach), with the behaviour picked by mode. pieces and rank come from Unit. Mode 3
 * treats the pieces as consecutive legs of a path, and mode 4 treats rank as the single direction
 * of a straight line. In both modes, the group of a piece or the rank value picks the axis: 0 and
 * 1 move along y, and 2 and 3 move along x.
 */
package app.core;

/**
 * The mode picks the behaviour: 0 random piece, 1 cycling piece, 2 single piece, 3 four-piece
 * path, 4 two-piece straight line. For other modes, randomDelay and canReach defer to Unit.
 */
public class PatternShape
extends Unit {
    public final int mode;

    public PatternShape(byte hp2, byte chance, AnimationType piece, AnimationType piece2) {
        super(hp2, chance);
        // Mode 4 keeps two pieces, which findPiece alternates.
        this.mode = 4;
        this.setPieces(piece, piece2);
    }

    public PatternShape(byte hp2, byte rank, AnimationType[] pieces, int mode) {
        super(hp2, rank, pieces);
        this.mode = mode;
        // Rejects an empty piece array, because findPiece takes a modulo by pieces.length or
        // indexes pieces[0].
        if (pieces.length == 0) {
            throw new RuntimeException();
        }
    }

    public PatternShape(byte hp2, AnimationType piece) {
        // Mode 2 passes the piece's own group to Unit as the second argument.
        super(hp2, piece.group, piece);
        this.mode = 2;
    }

    public PatternShape(byte hp2, byte[] speedArr) {
        // speedArr[0] is read for super before the length check, so an empty array fails there
        // with an index error rather than the RuntimeException.
        super(hp2, speedArr[0]);
        this.mode = 3;
        if (speedArr.length != 4) {
            throw new RuntimeException();
        }
        AnimationType[] dirs = new AnimationType[speedArr.length];
        for (int i = 0; i < speedArr.length; ++i) {
            // Each byte is looked up as a piece with TileDirection.LIMIT_C, keeping the array
            // order, which becomes the order of the path legs.
            dirs[i] = AnimationType.find(speedArr[i], TileDirection.LIMIT_C);
        }
        this.setPieces(dirs);
    }

    @Override
    public int randomDelay(int pieceCount) {
        switch (this.mode) {
            case 2: {
                // Example: a first piece of size 6 gives a delay of 16.
                return this.pieces[0].size + 10;
            }
            case 3: 
            case 4: {
                return 0;
            }
        }
        return super.randomDelay(pieceCount);
    }

    @Override
    public final boolean canReach(short goalX, short goalY, short originX, final short originY, int maxCardinalDistance, int maxDiagonalDistance) {
        switch (this.mode) {
            case 3: {
                // Distances below 1 are raised to 1, so every leg moves at least one cell.
                if (maxCardinalDistance < 1) {
                    maxCardinalDistance = 1;
                }
                if (maxDiagonalDistance < 1) {
                    maxDiagonalDistance = 1;
                }
                if (goalX == originX && goalY == originY) {
                    return true;
                }
                // walks the path piece by piece and checks every visited position
                short x = originX;
                short y = originY;
                // The position carries over from leg to leg. y legs take maxDiagonalDistance steps
                // and x legs take maxCardinalDistance steps; a group other than 0 to 3 adds no
                // steps. Example: origin (0,0), groups 3,0,2,1, cardinal 2 and diagonal 1 visit
                // (1,0), (2,0), (2,1), (1,1), (0,1), (0,0), so goal (2,1) is reached on the third
                // step.
                for (AnimationType piece : this.pieces) {
                    switch (piece.group) {
                        case 0: {
                            for (int j = 0; j < maxDiagonalDistance; ++j) {
                                y = (short)(y + 1);
                                if (goalX == x && goalY == y) {
                                    return true;
                                }
                            }
                            break;
                        }
                        case 1: {
                            for (int j = 0; j < maxDiagonalDistance; ++j) {
                                y = (short)(y - 1);
                                if (goalX == x && goalY == y) {
                                    return true;
                                }
                            }
                            break;
                        }
                        case 2: {
                            for (int j = 0; j < maxCardinalDistance; ++j) {
                                x = (short)(x - 1);
                                if (goalX == x && goalY == y) {
                                    return true;
                                }
                            }
                            break;
                        }
                        case 3: {
                            for (int j = 0; j < maxCardinalDistance; ++j) {
                                x = (short)(x + 1);
                                if (goalX == x && goalY == y) {
                                    return true;
                                }
                            }
                            break;
                        }
                    }
                }
                return false;
            }
            case 4: {
                if (maxCardinalDistance < 1) {
                    maxCardinalDistance = 1;
                }
                if (maxDiagonalDistance < 1) {
                    maxDiagonalDistance = 1;
                }
                // rank picks the direction, and the bounds are inclusive, including the origin.
                // Example: rank 3 at origin (5,5) with cardinal 2 accepts (5,5) through (7,5) and
                // rejects (8,5). Any rank other than 0 to 3 returns false.
                switch (this.rank) {
                    case 0: {
                        if (goalX != originX || goalY < originY || goalY > originY + maxDiagonalDistance) break;
                        return true;
                    }
                    case 1: {
                        if (goalX != originX || goalY > originY || goalY < originY - maxDiagonalDistance) break;
                        return true;
                    }
                    case 2: {
                        if (goalY != originY || goalX > originX || goalX < originX - maxCardinalDistance) break;
                        return true;
                    }
                    case 3: {
                        if (goalY != originY || goalX < originX || goalX > originX + maxCardinalDistance) break;
                        return true;
                    }
                }
                return false;
            }
        }
        return super.canReach(goalX, goalY, (short)originX, (short)originY, maxCardinalDistance, maxDiagonalDistance);
    }

    @Override
    public final AnimationType findPiece(int frameCount, int width, int height) {
        switch (this.mode) {
            case 0: {
                // Mode 0 draws an index below pieces.length and ignores frameCount.
                return this.pieces[RandomUtil.nextBelow(this.pieces.length)];
            }
            case 1: {
                return this.pieces[frameCount % this.pieces.length];
            }
            case 2: {
                return this.pieces[0];
            }
            case 3: {
                if (width < 1) {
                    width = 1;
                }
                if (height < 1) {
                    height = 1;
                }
                int extend = 0;
                // Mode 3 rebuilds, on each call, a sequence holding each leg once per cell: height
                // copies for y legs and width copies for x legs. It then indexes that sequence by
                // frameCount modulo its length. Example: groups 3,0,2,1 with width 2 and height 1
                // build p0,p0,p1,p2,p2,p3, so frameCount 7 gives index 1, which is p0.
                for (AnimationType piece : this.pieces) {
                    extend += piece.group == 1 || piece.group == 0 ? height : width;
                }
                AnimationType[] pieces = new AnimationType[extend];
                int index = 0;
                for (AnimationType piece : this.pieces) {
                    int repeat = piece.group == 1 || piece.group == 0 ? height : width;
                    int j = 0;
                    while (j < repeat) {
                        pieces[index] = piece;
                        ++j;
                        ++index;
                    }
                }
                return pieces[frameCount % pieces.length];
            }
            default: {
                if (width < 1) {
                    width = 1;
                }
                if (height < 1) {
                    height = 1;
                }
                // Alternates pieces[0] and pieces[1], holding each for height frames when rank is
                // 0 or 1 and for width frames otherwise. Example: height 3 and frameCount 4 give 4
                // % 6 = 4 and 4 / 3 = 1, so pieces[1].
                return this.rank == 1 || this.rank == 0 ? this.pieces[frameCount % (height * 2) / height] : this.pieces[frameCount % (width * 2) / width];
            }
        }
    }
}
