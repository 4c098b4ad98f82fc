/*
 * Rewraps a label's text whenever a LAYOUT event arrives, using one of three modes fixed at
 * construction. Mode 0 wraps the text to the label's full width. Mode 1 wraps to the width minus 8
 * and keeps at most three lines, cutting the third line down with "..." and starting a scroll of
 * the full text when it truncates. Any other mode ellipsizes the text to the width and scrolls
 * when the shown text differs from the original. Events other than LAYOUT are ignored.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

public final class TextLayoutListener implements EnumCallback {
   public final int mode;
   public final String text;
   public final TextLabel3 label;

   public TextLayoutListener(int mode, TextLabel3 label, String text) {
      this.mode = mode;
      this.text = text;
      this.label = label;
   }

   public TextLayoutListener(TextLabel3 label, String text) {
      this.mode = 0;
      this.label = label;
      this.text = text;
   }

   public final void onEnumChanged(Enum event) {
      String text = this.text;
      TouchEventType layout = TouchEventType.LAYOUT;
      int mode = this.mode;
      TextLabel3 label = this.label;
      switch(mode) {
      case 0:
         if ((TouchEventType)event == layout) {
            int wrapMode = DateFormats.getCjkFontMode();
            MarkerInterface font = label.renderer;
            int width = label.getWidth();
            String wrapped = TextWrapUtils.wrapText(wrapMode, text, font, width, false, false);
            label.setText3(wrapped);
         }

         return;
      case 1:
         if ((TouchEventType)event == layout) {
            AppState.initPlatform();
            int wrapMode = DateFormats.getCjkFontMode();
            MarkerInterface font = label.renderer;
            // This leaves an 8-pixel margin, so a label narrower than 9 pixels gives maxWidth
            // below 1 and throws.
            int maxWidth = label.getWidth() - 8;
            ConcurrentHashMap widthCache = TextWrapUtils.widthCache;
            text.getClass();
            if (maxWidth < 1) {
               throw new IllegalArgumentException();
            }

            String result;
            // Blank text is shown as it is.
            if (StringsKt.isBlankText(text)) {
               result = text;
            } else {
               String wrapped = TextWrapUtils.wrapText(wrapMode, text, font, maxWidth, true, true);
               // Only text that wraps to more than three lines is truncated; exactly three lines
               // are kept as they are.
               if (TextWrapUtils.countLines(wrapped) > 3) {
                  // keep the first two lines and cut the third one down with an ellipsis
                  TextSource markup = TextWrapper.parseMarkup(wrapped);
                  String plain = (String)markup.source;
                  int start = 0;
                  int line = 0;
                  int[] lineEnds = new int[3];

                  // Records the end index of up to three lines. For "ab\ncd\nef\ngh" the ends are
                  // 2, 5 and 8.
                  while(line < 3 && start < plain.length()) {
                     int lineEnd = plain.indexOf(10, start);
                     if (lineEnd == -1) {
                        lineEnd = plain.length();
                     }

                     int nextLine = line + 1;
                     lineEnds[line] = lineEnd;
                     start = lineEnd + 1;
                     line = nextLine;
                  }

                  StringBuilder builder = new StringBuilder();
                  int lineStart = 0;

                  // Copies the first two lines unchanged. In the example above, this gives
                  // "ab\ncd" and leaves lineStart at 6.
                  for(int i = 0; i < 2; ++i) {
                     if (i > 0) {
                        builder.append('\n');
                     }

                     builder.append(plain, lineStart, lineEnds[i]);
                     lineStart = lineEnds[i] + 1;
                  }

                  // The third line runs from lineStart to its recorded end; in the example that is
                  // substring(6, 8), which is "ef".
                  String lastLine = plain.substring(lineStart, lineEnds[2]);
                  // Reserves a per-font width taken from widthCache, which computeIfAbsent fills
                  // once per font from initialValue and then reuses.
                  int available = maxWidth - ((Integer)TextWrapUtils.widthCache.computeIfAbsent(font, TextWrapUtils.initialValue)).intValue();
                  StringBuilder withBreak = builder.append('\n');
                  FontRenderer measurer = (FontRenderer)font;
                  if (measurer.computeDisplayedTextWidth(lastLine) > available) {
                     // Cuts the third line to the longest prefix that fits the available width; it
                     // is then trimmed and "..." is appended.
                     int fitLength = TextWrapUtils.findFittingLength(lastLine, measurer, available);
                     lastLine = lastLine.substring(0, fitLength);
                  }

                  String trimmed = lastLine.trim();
                  StringBuilder ellipsized = withBreak.append(trimmed).append("...");
                  wrapped = ellipsized.toString();
                  if (markup.hasItems()) {
                     wrapped = TextWrapper.restoreMarkup(wrapped, markup);
                  }
               }

               result = wrapped;
            }

            // Any result ending in "..." triggers scrolling, including text that already ended
            // that way. The scroll uses the whole text, wrapped to the full label width, after a
            // delay of 150.
            if (result.endsWith("...")) {
               label.delay = 150;
               int scrollWrapMode = DateFormats.getCjkFontMode();
               MarkerInterface scrollFont = label.renderer;
               int fullWidth = label.getWidth();
               String scrollText = TextWrapUtils.wrapText(scrollWrapMode, text, scrollFont, fullWidth, true, true);
               label.startScroll(scrollText);
            }

            label.setText3(result);
         }

         return;
      default:
         if ((TouchEventType)event == layout) {
            String ellipsized = TextWrapUtils.ellipsize(text, label.renderer, label.getWidth());
            label.setText3(ellipsized);
            String shown = label.text.toString();
            // Scrolling starts only when ellipsize actually shortened the text.
            if (!shown.equals(text)) {
               label.startScroll(text);
               label.delay = 150;
            }
         }

         return;
      }
   }
}
