/*
 * Atom subclass holding its own language and variant strings, returned by getPart(k, 0) and
 * getVariant() and folded into equals and hashCode. The static resolve rebuilds the default atom
 * with the language and variant of a NumberSymbols.
 */
package app.core;

public final class NamedLocale extends Atom {
	private static final long serialVersionUID = 2497493016770137670L;

	public String language;
	public String variant;

    /**
     * Null lc becomes df.defaultAtom, and if that is null too the "XXX" atom is returned; an lc
     * unequal to the default, or already matching df's language and variant, is returned
     * unchanged.
     */
    public static Atom resolve(Atom lc, NumberSymbols df) {
        if (lc == null) lc = df.defaultAtom;
        if (lc == null) return Atom.forName("XXX");
        if (!lc.equals(df.defaultAtom)) return lc;
        String l = df.language;
        String v = df.variant;
        String c0 = lc.getPart(df.keys, 0);
        String v0 = lc.getVariant();
        if (c0.equals(l) && v0.equals(v)) return lc;
        NamedLocale nl = new NamedLocale(v0);
        nl.language = l;
        nl.variant = v;
        return nl;
    }

	@Override
    public final String getPart(Keys k, int size) {
        switch (size) {
        case 0:
            return this.language;
        default:
            return super.getPart(k, size);
        }
    }
	
	@Override
    public final String getVariant() {
		return this.variant;
	}

    @Override
    public final String describe(Keys k, String def) {
        return super.describe(k, def);
	}

	@Override
    public final boolean equals(Object arg0) {
		if(super.equals(arg0))
            if(((NamedLocale)arg0).language.equals(this.language))
                if(((NamedLocale)arg0).variant.equals(this.variant))
					return true;
		return false;
	}

	
	@Override
    public final int hashCode() {
		return super.hashCode()^this.language.hashCode()^this.variant.hashCode();
	}


    public NamedLocale(String c) {
        super(c);
	}

}
