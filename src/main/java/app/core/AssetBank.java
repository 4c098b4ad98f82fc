package app.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Shared holder for frames and textures. When atlasPacker is set, sprites load from loose PNG
 * files; otherwise they come from atlas.
 */
public final class AssetBank implements Disposable2 {
    public static AssetBank instance;
    public String language;
    public Frame2[] skillDamage;
    public Frame2 lightningEffect;
    public Frame2[] unitIconsB;
    public Frame2 sparkFrame;
    public Frame2 dustFrame;
    public Frame2 glowFrame;
    public Frame2 shieldFrame;
    public Frame2 headerFrame;
    public Frame2 swordFrame;
    public Frame2[] rankFrames;
    public Frame2 heartFrame;
    public Frame2 starFrame;
    public Frame2 panelFrame;
    public Texture fontTexture;
    public Frame2 coinFrame;
    public Frame2 lockFrame;
    public Frame2 lineFrame;
    public Frame2 lineEndFrame;
    public Frame2 maskFrame;
    public Frame2[] digitFrames;
    public Frame2[] elementFrames;
    public Frame2 pinFrame;
    public Frame2 overlayFrame;
    public Frame2 plateFrame;
    public Frame2 ringFrame;
    public Frame2 ribbonFrame;
    public Texture bgTexture;
    /** The weather overlays' art (OverlayEffect): the diagonally scrolling tile, the drifting tile and the two falling frames; nothing loads them yet. */
    public TextureCache scrollOverlay;
    public TextureCache driftOverlay;
    public TextureCacheRegion[] overlayFrames;
    public Frame2[] statFrames;
    public Texture fallbackTexture;
    public Frame2 arrowFrame;
    public Frame2 outlineFrame;
    public Frame2 edgeFrame;
    public Frame2 cornerFrame;
    public TextureAtlas2 atlas;
    public Frame2 windowFrame;
    public Frame2[] skillIcons;
    public Frame2 haloFrame;
    public Frame2 tokenFrame;
    public HashMap cache;
    public Frame2 skillIconSpecial;
    public Frame2 badgeFrame;
    public Frame2 bubbleFrame;
    public Frame2 buttonFrame;
    public Frame2 cursorFrame;
    public Frame2[] barFrames;
    public Frame2 cardFrame;
    public Frame2 slotFrame;
    public Frame2 checkFrame;
    public Frame2 dotFrame;
    public Frame2[] typeBadges;
    public Frame2 flashFrame;
    public Frame2 iconFrame;
    public Frame2 highlightFrame;
    public Frame2[] unitIcons;
    public Frame2[] unitIconsAlt;
    public Frame2 crossFrame;
    public Frame2 tagFrame;
    public Frame2 gridFrame;
    public Frame2 dividerFrame;
    public AssetConfig config;
    public Texture iconTexture;
    /** The light-circle textures drawn around the player on dark maps ([0] the plain circle). */
    public Texture[] iconTextures;
    public Frame2[] skillTypes;
    public Frame2[] levelFrames;
    public TextureHolder atlasPacker;
    public Frame2 tabFrame;
    public Frame2 unitBoxSprite;
    public Frame2 trailFrame;
    public Frame2 circleFrame;
    public Frame2 missingFrame;
    public Frame2[] typeFrames;
    public Texture[] backgrounds;
    public Frame2 tileFrame;
    public Frame2[] monsterTypes;
    public Frame2 waveFrame;
    public Frame2 shineFrame;
    public Frame2 shadowFrame;
    public Frame2 stripFrame;
    public Frame2 gemFrame;
    /** The incubator slot's frames while it holds an egg, and while it is empty. */
    public Frame2[] slotFilledFrames;
    public Frame2[] slotEmptyFrames;

    /**
     * Creates the single shared instance on the first call. cache and language are set up here
     * rather than in a constructor.
     */
    public static AssetBank getInstance() {
        if (instance == null) {
            AssetBank assetBank = new AssetBank();
            assetBank.cache = new HashMap();
            assetBank.language = "";
            instance = assetBank;
        }
        return instance;
    }

