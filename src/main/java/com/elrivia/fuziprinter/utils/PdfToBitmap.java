/*
 * Renders each page of a PDF to a PNG with PdfBox-Android and returns the written paths in page
 * order. Two entry points accept either a file name under the library folder or a full path, and
 * both end in pdfToBmpAdd. pdfToBmpAdd loads the PdfBox resources if needed, derives the output
 * folder from the file name, and writes one image per page.
 */
package com.elrivia.fuziprinter.utils;

import android.graphics.Bitmap;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.ImageType;
import com.tom_roush.pdfbox.rendering.PDFRenderer;
import com.elrivia.fuziprinter.application.BaseContent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * PDF 逐页渲染成图片文件（PdfBox-Android），返回各页图片路径（ArrayList，可放进 Intent），顺序同页码。
 * 图片存放在 Constant.PATH_LIB_PATH + PDF 文件名（不含扩展名）+ "/"，文件名为页序号 0.png、1.png……
 * 耗时操作，须在后台线程调用。
 */
public final class PdfToBitmap {

    /**
     * 渲染分辨率
     */
    private static final float DPI = 150f;

    private PdfToBitmap() {
    }

    /**
     * @param fileName Constant.PATH_LIB_PATH 下的 PDF 文件名（已下载的资料），如 "c.pdf"
     */
    public static List<String> pdfToBmp(String fileName) throws IOException {
        return pdfToBmpAdd(Constant.PATH_LIB_PATH + fileName);
    }

    /**
     * @param pdfPath PDF 完整路径
     */
    public static List<String> pdfToBmp_new(String pdfPath) throws IOException {
        return pdfToBmpAdd(pdfPath);
    }

    /**
     * 例如 "/sdcard/a/report.pdf" 共 2 页 → [PATH_LIB_PATH + "report/0.png", PATH_LIB_PATH + "report/1.png"]。
     * 文件不存在或不是 PDF 时抛出 IOException。
     */
    public static ArrayList<String> pdfToBmpAdd(String pdfPath) throws IOException {
        if (!PDFBoxResourceLoader.isReady()) {
            // PdfBox must load its resources from an Android context before the first document is
            // opened; isReady skips loading them again.
            PDFBoxResourceLoader.init(BaseContent.getContext());
        }
        File pdf = new File(pdfPath);
        String name = pdf.getName();
        int dot = name.lastIndexOf(".");
        // Only the last extension is stripped, so "a.b.pdf" maps to folder "a.b". A name such as
        // ".pdf" keeps its full name because dot must be above 0.
        File dir = new File(Constant.PATH_LIB_PATH + (dot > 0 ? name.substring(0, dot) : name));
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("无法创建目录：" + dir);
        }
        ArrayList<String> paths = new ArrayList<>();
        // try-with-resources closes the document even if a page fails; pages already written stay
        // on disk.
        try (PDDocument document = PDDocument.load(pdf)) {
            PDFRenderer renderer = new PDFRenderer(document);
            for (int i = 0; i < document.getNumberOfPages(); i++) {
                // RGB output has no alpha channel. At 150 dpi an A4 page comes out at about
                // 1240x1754 pixels.
                Bitmap bitmap = renderer.renderImageWithDPI(i, DPI, ImageType.RGB);
                // A file left by an earlier render of the same name is overwritten page by page.
                File page = new File(dir, i + ".png");
                try (OutputStream out = new FileOutputStream(page)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } finally {
                    // Recycling in finally frees each page's pixels even when writing fails, so
                    // only one page bitmap is held at a time.
                    bitmap.recycle();
                }
                paths.add(page.getAbsolutePath());
            }
        }
        return paths;
    }
}
