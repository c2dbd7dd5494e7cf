/*
 * Bundles the settings for saving an image: target width and height, compress format and quality,
 * output directory and file name, and an IntTriple callback. Values are set once in the
 * constructor and then only read, because the class has no setters.
 */
package app.model;

import android.graphics.Bitmap;

public class ImageSaveOptions {
    private int width;
    private int height;

    private Bitmap.CompressFormat format;
    /**
     * Android's Bitmap.compress takes quality from 0 to 100 and ignores it for lossless PNG.
     */
    private int quality;
    private String directory;
    private String fileName;

    private IntTriple callback;

    public ImageSaveOptions(
            int width,
            int height,
            Bitmap.CompressFormat format,
            int quality,
            String directory,
            String fileName,
            IntTriple callback) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.quality = quality;
        this.directory = directory;
        this.fileName = fileName;
        this.callback = callback;
    }


    public Bitmap.CompressFormat getFormat() {
        return format;
    }

    public int getQuality() {
        return quality;
    }

    public IntTriple getCallback() {
        return callback;
    }

    public String getDirectory() {
        return directory;
    }

    public int getWidth() {
        return width;
    }

    public String getFileName() {
        return fileName;
    }

    public int getHeight() {
        return height;
    }
}
