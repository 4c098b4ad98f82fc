/*
 * Three fixed int-coded constants with codes 0 to 2, kept in VALUES in the same order as their
 * codes.
 */
package app.core;

public final class Alignment3 { public final int code;

    public Alignment3(int i){
        this.code=i;
    }


    public static final Alignment3 FIRST=new Alignment3(0);
    public static final Alignment3 SECOND=new Alignment3(1);
    public static final Alignment3 THIRD=new Alignment3(2);
    public static final Alignment3[]VALUES={FIRST,SECOND,THIRD};
}
