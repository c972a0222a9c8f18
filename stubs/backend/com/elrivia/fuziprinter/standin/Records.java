// Stand-in for the app's backend (test code, not the real service): the records the stand-in
// server keeps in memory — accounts, printers, stored files, print jobs, favourites and feedback.
package com.elrivia.fuziprinter.standin;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class Records {

    private Records() {
    }

    static final class Account {
        int id;
        String mobile;
        String nickname;
        /** Avatar URL (absolute, or a server path starting with "/"). */
        String headImg;
        /** Stored-file id of an uploaded avatar, "" while the avatar is the default one. */
        String headImgId = "";
        String wxUnionid = "";
        String qqUnionid = "";
    }

    static final class Printer {
        int id;
        String serial;
        String mac = "";
        String name;
        /** Placeholder image name, served under /img/. */
        String image;
        String model;
        String wifiName = "";
        String printProcedure;
        String voiceProcedure;
        String voiceSerial;
        String supportMode;
        int battery;
        int thickness;
        int defaultMode;
        int voiceLimit;
        boolean online;
        /** Set when the printer has come onto a network after being given Wi-Fi over BLE. */
        boolean authorised;
        /** User id of the manager, null while nobody manages the printer. */
        Integer managerId;
        final Set<Integer> members = new LinkedHashSet<>();
        String createTime;
        String updateTime;
        String activeTime = "";

        boolean canUse(int userId) {
            return managerId != null && managerId == userId || members.contains(userId);
        }

        boolean isManager(int userId) {
            return managerId != null && managerId == userId;
        }
    }

    static final class StoredFile {
        int id;
        int userId;
        String name;
        String ext;
        File file;
        /** Server path of the file, "/files/<stored name>". */
        String path;

        boolean isImage() {
            return ext.equals("jpg") || ext.equals("jpeg") || ext.equals("png") || ext.equals("bmp")
                    || ext.equals("gif") || ext.equals("webp");
        }
    }

    /** A print job. status: 0 queued, 1 printing, 2 finished, 3 failed. */
    static final class PrintJob {
        int id;
        int userId;
        int printerId;
        /** 1 document, 2 images. */
        int type;
        final List<StoredFile> files = new ArrayList<>();
        /** Zero-based pages to print, "0,1,3"; "" means all pages. */
        String pages;
        int pageId;
        int count;
        int countFinish;
        int thickness;
        int status;
        String createTime;
        String updateTime;
    }

    /** A favourite: type 1 a file (collectId = stored-file id), type 2 a web bookmark. */
    static final class Collect {
        int aid;
        int userId;
        int type;
        int collectId;
        String title;
        String url = "";
        String createTime;
    }

    static final class Feedback {
        int id;
        int userId;
        String body;
        String contact;
        final List<StoredFile> thumbs = new ArrayList<>();
        String reply;
        String createTime;
        String updateTime;
    }

    /** A library article from the data file, with its generated file. */
    static final class Article {
        int id;
        int categoryId;
        String title;
        String name;
        String addTime;
        StoredFile file;
    }
}
