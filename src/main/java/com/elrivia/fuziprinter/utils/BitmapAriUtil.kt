/*
 * Turns an Android Bitmap into a pure black-and-white image by thresholding with error diffusion,
 * and writes any bitmap to disk as an uncompressed 24-bit BMP file. The diffusion routine reads
 * the red channel as grey, decides each pixel in row-major order and passes the rounding error to
 * neighbours that are not yet visited. saveBmp writes the 14-byte file header, the 40-byte info
 * header and the pixel rows straight to the stream through little-endian helpers, so the calls
 * must stay in that field order.
 */
package com.elrivia.fuziprinter.utils

import android.graphics.Bitmap
import android.graphics.Color

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class BitmapAriUtil {
    companion object {
        fun convertGreyImgByFloyd(img: Bitmap): Bitmap { //极简高效Floyd灰度化算法
            val width = img.getWidth() // 获取位图的宽
            val height = img.getHeight() // 获取位图的高
            val pixels = IntArray(width * height) // 通过位图的大小创建像素点

            img.getPixels(pixels, 0, width, 0, 0, width, height)
            val gray = IntArray(height * width)

            for (i in 0..height - 1) {
                for (j in 0..width - 1) {
                    // Only bits 16–23 (red) become the grey level, e.g. 0xFF806040 gives 0x80 =
                    // 128.
                    gray[i * width + j] = (pixels[i * width + j].and(0x00FF0000) shr 16).toInt()
                }
            }
            for (i in 0..height - 1) {
                for (j in 0..width - 1) {
                    val grey = gray[i * width + j]
                    var error: Int
                    // Grey 200 turns white with error −55, so the right and lower neighbours each
                    // get 3*−55/8 = −20 (truncated) and the diagonal one gets −13. Entries can
                    // leave 0..255, but they are only compared with 128.
                    if (grey >= 128) {
                        pixels[i * width + j] = 0xFFFFFFFF.toInt() //此乃在此对应的像素点涂上颜色
                        error = grey - 255
                    } else {
                        pixels[i * width + j] = 0xFF000000.toInt()
                        error = grey
                    }
                    // In the last column only the pixel below gets error. In the last row only the
                    // right pixel gets error/4. At the bottom-right corner the error is dropped.
                    if (j < width - 1 && i < height - 1) {
                        //右边的像素点
                        gray[i * width + j + 1] += 3 * error / 8
                        //下面的像素点
                        gray[(i + 1) * width + j] += 3 * error / 8
                        //右下的像素点
                        gray[(i + 1) * width + j + 1] += error / 4
                    } else if (j == width - 1 && i < height - 1) {
                        //靠边时候，下边的像素点
                        gray[(i + 1) * width + j] += 3 * error / 8
                    } else if (j < width - 1 && i == height - 1) {
                        //靠底部，右边的像素点
                        gray[i * width + j + 1] += error / 4
                    }
                }
            }
            // RGB_565 keeps pure black and white exactly.
            val mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            mBitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            return mBitmap
        }

        fun saveBmp(bitmap: Bitmap?) {
            if(bitmap==null){
                return
            }
            val width = bitmap.getWidth()
            val height = bitmap.getHeight()
            // 图像数据大小
            val size = width*3 + width%4
            val bufferSize:Int = size*height

            try {
                val fileName="1.bmp"

                // The fixed name means every call overwrites the same file, since FileOutputStream
                // truncates it.
                val bmpFile = File(Constant.PATH_PIC_PATH + fileName)
                if (!bmpFile.exists()!!) {
                    bmpFile.createNewFile()
                }
                val os=FileOutputStream(Constant.PATH_PIC_PATH + fileName)



                // 1、写入文件头
                writeWord(os, 0x4d42)
                // Total file size is the 54 header bytes plus the pixel data. The following zeros
                // are reserved fields, and 54 is the offset to the pixels.
                writeDword(os, (54L + bufferSize).toLong())
                writeWord(os, 0)
                writeWord(os, 0)
                writeDword(os, 54L)

                // 2、写入位图信息头
                writeDword(os, 40L)
                // A positive height marks bottom-up rows. Then come planes=1, 24 bits per pixel,
                // no compression, and zeros for image size, resolution and palette counts.
                writeLong(os, width.toLong())
                writeLong(os, height.toLong())
                writeWord(os, 1)
                writeWord(os, 24)
                writeDword(os, 0L)
                writeDword(os, 0L)
                writeLong(os, 0L)
                writeLong(os, 0L)
                writeDword(os, 0L)
                writeDword(os, 0L)

                // 4、写像素数据
                val data=ByteArray(bufferSize)

                // BMP rows are stored bottom-up
                for (y in 0 .. height-1) {
                    for (x in 0 .. width-1) {
                        val clr = bitmap.getPixel(x, y)
                        // Source row y goes to file row height-1-y. Bytes are in BGR order.
                        // Padding bytes stay zero from ByteArray initialisation.
                        val n = (height - 1 - y)*size + x * 3
                        data[n] = Color.blue(clr).toByte()
                        data[n + 1] = Color.green(clr).toByte()
                        data[n + 2] = Color.red(clr).toByte()
                    }
                }
                os.write(data)

                os.flush()
                os.close()

            } catch (e: FileNotFoundException) {
                // Errors are printed and not rethrown, so the caller gets no failure signal.
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        // Little-endian 2-byte value
        @Throws(IOException::class)
        fun writeWord(stream: FileOutputStream, value:Int){
            // toByte keeps the low 8 bits, so 0x4d42 is written as 0x42, 0x4d, the BMP "BM"
            // signature.
            val b:ByteArray=byteArrayOf(value.toByte(), (value shr 8).toByte())
            stream.write(b)
        }

        // Little-endian 4-byte value
        @Throws(IOException::class)
        fun writeDword(stream: FileOutputStream, value:Long){
            val b:ByteArray=byteArrayOf(value.toByte(), (value shr 8).toByte(), (value shr 16).toByte(), (value shr 24).toByte())

            stream.write(b)
        }

        // Little-endian 4-byte value
        @Throws(IOException::class)
        fun writeLong(stream: FileOutputStream, value:Long){
            // Same bytes as writeDword. It is used for the signed width, height and resolution
            // fields.
            val b:ByteArray=byteArrayOf(value.toByte(), (value shr 8).toByte(), (value shr 16).toByte(), (value shr 24).toByte())
            stream.write(b)
        }

    }
}
