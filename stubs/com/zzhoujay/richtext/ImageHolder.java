// Small working replacement for RichText (zzhoujay) (not served): one image of the text and its size.
package com.zzhoujay.richtext;

public class ImageHolder {

    private final String source;
    private int width;
    private int height;

    public ImageHolder(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
