package app.core;

/**
 * Switch map over the {@link EntryCase} constants.
 */
public abstract class SwitchMapHolder3{
	/**
	 * Sized by the EntryCase constant count. Slots 1 to 12 map to themselves and all other slots
	 * stay 0. There must be at least 13 constants, since only NoSuchFieldError is caught below.
	 */
	public static final int[] switchMap = new int[EntryCase.values().length];
	static {
		try{
			switchMap[1] = 1;
		}catch(NoSuchFieldError e){}
		try{
			EntryCase kind = EntryCase.DEFAULT;
			switchMap[2] = 2;
		}catch(NoSuchFieldError e){}
		try{
			EntryCase kind = EntryCase.DEFAULT;
			switchMap[3] = 3;
		}catch(NoSuchFieldError e){}
		try{
			EntryCase kind = EntryCase.DEFAULT;
			switchMap[4] = 4;
		}catch(NoSuchFieldError e){}
		try{
			EntryCase kind = EntryCase.DEFAULT;
			switchMap[5] = 5;
		}catch(NoSuchFieldError e){}
		try{
			EntryCase kind = EntryCase.DEFAULT;
			switchMap[6] = 6;
		}catch(NoSuchFieldError e){}
		try{
			EntryCase kind = EntryCase.DEFAULT;
			switchMap[7] = 7;
		}catch(NoSuchFieldError e){}
		try{
			EntryCase kind = EntryCase.DEFAULT;
			switchMap[8] = 8;
		}catch(NoSuchFieldError e){}
		try{
			EntryCase kind = EntryCase.DEFAULT;
			switchMap[9] = 9;
		}catch(NoSuchFieldError e){}
		try{
			EntryCase kind = EntryCase.DEFAULT;
			switchMap[10] = 10;
		}catch(NoSuchFieldError e){}
		try{
			EntryCase kind = EntryCase.DEFAULT;
			switchMap[11] = 11;
		}catch(NoSuchFieldError e){}
		try{
			EntryCase kind = EntryCase.DEFAULT;
			switchMap[12] = 12;
		}catch(NoSuchFieldError e){}
	}
}
