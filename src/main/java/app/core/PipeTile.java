/*
 * One tile of a pipe puzzle board, drawn by two hidden sprites that the board holds as children
 * and that share the tile's position, scale and rotation. The constructor derives a base column
 * and row from the tile index, then the board's level index picks a fixed override for the tile or
 * marks it blocked. rotateBy turns unblocked tiles in 90-degree steps, and updateSprites places
 * both sprites using type as the column and orientation as the row.
 */
package app.core;

import com.badlogic.gdx.graphics.Texture;

public final class PipeTile implements Disposable2 {
    /**
     * Rotation in degrees, kept in the range 0 up to but not including 360 by rotateBy.
     */
    public float angle;
    public final PuzzleScreen board;
    /**
     * A blocked tile ignores rotateBy.
     */
    public boolean blocked;
    /**
     * The column and row derived from the index, kept so a tile can be reset to them.
     */
    public final int baseType;
    public final int baseOrientation;
    public int type;
    public final Texture primaryTexture;
    public final Texture secondaryTexture;
    public final SpriteLabel primarySprite;
    public final SpriteLabel secondarySprite;
    public int orientation;

    public PipeTile(PuzzleScreen puzzleScreen, int i, Bitmap2 bitmap, Bitmap2 bitmap2) {
        this.board = puzzleScreen;
        this.angle = 0.0f;
        this.blocked = false;
        // The index fills a grid 4 cells wide, offset by 2 columns and 1 row: index 6 gives type 4
        // and orientation 2.
        this.type = (i % 4) + 2;
        this.orientation = (i / 4) + 1;
        this.baseType = this.type;
        this.baseOrientation = this.orientation;
        this.primaryTexture = new Texture(bitmap);
        this.secondaryTexture = new Texture(bitmap2);
        this.primarySprite = new SpriteLabel();
        // Both sprites start hidden.
        this.primarySprite.visible = false;
        this.primarySprite.model.setTextures(this.primaryTexture);
        puzzleScreen.addChild(this.primarySprite);
        this.secondarySprite = new SpriteLabel();
        this.secondarySprite.visible = false;
        this.secondarySprite.model.setTextures(this.secondaryTexture);
        puzzleScreen.addChild(this.secondarySprite);
        int i4 = puzzleScreen.levelIndex;
        // Each of levels 0 to 3 lists the tiles that get a fixed type, orientation and starting
        // angle; every other tile of that level keeps its base values and is blocked. For level 0,
        // index 1 becomes type 1 and orientation 4 at 270 degrees.
        if (i4 == 0) {
            if (i == 1) {
                this.type = 1;
                this.orientation = 4;
                this.angle = 270.0f;
            } else if (i == 5) {
                this.type = 1;
                this.orientation = 1;
                this.angle = 90.0f;
            } else if (i == 8) {
                this.type = 5;
                this.orientation = 5;
                this.angle = 90.0f;
            } else if (i == 10) {
                this.type = 6;
                this.orientation = 2;
                this.angle = 180.0f;
            } else {
                this.blocked = true;
            }
        } else if (i4 == 1) {
            if (i == 0) {
                this.type = 3;
                this.orientation = 5;
                this.angle = 180.0f;
            } else if (i == 1) {
                this.type = 1;
                this.orientation = 3;
                this.angle = 270.0f;
            } else if (i == 4) {
                this.type = 5;
                this.orientation = 5;
                this.angle = 90.0f;
            } else if (i == 5) {
                this.type = 6;
                this.orientation = 4;
                this.angle = 180.0f;
            } else if (i == 9) {
                this.type = 2;
                this.orientation = 0;
                this.angle = 270.0f;
            } else if (i == 13) {
                this.type = 4;
                this.orientation = 0;
                this.angle = 180.0f;
            } else if (i == 15) {
                this.type = 6;
                this.orientation = 2;
                this.angle = 270.0f;
            } else {
                this.blocked = true;
            }
        } else if (i4 == 2) {
            if (i == 0) {
                this.type = 1;
                this.orientation = 4;
                this.angle = 270.0f;
            } else if (i == 6) {
                this.type = 2;
                this.orientation = 5;
                this.angle = 180.0f;
            } else if (i == 7) {
                this.type = 1;
                this.orientation = 3;
                this.angle = 0.0f;
            } else if (i == 8) {
                this.type = 1;
                this.orientation = 1;
                this.angle = 0.0f;
            } else if (i == 9) {
                this.type = 5;
                this.orientation = 0;
                this.angle = 0.0f;
            } else if (i == 10) {
                this.type = 3;
                this.orientation = 0;
                this.angle = 90.0f;
            } else if (i == 11) {
                this.type = 3;
                this.orientation = 5;
                this.angle = 90.0f;
            } else if (i == 12) {
                this.type = 6;
                this.orientation = 3;
                this.angle = 270.0f;
            } else if (i == 13) {
                this.type = 6;
                this.orientation = 2;
                this.angle = 180.0f;
            } else {
                this.blocked = true;
            }
        } else if (i4 != 3) {
        } else {
            if (i == 0) {
                this.type = 5;
                this.orientation = 0;
                this.angle = 270.0f;
            } else if (i == 1) {
                this.type = 1;
                this.orientation = 3;
                this.angle = 270.0f;
            } else if (i == 4) {
                this.type = 2;
                this.orientation = 5;
                this.angle = 180.0f;
            } else if (i == 7) {
                this.type = 3;
                this.orientation = 5;
                this.angle = 90.0f;
            } else if (i == 8) {
                this.type = 3;
                this.orientation = 0;
                this.angle = 0.0f;
            } else if (i == 9) {
                this.type = 6;
                this.orientation = 2;
                this.angle = 270.0f;
            } else if (i == 10) {
                this.type = 6;
                this.orientation = 4;
                this.angle = 270.0f;
            } else if (i == 12) {
                this.type = 1;
                this.orientation = 2;
                this.angle = 180.0f;
            } else if (i == 13) {
                this.type = 4;
                this.orientation = 0;
                this.angle = 270.0f;
            } else if (i == 14) {
                this.type = 1;
                this.orientation = 1;
                this.angle = 180.0f;
            } else {
                // Level 3 resets to the base values explicitly, which is what the blocked tiles of
                // the other levels already hold.
                this.type = this.baseType;
                this.orientation = this.baseOrientation;
                this.angle = 0.0f;
                this.blocked = true;
            }
        }
    }

