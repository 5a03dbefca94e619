/*
 * Decodes an image from a dm0 source with a downsampling factor, optionally rotates it, and writes
 * it as JPEG or PNG to a target file. The constructor fixes width and height; computeSampleSize
 * turns them into the inSampleSize that compress passes to BitmapFactory, and it rounds those
 * fields up to even numbers each time it runs.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressor {


    public dm0 source;
    public File targetFile;
    public int width, height, quality;
    public boolean compressPng;

    public ImageCompressor(dm0 source, File targetFile, boolean isPng, int quality) throws IOException {
        this.targetFile = targetFile;
        this.source = source;
        this.compressPng = isPng;
        // Non-positive quality becomes 80; compress also maps values above 100 to 80.
        this.quality = quality <= 0 ? 80 : quality;
        // Sizes from source.c() are used only when both are positive; otherwise only the bounds
        // are decoded from source.a(), without allocating pixels.
        if (source.c() != null && source.c().p() > 0 && source.c().e() > 0) {
            this.width = source.c().p();
            this.height = source.c().e();
        } else {
            // 获取尺寸
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inSampleSize = 1;
            BitmapFactory.decodeStream(source.a(), null, options);
            this.width = options.outWidth;
            this.height = options.outHeight;
        }
    }

    /**
     * 纠正图片角度
     *
     * @param angle 需要纠正的角度
     */
    public final Bitmap rotate(Bitmap bm, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }

    /**
     * 获取inSampleSize值
     */
    public final int computeSampleSize() {
        // Round width and height up to even numbers
        width = width % 2 == 1 ? width + 1 : width;
        height = height % 2 == 1 ? height + 1 : height;
        int longSide = Math.max(width, height);
        int shortSide = Math.min(width, height);
        float scale = ((float) shortSide / longSide);
        // Worked examples: 3000x4000 gives scale 0.75 and long side 4000, so 2; 1080x1920 gives
        // exactly 0.5625, the middle branch, 1920/1280 = 1; 1000x4000 gives 0.25, ceil(4000 /
        // 5120) = 1.
        if (scale <= 1 && scale > 0.5625) {
            if (longSide < 1664) {
                return 1;
            } else if (longSide < 4990) {
                return 2;
            } else if (longSide >= 4990 && longSide < 10240) {
                return 4;
            } else {
                // Long sides of 10240 and above divide by 1280, e.g. 12800 gives 10.
                int value = longSide / 1280 == 0 ? 1 : longSide / 1280;
                return value;
            }
        } else if (scale <= 0.5625 && scale > 0.5) {
            int value = longSide / 1280 == 0 ? 1 : longSide / 1280;
            return value;
        } else {
            return (int) Math.ceil(longSide / (1280.0 / scale));
        }
    }

    /**
     * 压缩图片并输出图片文件
     *
     * @return 压缩图片文件
     * @throws IOException
     */
    public File compress() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = computeSampleSize();
        Bitmap tagBitmap = BitmapFactory.decodeStream(source.a(), null, options);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        if (source.c() != null) {
            // Rotation is applied only when source.c() is non-null and zl0.SINGLE.b accepts its
            // i() value, with the angle read from a further source.a() stream; zero or negative
            // angles are skipped.
            if (zl0.SINGLE.b(source.c().i())) {
                int rotate = zl0.SINGLE.a(source.a());
                if (rotate > 0) {
                    tagBitmap = rotate(tagBitmap, rotate);
                }
            }
        }

        // If decoding returns null the byte stream stays empty and an empty target file is still
        // written.
        if (null != tagBitmap) {
            quality = quality <= 0 || quality > 100 ? 80 : quality;
            tagBitmap.compress(compressPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, stream);
            tagBitmap.recycle();
        }

        FileOutputStream fos = new FileOutputStream(targetFile);
        fos.write(stream.toByteArray());
        fos.flush();
        fos.close();
        stream.close();

        return targetFile;
    }
}
