package util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR codes as bitmaps, drawn with zxing.
 */
public final class QrCodeEncoder {

    private QrCodeEncoder() {
    }

    /**
     * A width x height QR code of the text in the two "#AARRGGBB" colours, with the logo, when
     * given, drawn over the middle fifth. The highest error correction keeps it readable under the
     * logo. Null when the text cannot be encoded.
     */
    public static Bitmap createQrCode(String text, int width, int height, String foreground, String background, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // UTF-8 lets characters outside Latin-1 be encoded.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // The quiet zone is one module wide.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            // QRCodeWriter can return a matrix larger than asked for when the code needs more
            // modules, so w and h below come from the matrix.
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        // Colour strings that cannot be parsed throw IllegalArgumentException from here, outside
        // the try.
        int fg = Color.parseColor(foreground);
        int bg = Color.parseColor(background);
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // The pixel array is row-major, matching the stride w passed to setPixels.
                pixels[y * w + x] = matrix.get(x, y) ? fg : bg;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        if (logo != null) {
            int lw = w / 5;
            int lh = h / 5;
            // The logo is scaled into the centred fifth. Example: w = 300 gives lw = 60 and x from
            // 120 to 180.
            Rect dst = new Rect((w - lw) / 2, (h - lh) / 2, (w + lw) / 2, (h + lh) / 2);
            new Canvas(bitmap).drawBitmap(logo, null, dst, null);
        }
        return bitmap;
    }
}
