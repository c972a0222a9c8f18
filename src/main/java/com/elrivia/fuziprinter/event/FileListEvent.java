/*
 * Holds the Document list by reference, so receivers see any later changes made to it.
 */
package com.elrivia.fuziprinter.event;

import com.elrivia.fuziprinter.utils.Document;

import java.util.ArrayList;

/*从U盘读取完文档的返回事件*/
public class FileListEvent {

    public ArrayList<Document> documents;

    public FileListEvent(ArrayList<Document> documents) {
        this.documents = documents;
    }
}