    // Loads a numbered frame, either from loose files or from the atlas.
    public final Frame2 loadFrame(int i, String str) {
        TextureHolder textureHolder = this.atlasPacker;
        Frame2 frame2 = null;
        // Loose-file lookup builds "<str>_<i>.png", so ("coin", 3) becomes "coin_3.png". The
        // texture is added to the packer's list so the packer's dispose frees it.
        if (textureHolder != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(str);
            sb.append("_");
            sb.append(i);
            sb.append(".png");
            AssetKey file = textureHolder.spriteSheet.resolve(sb.toString());
            if (file.exists()) {
                Texture texture = new Texture(file);
                textureHolder.textures.add(texture);
                frame2 = new Frame2(texture);
            }
        } else {
            TextureAtlas2 textureAtlas2 = this.atlas;
            if (textureAtlas2 != null) {
                ArrayBase regions = textureAtlas2.regions;
                int count = regions.size;
                // The atlas lookup needs both the name and layerIndex to match, and the first
                // match wins.
                for (int i2 = 0; i2 < count; i2++) {
                    AtlasRegion entry = (AtlasRegion) regions.get(i2);
                    if (entry.name.equals(str) && entry.layerIndex == i) {
                        frame2 = entry;
                        break;
                    }
                }
            }
        }
        if (frame2 != null) {
            return frame2;
        }
        // Never returns null. A missing frame yields missingFrame, and callers detect absence by
        // comparing against it.
        return placeholder();
    }

    /**
     * Maps a type byte to an index into typeBadges and typeFrames: 32→0, 64→1, 16→2, 8→3, 7→4,
     * -128→6, anything else→5. Both arrays need at least 7 entries.
     */
    public static int typeIndex(byte b) {
        switch (b) {
            case -128:
                return 6;
            case 16:
                return 2;
            case 32:
                return 0;
            case 64:
                return 1;
            case 7:
                return 4;
            case 8:
                return 3;
            default:
                return 5;
        }
    }

    public final Frame2 loadSprite(String str) {
        Frame2 e = null;
        TextureHolder textureHolder = this.atlasPacker;
        if (textureHolder != null) {
            // Loose files take the name plus ".png", while the atlas is searched by the bare name.
            String concatStrings = DuelUtils.concatStrings(str, ".png");
            AssetKey file = textureHolder.spriteSheet.resolve(concatStrings);
            if (file.exists()) {
                Texture texture = new Texture(file);
                textureHolder.textures.add(texture);
                e = new Frame2(texture);
            }
        } else {
            TextureAtlas2 textureAtlas2 = this.atlas;
            if (textureAtlas2 != null) {
                e = textureAtlas2.findRegion(str);
            }
        }
        if (e != null) {
            return e;
        }
        return placeholder();
    }

    /**
     * The missing frame, made at its first use: no sprite sheet ships, so it is a plain
     * placeholder, one white pixel. Both lookups end at it, and callers detect absence by it.
     */
    private Frame2 placeholder() {
        if (this.missingFrame == null) {
            Bitmap2 pixel = new Bitmap2(1, 1, PixelFormat.RGB888);
            pixel.setPixel(0, 0, Color.WHITE.toIntBits());
            this.missingFrame = new Frame2(new Texture(pixel));
            pixel.dispose();
        }
        return this.missingFrame;
    }

    public final Frame2 getCursorFrame() {
        return this.cursorFrame;
    }

    public final Frame2 getSlotFrame() {
        return this.slotFrame;
    }

    public final Frame2 getTypeBadge(byte b) {
        return this.typeBadges[typeIndex(b)];
    }

    public final Frame2 getHeaderFrame() {
        return this.headerFrame;
    }

    public final Frame2 getRankFrame(byte b) {
        // The byte is used directly as the index and must lie within rankFrames.
        return this.rankFrames[b];
    }

    public final Frame2 getHighlightFrame() {
        return this.highlightFrame;
    }

    public final Frame2 getPanelFrame() {
        return this.panelFrame;
    }

    public final Texture loadTexture(String... strArr) {
        // Names are tried in order under data/sprites/textures/. A texture that fails to load
        // moves on to the next name, and fallbackTexture is returned if none load.
        for (String str2 : strArr) {
            String concatThreeStrings = ConversionUtils.concatThreeStrings("data/sprites/textures/", str2, ".png");
            if (AppState.lockObject.buildChain(concatThreeStrings).handle() != null) {
                try {
                    return new Texture(((AndroidFileResolver) ServiceRegistry2.renderer).internalFile(concatThreeStrings));
                } catch (Exception unused) {
                    // try the next name
                }
            }
        }
        return this.fallbackTexture;
    }

    public final Frame2 getMonsterType(int i) {
        Frame2[] types = this.monsterTypes;
        // An index past the end maps to QUESTIONQUESTIONQUESTION's mainId. Negative indices are
        // not remapped.
        if (i >= types.length) {
            i = (int) PokemonType.QUESTIONQUESTIONQUESTION.mainId;
        }
        return types[i];
    }

    public final Frame2 getTypeFrame(byte b) {
        return this.typeFrames[typeIndex(b)];
    }

