/*
 * Resolves a Uri received from another app to a readable local path, trying cheap routes first and
 * copying the content only as a last resort. getPath dispatches on the scheme, then on the
 * document authority, then asks the provider for a data column, and finally calls copyToCache.
 * queryString is the single-column lookup shared by the last two steps.
 */
package com.elrivia.fuziprinter.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把其他应用“用本应用打开”传来的 Uri 转成本地文件路径。
 */
public final class PathUtils {

    private PathUtils() {
    }

    /**
     * file:// 直接取路径；content:// 依次尝试：外部存储文档 id（primary:xxx）、下载文档 id（raw:/xxx）、
     * 提供方的 _data 列；都拿不到可读文件时（如微信、QQ 的 FileProvider）把内容复制到应用缓存目录
     * received/ 下，文件名取提供方给的显示名，返回副本路径。无法读取时返回 null。
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri without a scheme is treated as a bare path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equalsIgnoreCase(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(scheme)) {
            return null;
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // The limit of 2 keeps any colons inside the relative part. For example,
                // "primary:Download/a:b.pdf" yields "Download/a:b.pdf". Only the primary volume is
                // mapped; other volumes go on to the column lookup.
                String[] split = docId.split(":", 2);
                if (split.length == 2 && "primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority()) && docId.startsWith("raw:")) {
                // Strips the 4-character "raw:" prefix, leaving the absolute path the downloads
                // provider embedded in the id.
                return docId.substring(4);
            }
        }
        String data = queryString(context, uri, MediaStore.MediaColumns.DATA);
        // The canRead check skips paths the provider reports but this app cannot open, sending
        // those cases to the copy step.
        if (!TextUtils.isEmpty(data) && new File(data).canRead()) {
            return data;
        }
        return copyToCache(context, uri);
    }

    private static String queryString(Context context, Uri uri, String column) {
        // try-with-resources closes the cursor; a null cursor is allowed there and is checked
        // below.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            // 提供方不支持该列
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        // The display name is preferred, then the last path segment, then a timestamp-based name.
        String name = queryString(context, uri, OpenableColumns.DISPLAY_NAME);
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            name = "file_" + System.currentTimeMillis();
        }
        // 显示名里若带目录只取最后一段
        name = new File(name).getName();
        File dir = new File(context.getCacheDir(), "received");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // A file of the same name already in received/ is overwritten by the new copy.
        File target = new File(dir, name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            // A null stream from the resolver is reported as null, the same as any read failure.
            if (in == null) {
                return null;
            }
            // Copies in 8 KB chunks, so a large file is never held in memory at once.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return target.getAbsolutePath();
    }
}
