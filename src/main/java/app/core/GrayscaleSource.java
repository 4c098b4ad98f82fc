/*
 * Supplies a bitmap from its PngLoader: mode 0 returns the native bitmap unchanged, and any other
 * mode turns that same bitmap gray in place before returning it.
 */
package app.core;

import java.nio.IntBuffer;

public final class GrayscaleSource implements BitmapSource{

    public GrayscaleSource(PngLoader pngLoader,int i) {
        mode=i;
        source=pngLoader;
    }

    public final int mode;
    public final SegmentSource source;

    @Override
    public final Bitmap2 createPixmap(){
        switch (mode){
            case 0:
                return source.getNative();
            default:
                Bitmap2 bitmap=source.getNative();
                IntBuffer pixels=bitmap.getPixels().asIntBuffer();
                // Loops over every pixel in the buffer, so any width and height are handled.
                for(int i=0;i<pixels.limit();i++){
                    int rgba=pixels.get(i);
                    // Takes the top byte as red, then green, then blue, weighted 0.2126, 0.7152
                    // and 0.0722. These sum to 1, so a white pixel gives 255 and gray stays within
                    // 0..255.
                    int gray=(int) (((rgba>>>8)&0xFF)*0.0722f +(((rgba>>>16)&0xFF)*0.7152f+((rgba>>>24)&0xFF)*0.2126f));
                    // Writes gray into the three colour bytes and keeps the low byte unchanged.
                    rgba=((gray)<<8) | ((gray)<<24) | ((gray)<<16) |(rgba&0xFF);
                    pixels.put(i,rgba);
                }
                return bitmap;
        }
    }
}
