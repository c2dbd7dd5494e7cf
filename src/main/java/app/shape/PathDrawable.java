/*
 * Draws a list of vector paths, each in its own fill color, sized to fit the bounds. setPaths
 * parses path strings and keeps them as the unscaled originals. updateBounds measures their union
 * to find the offset and size, and setBounds rescales the originals whenever the requested size
 * differs. draw paints the paths straight onto the canvas when the paint is opaque; otherwise it
 * renders them into a cached bitmap and draws that with the paint. The needsRedraw flag ties these
 * steps together: a change to paths, colors or bitmap size marks the cache stale until the next
 * translucent draw.
 */
package app.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class PathDrawable extends Drawable {
    /**
     * Unscaled paths from setPaths; every resize starts from these.
     */
    protected List<Path> originalPaths;
    /**
     * The paths that are actually drawn; this is the same list as originalPaths until setBounds
     * resizes.
     */
    protected List<Path> paths;
    /**
     * Source strings for each path, in the same order, passed to the resizer along with the
     * originals.
     */
    protected List<String> pathData;
    /**
     * Fill color for each path by index; paths past the end keep whatever color the paint last
     * had.
     */
    protected List<Integer> colors;

    /**
     * Measured size of the current paths; setBounds compares against it to decide whether to
     * rescale.
     */
    protected int pathHeight = 1, pathWidth = 1;
    /**
     * Path size recorded on the first measurement after setPaths; setBounds computes its scale
     * factors relative to it.
     */
    protected int originalHeight, originalWidth;

    /**
     * Top-left corner of the paths' union, subtracted when drawing so the paths start at the
     * corner of the bounds.
     */
    protected int offsetX = 0, offsetY = 0;
    protected Paint paint;

    public PathDrawable() {
        paint = new Paint();
        paint.setColor(0xFF11BBFF);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    /**
     * Renders into the cached bitmap; the bitmap's canvas is new on each call, so the translate
     * needs no restore.
     */
    private void drawPaths(Canvas canvas) {
        final Paint localPaint = paint;
        // setColor replaces the paint's alpha, so it is kept here and restored for drawing the bitmap.
        final int alpha = localPaint.getAlpha();
        canvas.translate(-offsetX, -offsetY);
        final int n = paths != null ? paths.size() : 0;
        for (int i = 0; i < n; i++) {
            if (colors != null && i < colors.size()) {
                localPaint.setColor(colors.get(i));
            }
            canvas.drawPath(paths.get(i), localPaint);
        }
        localPaint.setAlpha(alpha);
    }

    private Bitmap cachedBitmap;
    private boolean needsRedraw;

    public void markDrawn() {
        needsRedraw = false;
    }

    /**
     * cachedBitmap must already exist; ensureBitmap checks for null before calling this.
     */
    public boolean matchesSize(int width, int height) {
        return (width == cachedBitmap.getWidth() && height == cachedBitmap.getHeight());
    }

    public boolean isUpToDate() {
        return !needsRedraw;
    }

    public void ensureBitmap(int width, int height) {
        // A new bitmap is blank, so it is marked for redraw. The size must be positive on both
        // axes, because createBitmap rejects zero or negative sizes.
        if (cachedBitmap == null || !matchesSize(width, height)) {
            cachedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            needsRedraw = true;
        }
    }


    /**
     * Unions the pixel bounds of every path. For example, bounds (10,20)-(50,60) and
     * (30,5)-(80,40) give offset (10,5) and size 70x55. With no paths, the offset and size are
     * zero.
     */
    protected void updateBounds() {
        needsRedraw = true;
        Integer top = null, right = null, bottom = null, left = null;
        if (paths != null) {
            for (Path path : paths) {
                // Region.setPath turns the path into pixel coverage inside the clip, which gives
                // whole-pixel bounds.
                TEMP_REGION.setPath(path, MAX_CLIP);
                Rect rt = TEMP_REGION.getBounds();
                // For each null edge, the first path supplies the starting value.
                top = Math.min(top != null ? top : rt.top, rt.top);
                left = Math.min(left != null ? left : rt.left, rt.left);
                right = Math.max(right != null ? right : rt.right, rt.right);
                bottom = Math.max(bottom != null ? bottom : rt.bottom, rt.bottom);
            }
        }
        offsetX = left != null ? left : 0;
        offsetY = top != null ? top : 0;
        pathWidth = (right != null ? right : 0) - offsetX;
        pathHeight = (bottom != null ? bottom : 0) - offsetY;
        // Zero means the original size is not yet recorded; setPaths resets it so the next
        // measurement fills it in.
        if (originalWidth == 0) {
            originalWidth = pathWidth;
        }
        if (originalHeight == 0) {
            originalHeight = pathHeight;
        }
        Rect b = getBounds();
        // Calls the superclass directly so the overriding setBounds does not rescale again; the
        // left and top stay, and the size fits the paths.
        super.setBounds(b.left, b.top, b.left + pathWidth, b.top + pathHeight);
    }

    public int getHeight() {
        return getBounds().height();
    }

    public void setColors(int... colorsList) {
        colors = new ArrayList<Integer>();
        for (int color : colorsList) {
            colors.add(color);
        }
        needsRedraw = true;
    }

    public void setPaths(String... ps) {
        // paths and originalPaths share one list until the first rescale gives paths its own.
        paths = originalPaths = new ArrayList<Path>();
        originalHeight = originalWidth = 0;
        pathData = new ArrayList<String>();
        for (String item : ps) {
            pathData.add(item);
            originalPaths.add(PathParser.createPath(item));
        }
        updateBounds();
    }

    public void redrawBitmap(int width, int height) {
        // Cleared first because the same bitmap is reused across redraws.
        cachedBitmap.eraseColor(Color.TRANSPARENT);
        Canvas bitmapCanvas = new Canvas(cachedBitmap);
        drawPaths(bitmapCanvas);
    }

    public int getWidth() {
        return getBounds().width();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();

        // With an opaque paint the paths are drawn directly; any lower alpha goes through the
        // cached image, which is then drawn with the paint.
        if (paint.getAlpha() == 255) {
            canvas.save();
            canvas.translate(bounds.left - offsetX, bounds.top - offsetY);

            if (paths != null) {
                Paint localPaint = paint;
                for (int i = 0; i < paths.size(); i++) {
                    if (colors != null && i < colors.size()) {
                        localPaint.setColor(colors.get(i));
                    }
                    canvas.drawPath(paths.get(i), localPaint);
                }
                // The setColor calls above replaced the alpha with each color's own; this restores
                // the 255 that chose this branch.
                localPaint.setAlpha(255);
            }
            canvas.restore();
        } else {
            // Recreates the bitmap if the bounds changed size, and redraws it only when it is
            // marked stale.
            ensureBitmap(width, height);
            if (!isUpToDate()) {
                redrawBitmap(width, height);
                markDrawn();
            }
            canvas.drawBitmap(cachedBitmap, bounds.left, bounds.top, paint);

        }
    }

    @Override
    public int getOpacity() {
        // Always reports translucent, since the paths need not cover the bounds.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int i) {
        // Does not mark the cache stale; the paint's alpha takes effect when the bitmap or paths
        // are drawn.
        paint.setAlpha(i);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        int width = right - left, height = bottom - top;
        // Rescales from the original paths rather than the current ones, so errors do not
        // accumulate. For example, an original size of 100x50 set to 200x100 scales by 2 on each
        // axis. The final bounds take the requested left/top and the resized paths' size.
        if (originalPaths != null && originalPaths.size() > 0 && (width != pathWidth || height != pathHeight)) {
            paths = PathParser.resizePaths(width * 1.0f / originalWidth, height * 1.0f / originalHeight, originalPaths, pathData);
            super.setBounds(left, top, right, bottom);
            updateBounds();
        } else {
            // When the size is the same or there are no paths, this only moves the drawable and
            // keeps the paths and cache.
            super.setBounds(left, top, right, bottom);
        }
    }

    @Override
    public void setBounds(Rect bounds) {
        // Routes through the four-int form so the rescale check also applies to a Rect.
        setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // The filter is set on the shared paint, so it affects both direct and bitmap drawing.
        paint.setColorFilter(colorFilter);
    }

    /**
     * One region shared by all instances and reused by each measurement; updateBounds reads its
     * bounds right after setPath, so measurements must not run on several threads at once.
     */
    protected static final Region TEMP_REGION = new Region();
    /**
     * Covers 2^20 pixels each way, far past any drawable, so setPath never clips a path when
     * measuring (a region reaching Integer.MAX_VALUE is empty, and one near it makes each setPath
     * take minutes, as Skia's work grows with the clip's size).
     */
    protected static final Region MAX_CLIP = new Region(-1 << 20, -1 << 20, 1 << 20, 1 << 20);
}