    public final Frame2 getSkillIcon(int i, boolean z) {
        // Out-of-range indices become 0. Index 0 with z set returns skillIconSpecial instead.
        if (i < 0 || i >= this.skillIcons.length) {
            i = 0;
        }
        IconStyle style = IconStyle.DEFAULT;
        if (i == 0 && z) {
            return this.skillIconSpecial;
        }
        return this.skillIcons[i];
    }

    public final Frame2 getUnitIcon(int i, boolean z, boolean z2) {
        // No line of the code loads the unit icons (no sprite sheet ships): each set is the placeholder.
        if (this.unitIcons == null) {
            this.unitIcons = this.unitIconsAlt = this.unitIconsB = new Frame2[] {placeholder()};
        }
        if (i < 0 || i >= this.unitIcons.length) {
            i = 0;
        }
        if (!z) {
            return this.unitIcons[i];
        }
        // With z set, index 4 always uses the alt set, whatever z2 is.
        if (z2 || i == 4) {
            return this.unitIconsAlt[i];
        }
        return this.unitIconsB[i];
    }

    public final Frame2 getShadowFrame() {
        return this.shadowFrame;
    }

    public final Frame2 getDLightningEffect() {
        return this.lightningEffect;
    }

    public final Frame2 getUnitBoxSprite() {
        return this.unitBoxSprite;
    }

    public static Texture[] loadBackgrounds() {
        String concatStrings;
        ArrayList arrayList = new ArrayList();
        // Loads bg_00.png, bg_01.png and so on, up to bg_99. Loading stops at the first missing
        // number, so files after a gap are never loaded.
        for (int i = 0; i < 100; i++) {
            StringBuilder sb = new StringBuilder("data/sprites/textures/");
            sb.append("bg_");
            sb.append(String.format("%02d", Integer.valueOf(i)));
            sb.append(".png");
            concatStrings = sb.toString();
            AssetKey handle = AppState.lockObject.buildChain(concatStrings).handle();
            if (handle == null) {
                break;
            }
            arrayList.add(new Texture(handle));
        }
        return (Texture[]) arrayList.toArray(new Texture[0]);
    }

    public final void setLanguage(String str) {
        String str2 = this.language;
        // Nothing reloads if the language is unchanged. str must be non-null.
        if (str2 != null && str2.equals(str)) {
            return;
        }
        this.language = str;
        IntKeyMap table = Strings2.table;
        StringBuilder sb = new StringBuilder();
        // Only letters are kept for the file suffix, so "pt-BR" becomes "ptBR".
        for (int i2 = 0; i2 < str.length(); i2++) {
            char charAt = str.charAt(i2);
            if (Character.isLetter(charAt)) {
                sb.append(charAt);
            }
        }
        String sb2 = sb.toString();
        // Loads 18 monster-type sprites, then 18 skill-type sprites, then 3 damage sprites. Each
        // tries the language suffix first, then "_en", and ends at missingFrame.
        Frame2[] fVarArr2 = new Frame2[18];
        for (int i3 = 0; i3 < 18; i3++) {
            StringBuilder sb3 = new StringBuilder("monster_type_");
            sb3.append(i3);
            sb3.append("_");
            sb3.append(sb2);
            fVarArr2[i3] = loadSprite(sb3.toString());
            if (fVarArr2[i3] == this.missingFrame) {
                StringBuilder sb4 = new StringBuilder("monster_type_");
                sb4.append(i3);
                sb4.append("_en");
                fVarArr2[i3] = loadSprite(sb4.toString());
            }
        }
        this.monsterTypes = fVarArr2;
        Frame2[] fVarArr3 = new Frame2[18];
        for (int i4 = 0; i4 < 18; i4++) {
            StringBuilder sb5 = new StringBuilder("skill_type_");
            sb5.append(i4);
            sb5.append("_");
            sb5.append(sb2);
            fVarArr3[i4] = loadSprite(sb5.toString());
            if (fVarArr3[i4] == this.missingFrame) {
                StringBuilder sb6 = new StringBuilder("skill_type_");
                sb6.append(i4);
                sb6.append("_en");
                fVarArr3[i4] = loadSprite(sb6.toString());
            }
        }
        this.skillTypes = fVarArr3;
        Frame2[] fVarArr4 = new Frame2[3];
        for (int i5 = 0; i5 < 3; i5++) {
            StringBuilder sb7 = new StringBuilder("skill_damage_");
            sb7.append(i5);
            sb7.append("_");
            sb7.append(sb2);
            fVarArr4[i5] = loadSprite(sb7.toString());
            if (fVarArr4[i5] == this.missingFrame) {
                StringBuilder sb8 = new StringBuilder("skill_damage_");
                sb8.append(i5);
                sb8.append("_en");
                fVarArr4[i5] = loadSprite(sb8.toString());
            }
        }
        this.skillDamage = fVarArr4;
    }

