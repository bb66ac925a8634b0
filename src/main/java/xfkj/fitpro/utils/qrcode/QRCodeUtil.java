/*
 * Renders a string as a square black-and-white QR bitmap with a logo drawn over its centre, or
 * returns null when ZXing cannot encode it.
 */
package xfkj.fitpro.utils.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;

public class QRCodeUtil {

    public static Bitmap createQRCodeBitmap(String content, int widthPix, Bitmap logo, float logoPercent) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, widthPix,
                    Collections.singletonMap(EncodeHintType.ERROR_CORRECTION, "H"));
            Bitmap bitmap = Bitmap.createBitmap(widthPix, widthPix, Bitmap.Config.ARGB_8888);
            for (int i = 0; i < widthPix * widthPix; i++) {
                // i walks the square row by row: with widthPix 400, i = 401 sets pixel x 1, y 1.
                bitmap.setPixel(i % widthPix, i / widthPix, matrix.get(i % widthPix, i / widthPix) ? 0xFF000000 : 0xFFFFFFFF);
            }
            // With widthPix 400 and logoPercent 0.2, size is 80 and start is 160, so the logo
            // covers 160 to 240 on both axes.
            int size = (int) (widthPix * logoPercent), start = (widthPix - size) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(start, start, start + size, start + size), null);
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }
}
