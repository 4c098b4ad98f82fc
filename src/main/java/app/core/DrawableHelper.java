/*
 * Static pass-throughs to Android's Drawable XML inflation and a TypedArray query; they add no
 * checks and let IOException and XmlPullParserException reach the caller.
 */
package app.core;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class DrawableHelper {
   /**
    * Builds a drawable from the parser's current element, resolving themed attributes against
    * theme.
    */
   public static Drawable createFromXml(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
      return Drawable.createFromXmlInner(r, parser, attrs, theme);
   }

   public static void inflate(Drawable drawable, Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
      drawable.inflate(r, parser, attrs, theme);
   }

   /**
    * Returns the bitmask of configuration changes that can alter the array's values.
    */
   public static int getChangingConfigurations(TypedArray a) {
      return a.getChangingConfigurations();
   }
}
