/*
 * Carries a battle notice as three values: a kind, a byte code and a short argument. It turns them
 * into on-screen text, and for some pairs into changes to a unit or to the battle. getKind maps
 * the kind to a byte, and isBlocked decides per kind. applyRenderState switches first on kind and
 * then on code to pick a message template, fills it from the units and string tables, and shows it
 * through screen.showNotice. The two-argument constructor fixes kind at 6, which no case names, so
 * that response always takes each switch's default path.
 */
package app.core;

public final class CommandResponse extends FlaggedNode implements BatchDrawer {

    /**
     * 通知の種別。
     */
    public final int kind;

    /**
     * Second-level selector inside applyRenderState. Each kind acts only on the codes its inner
     * switch lists, and any other code shows nothing for that kind.
     */
    public final byte code;

    /**
     * Depending on kind and code, this is either an offset into the string table (arg + 110000),
     * an id for ItemRegistry or ItemRegistry2 lookups, or a value stored straight into
     * unit2.rangeOverride.
     */
    public final short arg;

    /**
     * Kind 6 falls to the default branches, so getKind returns 30, isBlocked defers to the parent,
     * and applyRenderState builds template 641 with code shown as text.
     */
    public CommandResponse(final byte code, final short arg) {
        this.kind = 6;
        this.arg = arg;
        this.code = code;
    }

    /**
     * Lets the caller choose the kind, subject to the check below.
     */
    public CommandResponse(final byte code, int kind, final short arg) {
        this.kind = kind;
        // For kind 2, a positive arg is accepted only with code 3 or 4, the two branches that use
        // arg as an item id. For example, kind 2, code 0, arg 5 throws, while kind 2, code 3, arg
        // 5 passes. A zero or negative arg passes with any code, and other kinds are not checked.
        if( ((kind == 2)) && ((code != 3)) 
            && ((code != 4)) && ((arg > 0)) ) {
            throw new IllegalStateException();
        }
        this.code = code;
        this.arg = arg;
    }

    @Override
    public byte getKind() {
        byte n46;
        // Kinds 0 to 5 each map to a fixed byte, for example kind 2 gives 98. Any other kind,
        // including 6, gives 30.
        switch( this.kind ) {
            case 0: {
                n46 = 46;
                break;
            }
            case 1: {
                n46 = 93;
                break;
            }
            case 2: {
                n46 = 98;
                break;
            }
            case 3: {
                n46 = 114;
                break;
            }
            case 4: {
                n46 = 50;
                break;
            }
            case 5: {
                n46 = 61;
                break;
            }
            default: {
                n46 = 30;
                break;
            }
        }
        return n46;
    }

    @Override
    public boolean isBlocked() {
        boolean b = true;
        // Only kind 1 decides here: it stays blocked (b true) only when code is 2, and any other
        // code unblocks it. Every other kind defers to super.isBlocked.
        switch( this.kind ) {
            case 1:
                if( this.code != 2 ) {
                    b = false;
                }
                break;
            default:
                b = super.isBlocked();
                break;
        }
        return b;
    }

