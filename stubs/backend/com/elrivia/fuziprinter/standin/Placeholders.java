// Stand-in for the app's backend (test code, not the real service): builds the small files the
// stand-in server hands out — placeholder PNG images, QR code images, one-page PDFs for the
// library and a placeholder APK for the app-update check.
package com.elrivia.fuziprinter.standin;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Placeholders {

    private Placeholders() {
    }

    /** Pixel colour (0xRRGGBB) at x, y. */
    interface Pixels {
        int rgb(int x, int y);
    }

    /**
     * A placeholder picture for a name: a light colour taken from the name's hash (text over it
     * stays readable), a light frame and a diagonal, so different names give different images.
     */
    static byte[] image(String name, int w, int h) {
        int colour = 0xB0B0B0 | (name.hashCode() & 0x4F4F4F);
        return png(w, h, (x, y) -> {
            if (x < 4 || y < 4 || x >= w - 4 || y >= h - 4) {
                return 0xEEEEEE;
            }
            return Math.abs(x * h / w - y) < 3 ? 0xFFFFFF : colour;
        });
    }

    /** A QR code image of text, black on white. */
    static byte[] qr(String text, int size) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            return png(m.getWidth(), m.getHeight(), (x, y) -> m.get(x, y) ? 0x000000 : 0xFFFFFF);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** An RGB PNG (8 bits per channel, no interlace). */
    static byte[] png(int w, int h, Pixels pixels) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) {
                    z.write(0); // filter: none
                    for (int x = 0; x < w; x++) {
                        int c = pixels.rgb(x, y);
                        z.write(c >> 16 & 0xFF);
                        z.write(c >> 8 & 0xFF);
                        z.write(c & 0xFF);
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(w);
            d.writeInt(h);
            d.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    /** A one-page A4 PDF showing one line of text (ASCII; other characters become '?'). */
    static byte[] pdf(String text) {
        StringBuilder safe = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c == '(' || c == ')' || c == '\\') {
                safe.append('\\').append(c);
            } else {
                safe.append(c >= 32 && c < 127 ? c : '?');
            }
        }
        String stream = "BT /F1 20 Tf 72 760 Td (" + safe + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R"
                        + " /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\n")
                .append("startxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** A placeholder APK: a zip with one text entry (enough to be downloaded, not installed). */
    static byte[] apk(String readme) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("README.txt"));
                zip.write(readme.getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
