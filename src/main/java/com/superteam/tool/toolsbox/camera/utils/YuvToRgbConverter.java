/*
 * Converts a YUV_420_888 frame to ARGB one pixel at a time into a reused int array, then copies
 * that array into the output bitmap. The bitmap must be mutable and at least the frame's width and
 * height, or setPixels fails. Each pixel reads its own Y sample and the U and V samples shared by
 * its 2x2 block.
 */
package com.superteam.tool.toolsbox.camera.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.Image;

import java.nio.ByteBuffer;

/**
 * Converts a YUV_420_888 camera frame into an ARGB bitmap of the same size (BT.601, full range).
 */
public class YuvToRgbConverter {
    /**
     * Reused across frames and reallocated only when the pixel count changes. Because yuvToRgb is
     * synchronized, two calls never fill this array at once.
     */
    private int[] pixels = new int[0];

    public YuvToRgbConverter(Context context) {
    }

    public synchronized void yuvToRgb(Image image, Bitmap output) {
        int width = image.getWidth();
        int height = image.getHeight();
        Image.Plane[] planes = image.getPlanes();
        ByteBuffer y = planes[0].getBuffer();
        ByteBuffer u = planes[1].getBuffer();
        ByteBuffer v = planes[2].getBuffer();
        if (pixels.length != width * height) {
            pixels = new int[width * height];
        }
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                float luma = y.get(row * planes[0].getRowStride() + col * planes[0].getPixelStride()) & 0xff;
                // Chroma has one sample per 2x2 block, so row/2 and col/2 select it. Each plane's
                // own row and pixel stride keep this correct for packed or planar layouts.
                int cb = (u.get(row / 2 * planes[1].getRowStride() + col / 2 * planes[1].getPixelStride()) & 0xff) - 128;
                int cr = (v.get(row / 2 * planes[2].getRowStride() + col / 2 * planes[2].getPixelStride()) & 0xff) - 128;
                // Example: luma 100 with cr 50 gives 100 + 70.1 = 170.1, which clamp rounds to
                // 170.
                int r = clamp(luma + 1.402f * cr);
                int g = clamp(luma - 0.344136f * cb - 0.714136f * cr);
                int b = clamp(luma + 1.772f * cb);
                pixels[row * width + col] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        output.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    private static int clamp(float value) {
        // Rounds, then limits the result to 0..255. For example, 280.4 gives 255 and -3.2 gives 0.
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