    @Override
    public void applyRenderState(BattleUnit unit1, BattleUnit unit2, boolean firstFlag, 
        boolean secondFlag, short value, boolean thirdFlag, BattleScreen2 screen, FlagSet flags) {
        final int kind;
        final short arg;
        final byte code;
        final PokemonSpecies pokemonSpecies;
        String s;
        kind = this.kind;
        arg = this.arg;
        code = this.code;
        // Every case ends in its own return. Only kind 2 reaches the shared updateEffectFor call
        // after its inner switch, and only for codes 0 and 2, because its other codes return
        // early.
        switch( kind ) {

            case 0:
                switch( code ) {
                    case 0: {
                        screen.showNotice( Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, 
                            screen.battle.adjustForTile(592, unit2), 
                            unit2.getName(), Strings2.get(110000 + arg)) );
                        // Stores arg on the target unit. Code 2 below resets the same field to -1,
                        // so codes 0 and 2 set and clear it.
                        unit2.rangeOverride = arg;
                        break;
                    }
                    case 1: {
                        screen.showNotice( Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, 
                            screen.battle.adjustForTile(595, unit2), 
                            unit2.getName(), Strings2.get(arg + 110000)) );
                        break;
                    }
                    case 2: {
                        screen.showNotice( Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, 
                            screen.battle.adjustForTile(598, unit2), unit2.getName()) );
                        unit2.rangeOverride = -1;
                        break;
                    }
                }
                return;
        
            case 2:
                switch( code ) {
                    case 0: {
                        screen.showNotice( Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, 
                            screen.battle.adjustForTile(881, unit2), unit2.getName()) );
                        // Codes 0 and 2 set and clear isBurning, then break to the updateEffectFor
                        // call below, so the controller refresh always follows that flag change.
                        unit2.isBurning = true;
                        break;
                    }
                    case 1: {
                        s = Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, 
                            screen.battle.adjustForTile(887, unit2), unit2.getName());
                        screen.showNotice(s);
                        return;
                    }
                    case 2: {
                        screen.showNotice( Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, 
                            screen.battle.adjustForTile(884, unit2), unit2.getName()) );
                        unit2.isBurning = false;
                        break;
                    }
                    case 3: {
                        s = Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, 
                            screen.battle.adjustForTile(890, unit2), unit2.getName(), 
                            Strings2.get(ItemRegistry.getInstance().getById( arg ).nameId));
                        screen.showNotice( s );
                        return;
                    }
                    case 4: {
                        s = Strings2.format( 200580, unit2.getColoredTitle(), 
                            Strings2.get(ItemRegistry.getInstance().getById( arg ).nameId) );
                        screen.showNotice( s );
                        return;
                    }
                    case 5: {                        
                        DuelUtils.setFormattedLabel(unit2, 200581, screen);
                        return;
                    }
                    default: {
                        return;
                    }
                }
                // Reached only after kind 2, code 0 or 2, has changed isBurning.
                unit2.unitController.updateEffectFor( VolatileStatus.HEAL_BLOCK );
                return;
                
            case 1:
                switch( code ) {
                    case 0: {
                        screen.showNotice(Strings2.format(TextStyle2.DEFAULT, 15, 117));
                        ByteCodeEnum bcEnum = ByteCodeEnum.HIGH;
                        // The state is stored under the HIGH key with value 5, and code 1 removes
                        // the same key, so these two codes switch that tile state on and off.
                        unit1.refreshModels();
                        TypedByte modeState = new TypedByte(bcEnum, (byte) 5);
                        screen.battle.tileStates.put(bcEnum, modeState);
                        break;
                    }
                    case 1: {
                        screen.showNotice(Strings2.format(TextStyle2.DEFAULT, 15, 118));
                        ByteCodeEnum bcEnum = ByteCodeEnum.HIGH;
                        screen.battle.removeTileState(bcEnum);
                        break;
                    }
                    case 2: {
                        // When arg matches no registry entry, no notice is shown for this code.
                        pokemonSpecies = ItemRegistry.getInstance().getById( arg );
                        if( pokemonSpecies != null ) {
                            screen.showNotice( Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, 
                                screen.battle.adjustForTile( 1086, unit1 ), 
                                unit1.buildDisplayName( true ), Strings2.get(pokemonSpecies.nameId)) );
                        }
                        break;
                    }
                }
                return;
                
            case 3:
                // The lookup runs before the unit1 check, so getOrCreate is called even when no
                // notice follows.
                GameItem data2 = ItemRegistry2.INSTANCE.getOrCreate( arg );
                // With unit1 null, nothing is shown for any code.
                if( unit1 != null ) {
                    switch( code ) {
                        case 1: {
                            s = Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, 
                                screen.battle.adjustForTile( 1038, unit1 ), 
                                unit1.getName(), Strings2.get(data2.nameId) );
                            screen.showNotice(s);
                            break;
                        }
                        case 0: {
                            // Unlike the other templates, code 0 asks computeMoveCost with both
                            // units for the template id and names both units in the text.
                            s = Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, 
                                screen.battle.computeMoveCost( 1031, unit1, unit2 ), 
                                unit1.getName(), unit2.getName(), 
                                Strings2.get(data2.nameId) );
                            screen.showNotice(s);
                            break;
                        }
                    }
                }
                return;
            case 4:
                switch( code ) {
                    case 0: {
                        // Kind 4 uses the fixed template 764 with no unit adjustment. Codes 0 and
                        // 1 differ only in the first string id, 110277 or 210156.
                        s = Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, 764, 
                            Strings2.get( 110277 ), 
                            Strings2.get(arg + 110000) );
                        screen.showNotice(s);
                        break;
                    }
                    case 1: {
                        s = Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, 764, 
                            Strings2.get( 210156 ), 
                            Strings2.get(arg + 110000) );
                        screen.showNotice(s);
                        break;
                    }
                }
                return;
                
            case 5:
                switch( code ) {
                    // Codes 0 and 1 only build s and share the single showNotice after the switch.
                    // Other codes return without showing anything.
                    case 0: {
                        s = Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, 
                            screen.battle.adjustForTile( 586, unit1), unit1.getName() );
                        break;
                    }
                    case 1: {
                        s = Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, 
                            screen.battle.adjustForTile( 589, unit1), 
                            unit1.getName(), Strings2.get(arg + 110000) );
                        break;
                    }
                    default: {
                        return;
                    }
                }
                screen.showNotice(s);
                return;
            
            default:
                // Handles kind 6 and any other unlisted kind. Code is passed in as text built by
                // KeyFactory.concatIntString.
                s = Strings2.romText((byte) 2, TextStyle2.DEFAULT, 14, 
                    screen.battle.adjustForTile( 641, unit2), 
                    unit2.getName(), Strings2.get(arg + 110000), 
                    KeyFactory.concatIntString(code, "") );
                screen.showNotice(s);
                return;
                
        }// end of switch
    }// end of method

}// end of class