    @Override
    public final void dispose() {
        TextureAtlas2 textureAtlas2 = this.atlas;
        if (textureAtlas2 != null) {
            textureAtlas2.dispose();
        }
        TextureHolder textureHolder = this.atlasPacker;
        if (textureHolder != null) {
            textureHolder.dispose();
        }
        // These four textures are disposed without a null check, so all must be loaded before
        // dispose runs.
        this.bgTexture.dispose();
        this.fontTexture.dispose();
        this.fallbackTexture.dispose();
        this.iconTexture.dispose();
    }

    /** The marks of a dex entry reached by day or by night (DexSlotButton); nothing loads them yet. */
    public Frame2[] dayFrames;
    public Frame2[] nightFrames;
    /** The tints of a move button bound to a hotbar slot and of one whose slot it took (NodeUpdater); nothing loads them yet, so the buttons draw untinted. */
    public ColorValue highlightStyle;
    public ColorValue conflictStyle;
    /**
     * The top icons of a battle panel's creature in row 0 and 1 (BasePanel.setItem). The code names
     * no image for them, so both stay empty (null), and the top icon draws nothing.
     */
    public SpriteFrame[] textures = new SpriteFrame[2];
    public SpriteFrame[] typeIcons;
    /**
     * The gender marks (0 male, 1 female), indexed by a creature's gender code. The code names no
     * image for them, so both stay missing frames, which draw nothing.
     */
    public Frame2[] regions = new Frame2[2];
    public Frame2[] iconFrames;
    /**
     * The icon table the code reads by place (0 to 8: the breeding result's gender mark, the item
     * groups' icons, the customizer's swatches); no line of the code loads it (no sprite sheet
     * ships), so each place is the placeholder (loadIconFrames, a start-up job's).
     */
    public Frame2[] frames;

    /** Fills the icon table (frames) with the placeholder at each place the code reads. */
    public final void loadIconFrames() {
        this.frames = new Frame2[9];
        Arrays.fill(this.frames, placeholder());
    }

    public Frame2[] itemFrames;
    public Frame2[] markingFrames;
    /** The drop-down marker an entity's nameplate shows for its type (NameplateWidget); null while not loaded. */
    public Frame2[] dropdownFrames;
    public TextureRegion region;
    public Frame2 closeIcon;
    public Frame2 sortIcon;
    public Frame2 gridIcon;
    public Frame2 pokeballIcon;
    public Frame2 chessIcon;
    public Frame2 typeIcon;
    /** The shiny mark of a creature, and its alternate look (isFlag8), as the party and trade screens show them. */
    public Frame2 normalTexture;
    public Frame2 shinyTexture;
    public Frame2 nameIcon;
    public Frame2 specialIcon;
    public Frame2 ballIcon;
    public Frame2 markedFrame;
    public Frame2 unmarkedFrame;
    public Frame2 stateFrame;
    public Frame2 statusFrame;
    public Frame2 pagerUpIcon;
    public Frame2 pagerDownIcon;
    public Frame2 sliderSixIcon;
    public Frame2 sliderSevenIcon;
    public Frame2 sliderTwoIcon;
    public Frame2 placeholderIcon;
    public Frame2 restrictedTexture;
    public Frame2 moneyTexture;
    public Frame2 buttonIcon;
    public Frame2 starIcon;
    public Frame2 previewFrameA;
    public Frame2 previewFrameB;
    /** The info icon of the help tooltips, and a check box's checked and unchecked icons. */
    public Frame2 infoIcon;
    public Frame2 checkedIcon;
    public Frame2 uncheckedIcon;
    public RectPainter actionIcon;
    public RectPainter clearIcon;

    /** The icon of a status condition, by its code (see typeIndex). */
    public final Frame2 getStatusFrames(byte status) {
        return this.getTypeFrame(status);
    }

    /** The frame of an item, by the item's number; null when not loaded. */
    public final Frame2 getItemFrame(byte item) {
        return this.itemFrames != null && item >= 0 && item < this.itemFrames.length ? this.itemFrames[item] : null;
    }

    /** The marking icon k, shown filled when set and highlighted when selected. */
    public final Frame2 markingSprites(int k, boolean set, boolean selected) {
        if (this.markingFrames == null) {
            return null;
        }
        final int index = k * 2 + (set ? 1 : 0);
        return index >= 0 && index < this.markingFrames.length ? this.markingFrames[index] : null;
    }
}