    /**
     * Adds 90 degrees when z is true and subtracts 90 otherwise, then wraps the angle back into
     * range.
     */
    public static void rotateBy(PipeTile puzzleTile, boolean z) {
        float f;
        if (!puzzleTile.blocked) {
            if (z) {
                f = puzzleTile.angle + 90.0f;
            } else {
                f = puzzleTile.angle - 90.0f;
            }
            puzzleTile.angle = f;
            // Reaching 360 (compared with a float tolerance) or passing it wraps to 0, so 270 plus
            // 90 gives 0.
            if (MathUtils.isEqualFloat(360.0f, puzzleTile.angle) || puzzleTile.angle > 360.0f) {
                puzzleTile.angle = 0.0f;
            }
            // Going below zero wraps upward, so 0 minus 90 gives 270.
            if (puzzleTile.angle < 0.0f) {
                puzzleTile.angle = 360.0f + puzzleTile.angle;
            }
        }
    }

    @Override
    public final void dispose() {
        this.primaryTexture.dispose();
        this.secondaryTexture.dispose();
    }

    /**
     * Places both sprites at the tile's cell. x is type times 32 times the board scale, plus the
     * board's inner x, its x offset and a shift; y is built the same way from orientation through
     * ConversionUtils.multiplyAndAddOffsets with the inner y. With scale 2, type 2, inner x 10 and
     * offset 5, an unselected tile sits at x 143.
     */
    public final void updateSprites() {
        int i2;
        int i4 = this.type;
        int i5 = this.orientation;
        PuzzleScreen puzzleScreen = this.board;
        float f2 = puzzleScreen.scale;
        int boardOffsetXValue = puzzleScreen.boardOffsetX();
        // The selected piece is drawn at the board cursor's column and row instead of its own.
        if (this == this.board.selectedPiece) {
            i4 = this.board.cursorCol;
            i5 = this.board.cursorRow;
            f2 = this.board.scale * 1.1f;
            // The selected piece is drawn slightly larger, shifted back by half the growth.
            i2 = (int) (this.board.scale * -32 * 0.05d);
        } else {
            i2 = 0;
        }
        SpriteLabel spriteLabel = this.primarySprite;
        spriteLabel.setSize(this.board.scale * 32, 32 * this.board.scale);
        int boardOffsetY = this.board.getInnerX() + boardOffsetXValue;
        int i6 = 32 * i4;
        int i7 = this.board.scale;
        int i8 = (i6 * i7) + i2 + boardOffsetY;
        int boardHeight = this.board.getInnerY();
        int multiplyAndAddOffsets = ConversionUtils.multiplyAndAddOffsets(i5 * 32, this.board.scale, boardHeight, i2);
        spriteLabel.setPosition(i8, multiplyAndAddOffsets);
        spriteLabel.model.scale = f2;
        spriteLabel.model.angle = this.angle;
        SpriteLabel spriteLabel2 = this.secondarySprite;
        spriteLabel2.setSize(this.board.scale * 32, 32 * this.board.scale);
        int boardOffsetY2 = (i4 * 32 * this.board.scale) + this.board.getInnerX() + i2 + boardOffsetXValue;
        int boardHeight2 = this.board.getInnerY();
        spriteLabel2.setPosition(boardOffsetY2, ConversionUtils.multiplyAndAddOffsets(i5 * 32, this.board.scale, boardHeight2, i2));
        AnimatedSprite animatedSprite = spriteLabel2.model;
        animatedSprite.scale = f2;
        animatedSprite.angle = this.angle;
        // Only the secondary sprite receives the board's fade tint.
        spriteLabel2.model.setTint(this.board.fadeTint);
    }
}
