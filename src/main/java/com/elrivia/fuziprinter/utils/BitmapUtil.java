/*
 * Static helpers that prepare bitmaps for output and move image data to and from files and Base64
 * text. The two pipelines imgRotate and imgRevert chain the private and public transforms: turn a
 * landscape image upright, flip it top to bottom, scale it, then either centre it on a fixed white
 * canvas and stretch it vertically, or stretch it to the canvas size and invert its colours. Most
 * transforms recycle their input whenever they produce a new bitmap, so a caller must keep only
 * the returned bitmap. The static width, height and pheight values are shared by imgRotate,
 * imgRevert and imgPrint, so changing one changes all three.
 */
package com.elrivia.fuziprinter.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.blankj.utilcode.util.ImageUtils;
import com.elrivia.fuziprinter.application.BaseContent;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {

    private static String TAG = "BitmapUtil";

    private static final String DEAFAULT_FILE_PATH = Constant.PATH_CUT_PATH;
    /**
     * Target canvas size in pixels, read by imgPrint, imgRotate and imgRevert; these are public
     * and mutable, so an assignment anywhere changes every later call.
     */
    public static int width = 1664;
    public static int height = 2380;
    public static int pheight = 3292;


    private BitmapUtil() {
        //not init
    }

    /**
     * Turns a landscape bitmap by 270 degrees so the result is portrait or square. When a rotation
     * happens, rotateBitmap recycles the passed bitmap, so only the returned one may be used.
     */
    public static Bitmap imgDispose(Bitmap bitmap) {
        Log.e(TAG, "测试图片宽高：" + bitmap.getWidth() + ":" + bitmap.getHeight());
        if (bitmap.getWidth() > bitmap.getHeight()) {
            bitmap = rotateBitmap(bitmap, Float.valueOf(270));
        }
        Log.e(TAG, "测试图片宽高1：" + bitmap.getWidth() + ":" + bitmap.getHeight());
        Log.e(TAG, "测试图片宽高3：" + bitmap.getWidth() + ":" + bitmap.getHeight());
        return bitmap;
    }

    /**
     * For example, a 1000x2000 input fits at factor 2380/2000 = 1.19, giving 1190x2380. imgPrint
     * then centres it on the 1664x2380 white canvas, and the final pass stretches only the height
     * by about 1.383, giving roughly 1664x3292.
     */
    public static Bitmap imgRotate(Bitmap bitmap) {
        if (bitmap.getWidth() > bitmap.getHeight()) {
            bitmap = rotateBitmap(bitmap, Float.valueOf(270));
        }
        bitmap = convertBitmap(bitmap);
        // This is the vertical stretch applied at the end: 3292 / 2380 ≈ 1.383.
        float temp = Float.valueOf(pheight) / Float.valueOf(height);

        float temp2 = Float.valueOf(height) / Float.valueOf(bitmap.getHeight());
        float temp3 = Float.valueOf(width) / Float.valueOf(bitmap.getWidth());
        // Picking the smaller factor scales both axes equally, so the image fits inside width x
        // height with no side overflowing the canvas.
        if (temp2 >= temp3) {
            bitmap = scaleBitmap(bitmap, temp3, temp3);
        } else {
            bitmap = scaleBitmap(bitmap, temp2, temp2);
        }
        // imgPrint copies onto a new canvas and leaves the scaled bitmap unrecycled. The next call
        // passes an int and a float, so Java resolves it to the float-factor overload, which
        // recycles the canvas once the stretched copy exists.
        bitmap = imgPrint(bitmap);
        bitmap = scaleBitmap(bitmap, 1, temp);
        Log.e(TAG, "测试图片宽高1：" + bitmap.getWidth() + ":" + bitmap.getHeight());


        Log.e(TAG, "测试图片宽高3：" + bitmap.getWidth() + ":" + bitmap.getHeight());
        return bitmap;
    }

    /**
     * Scales so the image width matches the screen width and keeps the aspect ratio. For example,
     * a 540 px wide image on a 1080 px screen gets factor 2.0 on both axes. A null input returns
     * null.
     */
    public static Bitmap autoBitmapToScreenWith(Bitmap bitmap) {
        if (bitmap == null) return null;
        float scale = (float) ScreenUtils.getScreenWidth(BaseContent.getContext()) / bitmap.getWidth();
        return ImageUtils.scale(bitmap, scale, scale);
    }

    /**
     * The padding is turned into pixels by Utils.dip2px and taken off the screen width before the
     * factor is computed, so the image fills the remaining width.
     */
    public static Bitmap autoBitmapToScreenWith(Bitmap bitmap, float padding) {
        if (bitmap == null) return null;
        float scale = (float) (ScreenUtils.getScreenWidth(BaseContent.getContext()) - Utils.dip2px(BaseContent.getContext(), padding)) / bitmap.getWidth();
        return ImageUtils.scale(bitmap, scale, scale);
    }

    public static Bitmap autoBitmapToScreenWith(Drawable drawable) {
        if (drawable == null) return null;
        Bitmap bitmap = ImageUtils.drawable2Bitmap(drawable);
        float scale = (float) ScreenUtils.getScreenWidth(BaseContent.getContext()) / bitmap.getWidth();
        return ImageUtils.scale(bitmap, scale, scale);
    }

    public static Bitmap autoBitmapToScreenWith(Drawable drawable, float padding) {
        if (drawable == null) return null;
        Bitmap bitmap = ImageUtils.drawable2Bitmap(drawable);
        float scale = (float) (ScreenUtils.getScreenWidth(BaseContent.getContext()) - Utils.dip2px(BaseContent.getContext(), padding)) / bitmap.getWidth();
        return ImageUtils.scale(bitmap, scale, scale);
    }

    /**
     * The int is a resource id that ImageUtils.getBitmap loads. Unlike the Bitmap and Drawable
     * overloads, there is no null check here.
     */
    public static Bitmap autoBitmapToScreenWith(int bitmap, float padding) {
        Bitmap bmp = ImageUtils.getBitmap(bitmap);
        float scale = (float) (ScreenUtils.getScreenWidth(BaseContent.getContext()) - Utils.dip2px(BaseContent.getContext(), padding)) / bmp.getWidth();
        return ImageUtils.scale(bmp, scale, scale);
    }

    public static Bitmap autoBitmapToScreenWith(int bitmap) {
        Bitmap bmp = ImageUtils.getBitmap(bitmap);
        float scale = (float) ScreenUtils.getScreenWidth(BaseContent.getContext()) / bmp.getWidth();
        return ImageUtils.scale(bmp, scale, scale);
    }

    /**
     * Flips top to bottom, then scales each axis separately to exactly width x height, so the
     * aspect ratio may change. imgInvert then changes the scaled bitmap in place.
     */
    public static Bitmap imgRevert(Bitmap bitmap) {
        bitmap = convertBitmap(bitmap);
        float temp2 = Float.valueOf(height) / Float.valueOf(bitmap.getHeight());
        float temp3 = Float.valueOf(width) / Float.valueOf(bitmap.getWidth());
        // Separate factors are used here, unlike imgRotate. For example, 1000x2000 becomes
        // 1664x2380 with factors 1.664 and 1.19.
        bitmap = scaleBitmap(bitmap, temp3, temp2);
        bitmap = imgInvert(bitmap);
        return bitmap;
    }

    public static Bitmap imgInvert(Bitmap bitmap) {
        {
            // Invert the RGB channels of every pixel, keep alpha
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();

            // These local width and height shadow the static fields, so this method works on the
            // bitmap's own size. For example, pixel 0xFF102030 becomes 0xFFEFDFCF.
            int[] pix = new int[width * height];
            int alpha, red, green, blue;
            int pixColor;
            bitmap.getPixels(pix, 0, width, 0, 0, width, height);

            for (int i = 0; i < width * height; i++) {
                pixColor = pix[i];
                alpha = ((pixColor >> 24) & 0xFF) & 0xFF;
                red = (255 - ((pixColor >> 16) & 0xFF)) & 0xFF;
                green = (255 - ((pixColor >> 8) & 0xFF)) & 0xFF;
                blue = (255 - (pixColor & 0xFF)) & 0xFF;
                pix[i] = blue | (alpha << 24 | red << 16 | green << 8);
            }
            // Writes the inverted pixels back into the same bitmap, so the caller's bitmap is
            // changed and returned. setPixels throws IllegalStateException if the bitmap is
            // immutable.
            bitmap.setPixels(pix, 0, width, 0, 0, width, height);
        }
        return bitmap;
    }

    /**
     * The input is drawn once at an offset on a new ARGB_8888 canvas that is filled white, and the
     * input is not recycled. A source larger than the canvas gets negative offsets, so its edges
     * are cut off equally on both sides.
     */
    public static Bitmap imgPrint(Bitmap bitmap) {
        Bitmap newb = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        newb.eraseColor(Color.WHITE);
        Canvas cv = new Canvas(newb);
        // Integer division sets the offsets. For example, a 1190x2380 source gives x = (1664 -
        // 1190) / 2 = 237 and y = 0.
        cv.drawBitmap(bitmap, (newb.getWidth() - bitmap.getWidth()) / 2,
                (newb.getHeight() - bitmap.getHeight()) / 2, null);
        Log.e(TAG, "测试图片宽高4：" + newb.getWidth() + ":" + newb.getHeight());
        return newb;
    }

    /**
     * Rotates about the centre, then moves the result so it lands fully inside a new bitmap whose
     * width and height are swapped. The source is not recycled.
     */
    public static Bitmap adjustPhotoRotation(Bitmap bm, final int orientationDegree) {
        Matrix m = new Matrix();
        m.setRotate(orientationDegree, (float) bm.getWidth() / 2,
                (float) bm.getHeight() / 2);
        float targetX, targetY;
        // At 90 degrees the source origin must end up at the top-right corner (x = source height).
        // Every other value takes the placement that fits 270 degrees, where the origin ends up at
        // the bottom-left corner (y = source width).
        if (orientationDegree == 90) {
            targetX = bm.getHeight();
            targetY = 0;
        } else {
            targetX = 0;
            targetY = bm.getWidth();
        }
        float[] values = new float[9];
        m.getValues(values);
        // The matrix translation terms give where the source origin currently maps. postTranslate
        // then shifts by the difference, so the origin lands on the chosen target.
        float x1 = values[Matrix.MTRANS_X];
        float y1 = values[Matrix.MTRANS_Y];
        m.postTranslate(targetX - x1, targetY - y1);
        Bitmap canvasBitmap = Bitmap.createBitmap(bm.getHeight(), bm.getWidth(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        Canvas canvas = new Canvas(canvasBitmap);
        canvas.drawBitmap(bm, m, paint);
        return canvasBitmap;
    }

    /**
     * 缩放图片
     *
     * @param bitmap
     * @param newWidth
     * @param newHeight
     * @return new bitmap
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        // Scales to an exact pixel size, so the aspect ratio may change. The source is recycled
        // here unless it is returned as is, so callers must use only the result afterwards.
        if (bitmap == null) {
            return null;
        }

        int width = bitmap.getWidth();

        int height = bitmap.getHeight();

        Matrix matrix = new Matrix();

        float scaleWidth = ((float) newWidth) / width;

        float scaleHeight = ((float) newHeight) / height;

        matrix.postScale(scaleWidth, scaleHeight);

        // createBitmap can return the source itself when nothing changes. That is why the source
        // is recycled only when a different object comes back.
        Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        if (newbm != bitmap && !bitmap.isRecycled())
            bitmap.recycle();

        return newbm;
    }

    /**
     * Stacks firstBitmap on top and secondBitmap below it, with a 100 px white gap between them.
     * The canvas is as wide as the wider input and uses firstBitmap's config. Neither input is
     * recycled.
     */
    public static Bitmap mergeBitmap(Bitmap firstBitmap, Bitmap secondBitmap) {
        int h = 100;
        int w;
        Bitmap bitmap;
        Canvas canvas;
        int w1 = firstBitmap.getWidth();
        int h1 = firstBitmap.getHeight();
        int w2 = secondBitmap.getWidth();
        int h2 = secondBitmap.getHeight();
        if (w1 > w2) {
            w = w1;
        } else {
            w = w2;
        }
        bitmap = Bitmap.createBitmap(w, h1 + h2 + h, firstBitmap.getConfig());
        canvas = new Canvas(bitmap);
        canvas.drawRGB(0xff, 0xff, 0xff);
        canvas.drawBitmap(firstBitmap, new Matrix(), null);
        // secondBitmap is centred only when it is narrower than the first. For example, w1 = 400
        // and w2 = 300 give x = 50, and it is drawn at y = h1 + 100. A wider second bitmap sits at
        // x = 0.
        int x = w1 - w2;
        int y = 0;
        if (x > 0) { // center the narrower second bitmap
            x /= 2;
        } else {
            x = 0;
        }
        canvas.drawBitmap(secondBitmap, x, y + h1 + h, null);
        return bitmap;
    }

    /**
     * 缩放图片
     *
     * @param org
     * @param scaleWidth  缩放宽度倍数
     * @param scaleHeight 缩放高度倍数
     * @return 缩放好的图片
     */
    public static Bitmap scaleBitmap(Bitmap org, float scaleWidth,
                                     float scaleHeight) {
        if (org == null) {
            return null;
        }

        int width = org.getWidth();
        int height = org.getHeight();
        Matrix matrix = new Matrix();
        matrix.preScale(scaleWidth, scaleHeight);

        // 会在下面方法内部进行判断来决定要不要新建一个图片
        Bitmap dest = Bitmap.createBitmap(org, 0, 0, width, height, matrix,
                false);
        // equals here is Object identity. When createBitmap hands back the same instance,
        // recycling it would destroy the result, so the method returns early.
        if (dest.equals(org)) {
            return dest;
        }

        org.recycle();
        return dest;
    }

    /**
     * Same effect as scaleBitmap(Bitmap, float, float)
     * with scaleWidth == scaleHeight
     *
     * @param org   represent source bitmap
     * @param scale represent zoom size
     * @return bitmap after scale
     */
    public static Bitmap scaleBitmap(Bitmap org, float scale) {
        if (org == null) {
            return null;
        }

        int width = org.getWidth();
        int height = org.getHeight();
        Matrix matrix = new Matrix();
        matrix.preScale(scale, scale);

        // 会在下面方法内部进行判断来决定要不要新建一个图片
        Bitmap dest = Bitmap.createBitmap(org, 0, 0, width, height, matrix,
                false);
        // Same recycle rule as the two-factor overload: the source is freed only when a new bitmap
        // was created.
        if (dest.equals(org)) {
            return dest;
        }

        org.recycle();
        return dest;
    }

    /**
     * 切割图片
     */
    private Bitmap cropBitmap(Bitmap org) {
        int width = org.getWidth();
        int height = org.getHeight();
        int min;
        Bitmap dest;
        if (width < height) {
            min = width;
        } else {
            min = height;
        }

        // The crop is half the shorter side wide and that width divided by 1.2 high, starting one
        // third across. For example, 900x1200 gives min 450 and a 450x375 region at x = 300. The
        // region stays inside the source whatever the size, since x + min ≤ width/3 + width/2.
        min = min / 2;
        dest = Bitmap.createBitmap(org, width / 3, 0, min, (int) (min / 1.2),
                null, false);
        return dest;
    }

    /**
     * 根据角度旋转图片
     */
    private static Bitmap rotateBitmap(Bitmap org, float degrees) {
        if (org == null) {
            return null;
        }

        int width = org.getWidth();
        int height = org.getHeight();
        Matrix matrix = new Matrix();

        // With no pivot, createBitmap places the rotated bounds at the origin. At 90 or 270
        // degrees, width and height swap.
        matrix.setRotate(degrees);
        Bitmap dest = Bitmap.createBitmap(org, 0, 0, width, height, matrix,
                false);
        if (dest.equals(org)) {
            return dest;
        }
        org.recycle();
        return dest;
    }

    /**
     * Bitmap上下翻转
     *
     * @param org
     * @return
     */
    public static Bitmap convertBitmap(Bitmap org) {
        if (org == null) {
            return null;
        }
        int width = org.getWidth();
        int height = org.getHeight();
        Matrix matrix = new Matrix();

        // A scale of (1, -1) mirrors the image top to bottom. The size stays the same.
        matrix.setScale(1, -1);
        Bitmap dest = Bitmap.createBitmap(org, 0, 0, width, height, matrix,
                false);
        if (dest.equals(org)) {
            return dest;
        }

        org.recycle();
        return dest;
    }

    /**
     * 扭曲bitmap
     *
     * @param org
     * @return
     */
    private Bitmap skewBitmap(Bitmap org) {
        if (org == null) {
            return null;
        }

        int width = org.getWidth();
        int height = org.getHeight();
        Matrix matrix = new Matrix();
        // Skewing makes the bounding box larger than the source, so the result is bigger and has
        // empty corners.
        matrix.postSkew(-0.6f, -0.3f);
        Bitmap dest = Bitmap.createBitmap(org, 0, 0, width, height, matrix,
                false);
        if (dest.equals(org)) {
            return dest;
        }
        org.recycle();
        return dest;
    }

    // JPEG压缩后转成Base64字符串
    public static String Bitmap2StrByBase64(Activity activity, Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // JPEG at quality 40 drops alpha and loses detail. Base64.DEFAULT inserts line breaks into
        // the output text.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bos);
        return Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
    }

    public static Bitmap base64ToBitmap(String base64Data) {
        // Base64.decode throws IllegalArgumentException on malformed input. decodeByteArray
        // returns null when the bytes are not an image.
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    // 读取工程中的资源图片，将图片转化成Bitmap格式
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel and has no alpha channel. The stream is closed in the
        // finally block whether or not decoding succeeds.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                Log.e(TAG, e.toString());
            }
        }
    }

    /**
     * 从手机或者sd卡获取Bitmap
     */
    public static Bitmap getDiskBitmap(String pathString) {

        if (TextUtils.isEmpty(pathString)) {
            return null;
        }

        Bitmap bitmap = null;

        try {
            File file = new File(pathString);
            Log.e(TAG, "文件是否存在：" + pathString + "========" + file.exists());
            // An empty path, a missing file or any exception gives null. Exceptions are logged,
            // not thrown.
            if (file.exists()) {

                FileInputStream fis = new FileInputStream(file);
                try {
                    bitmap = BitmapFactory.decodeStream(fis);
                } finally {
                    fis.close();
                }
                // If decoding the stream yields null, a second attempt decodes by path.
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeFile(pathString);
                }

            }

        } catch (Exception e) {
            Log.e(TAG, "异常111：" + e.toString());
        }
        return bitmap;
    }


    public static byte[] getBitmap(String pathString) {

        byte[] byt = null;

        try {
            File file = new File(pathString);
            // wait until the file has been written
            while (!file.exists()) {
                SystemClock.sleep(1000);
            }
            // The first 0x3E = 62 bytes are skipped, so a 1000-byte file yields a 938-byte array.
            // A file shorter than 62 bytes gives a negative size. The exception that follows is
            // caught, and null is returned.
            int file_size = (int) file.length();
            int data_size = file_size - 0x3E;
            Log.e(TAG, "文件是否存在：" + pathString + "========" + file.exists());
            if (file.exists()) {
                FileInputStream fis = new FileInputStream(file);
                BufferedInputStream bis = new BufferedInputStream(fis);
                try {
                    // skip the 62-byte header
                    bis.skip(0x3E);
                    byt = new byte[data_size];
                    bis.read(byt);
                } finally {
                    bis.close();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "异常111：" + e.toString());
        }
        return byt;
    }

    public static byte[] getByteBitmap(String pathString) {

        byte[] bitmapdata = null;

        try {

            // The array is sized from available() and filled by a single read. On IOException the
            // method returns null.
            InputStream in = new FileInputStream(pathString);
            int size = in.available();
            bitmapdata = new byte[size];
            in.read(bitmapdata);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmapdata;

    }

    /**
     * 将字节数组前bit个字节转成大写十六进制字符串
     */
    public static String byteToStr(byte[] bb, int bit) {
        // Turns the first bit bytes into two-digit uppercase hex. For example, {0x0A, 0xFF} with
        // bit 2 gives "0AFF". The char array serves only as the loop bound, and a bit larger than
        // bb.length throws.
        char chars[] = new char[bit];
        String fixString = "";
        for (int i = 0; i < chars.length; i++) {
            String haha2 = Integer.toHexString(bb[i] & 0xff);
            while (haha2.length() < 2) {
                haha2 = "0" + haha2;
            }
            haha2 = haha2.toUpperCase();
            fixString = fixString + haha2;
        }
        return fixString;
    }

    public static void saveBmp(Bitmap bmp, String filename) {
        try {
            //查看文件是否存在
            File f = new File(filename);
            // Creates the parent folders and the file when they are missing, then overwrites the
            // file's contents.
            if (!f.exists()) {
                if (f.getParentFile().mkdirs()) {

                }
                //创建新文件（夹）
                if (f.createNewFile()) {

                }
            }

            FileOutputStream out = new FileOutputStream(f);

            // PNG is lossless, so the quality argument has no effect. An IOException is logged and
            // the method returns.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("xxx", "saveBitmap: 2return");
            return;
        }
    }

    /**
     * @param name   将保存的图片名
     * @param bitmap 被保存的图片像素数组
     * @return 如果保存成功返回true
     */
    public static boolean saveImgToDisk(String name, Bitmap bitmap) {
        String fileName = name;
        // Files are written into the Constant.PATH_CUT_PATH folder, which is created when absent.
        // The method returns the compress result for JPEG at quality 90, or false if opening or
        // writing the file fails.
        File fileFolder = new File(DEAFAULT_FILE_PATH);
        if (!fileFolder.exists()) {
            fileFolder.mkdirs();
        }
        File file = new File(DEAFAULT_FILE_PATH, fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            return compressed;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Write an int as four bytes, low byte first.
     *
     * @param n
     * @param out
     */
    public static void writeInt(int n, DataOutputStream out) {
        try {
            // Little-endian: 0x12345678 is written as 78 56 34 12. IOException is swallowed.
            out.writeByte((byte) (n));
            out.writeByte((byte) (n >> 8));
            out.writeByte((byte) (n >> 16));
            out.writeByte((byte) (n >> 24));
        } catch (IOException e) {
        }
    }


    /**
     * Write a two byte integer to the output file.
     * high byte first
     */
    public static void writeShort(int n, DataOutputStream out) {
        // Big-endian: 0x1234 is written as 12 34, and only the low 16 bits of n count.
        int value = n >> 8;
        try {
            out.writeByte((byte) value);
            out.writeByte((byte) n);
        } catch (IOException e) {
        }
    }

    /**
     * Write a two byte integer, low byte first.
     */
    public static void writeInShort(int n, DataOutputStream out) {
        try {
            // Little-endian: 0x1234 is written as 34 12.
            out.writeByte((byte) (n));
            out.writeByte((byte) (n >> 8));
        } catch (IOException e) {
        }
    }

    /**
     * 判断文件是否存在，不存在则创建目录
     *
     * @param path
     * @return
     */
    public static boolean isFileExists(String path) {
        try {
            File f = new File(path);
            // The whole path is created as directories, so a path ending in a file name becomes a
            // folder. The return value tells whether the path exists afterwards.
            if (!f.exists()) {
                if (f.mkdirs()) {
                }
            }
            return f.exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getSdCardPath() {
        boolean exist = isSdCardExist();
        String sdpath = null;
        // Returns null unless external storage reports MEDIA_MOUNTED.
        if (exist) {
            sdpath = Environment.getExternalStorageDirectory().toString();
        }
        return sdpath;
    }

    public static boolean isSdCardExist() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static Bitmap bitmap2Gray(Bitmap bmSrc) {
        if (bmSrc == null) {
            return bmSrc;
        }
        int w = bmSrc.getWidth();
        int h = bmSrc.getHeight();
        // A new RGB_565 bitmap is drawn into and returned, so alpha is not kept. The source is
        // left unchanged, and a null source returns null.
        Bitmap bmpGray = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bmpGray);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 sets each pixel's RGB to a weighted luminance, which gives grey.
        cm.setSaturation(0);
        ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(cf);
        c.drawBitmap(bmSrc, 0, 0, paint);
        return bmpGray;
    }


}
