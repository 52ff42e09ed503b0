// Stand-in for the host image loader's rounded-corner displayer: the corner radius in pixels.
package com.weltetia.app.util.image.display;

public class JDRoundedBitmapDisplayer {

    private final int cornerRadiusPixels;

    public JDRoundedBitmapDisplayer(int cornerRadiusPixels) {
        this.cornerRadiusPixels = cornerRadiusPixels;
    }

    public int getCornerRadius() {
        return cornerRadiusPixels;
    }
}
