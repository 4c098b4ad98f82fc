package app.core;

import android.os.LocaleList;

public abstract class LocaleListApi24{
/**
 * Thin wrapper over LocaleList.forLanguageTags, which needs API level 24 or newer.
 */
public static LocaleList forLanguageTags(String localeList)
{
return LocaleList.forLanguageTags(localeList);}
}
