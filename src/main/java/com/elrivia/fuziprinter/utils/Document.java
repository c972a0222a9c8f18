/*
 * Plain data holder for a local file entry, filled through setters or through the title-and-path
 * constructor. equals and hashCode both depend only on path. Changing the path of an entry already
 * stored in a HashSet or HashMap therefore leaves it under its old hash, where lookups miss it.
 */
package com.elrivia.fuziprinter.utils;

/**
 * 文件打印列表里的一个本地文档：标题（不含扩展名）、完整路径、大小（字节数的文本）、修改时间
 * （"yyyy-MM-dd HH:mm:ss"）和 MIME 类型。两个 Document 路径相同即视为同一文档。
 */
public class Document {
    private String title;
    private String path;
    private String size;
    private String date;
    private String mimeType;

    public Document() {
    }

    public Document(String title, String path) {
        this.title = title;
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Document)) {
            return false;
        }
        String other = ((Document) o).path;
        // Two documents with null paths count as equal, and hashCode maps a null path to 0 to stay
        // consistent with that.
        return path == null ? other == null : path.equals(other);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
