/*
 * Models a JSON reply whose data is a list of course entries. Each entry may list child course
 * nodes, and each node may list its resource records; Jackson sets the private fields through the
 * setters and skips keys it does not know. The three nested levels and an empty handler object
 * implement Parcelable, so one entry and everything below it can be flattened into a single Parcel
 * and rebuilt. In each Parcelable class, writeToParcel fixes a field order, and both the Parcel
 * constructor used by CREATOR and readFromParcel must read in exactly that order, or every later
 * field receives the wrong bytes.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elrivia.fuziprinter.base.BaseBean;

import java.util.List;

/**
 * Top-level reply holder extending BaseBean. Only data is declared here, and this outer class is
 * not itself Parcelable, so the list entries are what get parceled, not the whole reply.
 */
@Deprecated
@JsonIgnoreProperties(ignoreUnknown = true)
public class MainFragmentDataBean extends BaseBean {
    /**
     * Course entries from the reply. Stays null when the JSON has no data key, so callers must
     * check it before iterating.
     */
    private List<MainFragmentListDataBean> data;

    /**
     * Returns the stored list itself, so changes a caller makes to it show in this bean.
     */
    public List<MainFragmentListDataBean> getData() {
        return data;
    }

    public void setData(List<MainFragmentListDataBean> data) {
        this.data = data;
    }

    /**
     * One course entry. Besides the server fields it keeps a local selection flag, and it flattens
     * itself, its child nodes and its handler into one Parcel.
     */
    @Deprecated
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class MainFragmentListDataBean implements android.os.Parcelable {

        private int id;
        private int parentId;
        private String courseName;
        /**
         * Kept as an unparsed string; nothing in this class reads its contents.
         */
        private String analysisJson;
        private int analysisStatus;
        /**
         * Timestamps stay as the raw strings from the JSON; no parsing or time-zone handling
         * happens here.
         */
        private String createTime;
        private String updateTime;
        private int sort;
        private int studyStep;
        /**
         * At this level courseResources is a plain string, while CourseTreesBean holds a parsed
         * list under the same name. Jackson rejects a JSON value whose shape does not fit the
         * declared type, so the key must carry a string here.
         */
        private String courseResources;
        /**
         * Child nodes, each of which may carry its own resource list. Null when absent from the
         * JSON.
         */
        private List<CourseTreesBean> courseTrees;
        /**
         * Parceled with writeParcelable, which records the class name. A null handler therefore
         * comes back null, and a non-null one comes back as a fresh empty HandlerBean.
         */
        private HandlerBean handler;

        //增加的item是否被选择，默认是未选择，为false
        private boolean isSelected = false;

        /**
         * The flag is false unless set, because of its field initializer. It survives a Parcel
         * round trip because writeToParcel stores it as the last byte.
         */
        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getAnalysisJson() {
            return analysisJson;
        }

        public void setAnalysisJson(String analysisJson) {
            this.analysisJson = analysisJson;
        }

        public int getAnalysisStatus() {
            return analysisStatus;
        }

        public void setAnalysisStatus(int analysisStatus) {
            this.analysisStatus = analysisStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getStudyStep() {
            return studyStep;
        }

        public void setStudyStep(int studyStep) {
            this.studyStep = studyStep;
        }

        public String getCourseResources() {
            return courseResources;
        }

        public void setCourseResources(String courseResources) {
            this.courseResources = courseResources;
        }

        public List<CourseTreesBean> getCourseTrees() {
            return courseTrees;
        }

        public void setCourseTrees(List<CourseTreesBean> courseTrees) {
            this.courseTrees = courseTrees;
        }

        public HandlerBean getHandler() {
            return handler;
        }

        public void setHandler(HandlerBean handler) {
            this.handler = handler;
        }

        /**
         * Zero tells Android the flattened form holds no file descriptors; none of the written
         * fields is one.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes every field in declaration order, id through handler, with isSelected last. The
         * Parcel constructor and readFromParcel read the same sequence, so a new field must be
         * inserted at the same position in all three methods.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.parentId);
            // writeString accepts null and readString gives null back, so absent text fields
            // round-trip unchanged.
            dest.writeString(this.courseName);
            dest.writeString(this.analysisJson);
            dest.writeInt(this.analysisStatus);
            dest.writeString(this.createTime);
            dest.writeString(this.updateTime);
            dest.writeInt(this.sort);
            dest.writeInt(this.studyStep);
            dest.writeString(this.courseResources);
            // For a null list, writeTypedList writes a length of -1, and createTypedArrayList on
            // the reading side then returns null. Otherwise it writes the count, then each node
            // through that node's own writeToParcel.
            dest.writeTypedList(this.courseTrees);
            dest.writeParcelable(this.handler, flags);
            // Booleans go out as one byte, 1 for true and 0 for false. The readers treat any
            // non-zero byte as true, so true is written as 1 and reads back as true.
            dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        }

        /**
         * Refills an existing instance from a Parcel positioned at this object's data. The steps
         * mirror the Parcel constructor line for line, so the two must change together with
         * writeToParcel.
         */
        public void readFromParcel(Parcel source) {
            this.id = source.readInt();
            this.parentId = source.readInt();
            this.courseName = source.readString();
            this.analysisJson = source.readString();
            this.analysisStatus = source.readInt();
            this.createTime = source.readString();
            this.updateTime = source.readString();
            this.sort = source.readInt();
            this.studyStep = source.readInt();
            this.courseResources = source.readString();
            // Rebuilds the child list through CourseTreesBean.CREATOR, which in turn rebuilds each
            // node's resources. The whole tree below this entry is therefore read in one pass.
            this.courseTrees = source.createTypedArrayList(CourseTreesBean.CREATOR);
            // The class loader is passed so the Parcel can resolve the nested HandlerBean class
            // whose name was written into the stream.
            this.handler = source.readParcelable(HandlerBean.class.getClassLoader());
            this.isSelected = source.readByte() != 0;
        }

        /**
         * Jackson needs this no-argument constructor to create instances before calling the
         * setters. It must stay explicit, because declaring the Parcel constructor removes the
         * implicit one.
         */
        public MainFragmentListDataBean() {
        }

        /**
         * Called by CREATOR; reads the fields in the order writeToParcel wrote them.
         */
        protected MainFragmentListDataBean(Parcel in) {
            this.id = in.readInt();
            this.parentId = in.readInt();
            this.courseName = in.readString();
            this.analysisJson = in.readString();
            this.analysisStatus = in.readInt();
            this.createTime = in.readString();
            this.updateTime = in.readString();
            this.sort = in.readInt();
            this.studyStep = in.readInt();
            this.courseResources = in.readString();
            this.courseTrees = in.createTypedArrayList(CourseTreesBean.CREATOR);
            this.handler = in.readParcelable(HandlerBean.class.getClassLoader());
            this.isSelected = in.readByte() != 0;
        }

        /**
         * Android looks up this public static CREATOR field by name when it unparcels an entry.
         */
        public static final Creator<MainFragmentListDataBean> CREATOR = new Creator<MainFragmentListDataBean>() {
            @Override
            public MainFragmentListDataBean createFromParcel(Parcel source) {
                return new MainFragmentListDataBean(source);
            }

            @Override
            public MainFragmentListDataBean[] newArray(int size) {
                return new MainFragmentListDataBean[size];
            }
        };

        /**
         * Child course node inside an entry. It is parceled in declaration order with isSelected
         * last, following the same pattern as its parent.
         */
        @Deprecated
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class CourseTreesBean implements android.os.Parcelable {

            private int id;
            private int parentId;
            private String courseName;
            private String analysisJson;
            private int analysisStatus;
            private String createTime;
            private String updateTime;
            private int sort;
            private int studyStep;
            /**
             * Here the resource field is the parsed list and courseTrees is a plain string, the
             * reverse of the enclosing entry. The same JSON keys thus carry different shapes at
             * the two levels.
             */
            private List<CourseResourcesBean> courseResources;
            private String courseTrees;
            //是否选择的状态修改，加一个参数
            private boolean isSelected = false;

            /**
             * Node-level selection flag, separate from the parent entry's flag; nothing in this
             * class links the two.
             */
            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getParentId() {
                return parentId;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public String getAnalysisJson() {
                return analysisJson;
            }

            public void setAnalysisJson(String analysisJson) {
                this.analysisJson = analysisJson;
            }

            public int getAnalysisStatus() {
                return analysisStatus;
            }

            public void setAnalysisStatus(int analysisStatus) {
                this.analysisStatus = analysisStatus;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public int getStudyStep() {
                return studyStep;
            }

            public void setStudyStep(int studyStep) {
                this.studyStep = studyStep;
            }

            public List<CourseResourcesBean> getCourseResources() {
                return courseResources;
            }

            public void setCourseResources(List<CourseResourcesBean> courseResources) {
                this.courseResources = courseResources;
            }

            public String getCourseTrees() {
                return courseTrees;
            }

            public void setCourseTrees(String courseTrees) {
                this.courseTrees = courseTrees;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes id through studyStep, then the resource list, the courseTrees string and the
             * selection byte. The Parcel constructor and readFromParcel must keep this order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeInt(this.parentId);
                dest.writeString(this.courseName);
                dest.writeString(this.analysisJson);
                dest.writeInt(this.analysisStatus);
                dest.writeString(this.createTime);
                dest.writeString(this.updateTime);
                dest.writeInt(this.sort);
                dest.writeInt(this.studyStep);
                // A null resource list is written as length -1 and comes back null. Each resource
                // is written through CourseResourcesBean.writeToParcel.
                dest.writeTypedList(this.courseResources);
                dest.writeString(this.courseTrees);
                dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
            }

            /**
             * Refills this node in place, matching the Parcel constructor below step for step.
             */
            public void readFromParcel(Parcel source) {
                this.id = source.readInt();
                this.parentId = source.readInt();
                this.courseName = source.readString();
                this.analysisJson = source.readString();
                this.analysisStatus = source.readInt();
                this.createTime = source.readString();
                this.updateTime = source.readString();
                this.sort = source.readInt();
                this.studyStep = source.readInt();
                // Reuses CourseResourcesBean.CREATOR for each element, so any change to that
                // class's field order must be made in its writer and both readers at once.
                this.courseResources = source.createTypedArrayList(CourseResourcesBean.CREATOR);
                this.courseTrees = source.readString();
                this.isSelected = source.readByte() != 0;
            }

            public CourseTreesBean() {
            }

            protected CourseTreesBean(Parcel in) {
                this.id = in.readInt();
                this.parentId = in.readInt();
                this.courseName = in.readString();
                this.analysisJson = in.readString();
                this.analysisStatus = in.readInt();
                this.createTime = in.readString();
                this.updateTime = in.readString();
                this.sort = in.readInt();
                this.studyStep = in.readInt();
                this.courseResources = in.createTypedArrayList(CourseResourcesBean.CREATOR);
                this.courseTrees = in.readString();
                this.isSelected = in.readByte() != 0;
            }

            /**
             * The parent's createTypedArrayList uses this to rebuild each child node.
             */
            public static final Creator<CourseTreesBean> CREATOR = new Creator<CourseTreesBean>() {
                @Override
                public CourseTreesBean createFromParcel(Parcel source) {
                    return new CourseTreesBean(source);
                }

                @Override
                public CourseTreesBean[] newArray(int size) {
                    return new CourseTreesBean[size];
                }
            };

            /**
             * Resource record under a node. Its parcel order differs from the declaration order:
             * id and the three link ids come first, then five strings, four ints, the two
             * timestamps, the three analysis ints, and finally four boolean bytes.
             */
            @Deprecated
            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class CourseResourcesBean implements android.os.Parcelable {

                private int id;
                private String fileOriginPath;
                private String fileId;
                private String fileName;
                private String filePath;
                private int sort;
                private String createTime;
                private String updateTime;
                private int printCount;
                private int logoFlag;
                /**
                 * In the parcel these four flags are written as bytes in the order
                 * baseMemberAvailable, schoolMemberAvailable, freeFlag, preschoolMemberAvailable,
                 * not in the order declared here.
                 */
                private boolean freeFlag;
                private boolean baseMemberAvailable;
                private boolean schoolMemberAvailable;
                private boolean preschoolMemberAvailable;
                private int analysisFlagResource;
                private int analysisFlagLib;
                private int analysisFlagTopic;
                private int downloadFlag;
                private String fileType;
                private int courseTreeId;
                private int courseResourceTopicId;
                private int courseResourceId;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getFileOriginPath() {
                    return fileOriginPath;
                }

                public void setFileOriginPath(String fileOriginPath) {
                    this.fileOriginPath = fileOriginPath;
                }

                public String getFileId() {
                    return fileId;
                }

                public void setFileId(String fileId) {
                    this.fileId = fileId;
                }

                public String getFileName() {
                    return fileName;
                }

                public void setFileName(String fileName) {
                    this.fileName = fileName;
                }

                public String getFilePath() {
                    return filePath;
                }

                public void setFilePath(String filePath) {
                    this.filePath = filePath;
                }

                public int getSort() {
                    return sort;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public int getPrintCount() {
                    return printCount;
                }

                public void setPrintCount(int printCount) {
                    this.printCount = printCount;
                }

                public int getLogoFlag() {
                    return logoFlag;
                }

                public void setLogoFlag(int logoFlag) {
                    this.logoFlag = logoFlag;
                }

                public boolean isFreeFlag() {
                    return freeFlag;
                }

                public void setFreeFlag(boolean freeFlag) {
                    this.freeFlag = freeFlag;
                }

                public boolean isBaseMemberAvailable() {
                    return baseMemberAvailable;
                }

                public void setBaseMemberAvailable(boolean baseMemberAvailable) {
                    this.baseMemberAvailable = baseMemberAvailable;
                }

                public boolean isSchoolMemberAvailable() {
                    return schoolMemberAvailable;
                }

                public void setSchoolMemberAvailable(boolean schoolMemberAvailable) {
                    this.schoolMemberAvailable = schoolMemberAvailable;
                }

                public boolean isPreschoolMemberAvailable() {
                    return preschoolMemberAvailable;
                }

                public void setPreschoolMemberAvailable(boolean preschoolMemberAvailable) {
                    this.preschoolMemberAvailable = preschoolMemberAvailable;
                }

                public int getAnalysisFlagResource() {
                    return analysisFlagResource;
                }

                public void setAnalysisFlagResource(int analysisFlagResource) {
                    this.analysisFlagResource = analysisFlagResource;
                }

                public int getAnalysisFlagLib() {
                    return analysisFlagLib;
                }

                public void setAnalysisFlagLib(int analysisFlagLib) {
                    this.analysisFlagLib = analysisFlagLib;
                }

                public int getAnalysisFlagTopic() {
                    return analysisFlagTopic;
                }

                public void setAnalysisFlagTopic(int analysisFlagTopic) {
                    this.analysisFlagTopic = analysisFlagTopic;
                }

                public int getDownloadFlag() {
                    return downloadFlag;
                }

                public void setDownloadFlag(int downloadFlag) {
                    this.downloadFlag = downloadFlag;
                }

                public String getFileType() {
                    return fileType;
                }

                public void setFileType(String fileType) {
                    this.fileType = fileType;
                }

                public int getCourseTreeId() {
                    return courseTreeId;
                }

                public void setCourseTreeId(int courseTreeId) {
                    this.courseTreeId = courseTreeId;
                }

                public int getCourseResourceTopicId() {
                    return courseResourceTopicId;
                }

                public void setCourseResourceTopicId(int courseResourceTopicId) {
                    this.courseResourceTopicId = courseResourceTopicId;
                }

                public int getCourseResourceId() {
                    return courseResourceId;
                }

                public void setCourseResourceId(int courseResourceId) {
                    this.courseResourceId = courseResourceId;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * This order is the contract: id, courseTreeId, courseResourceTopicId,
                 * courseResourceId; then fileOriginPath, fileId, fileName, filePath, fileType;
                 * then sort, downloadFlag, printCount, logoFlag; then the timestamps, the analysis
                 * ints and the booleans. Reading an int where a string was written shifts every
                 * field after it.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.id);
                    dest.writeInt(this.courseTreeId);
                    dest.writeInt(this.courseResourceTopicId);
                    dest.writeInt(this.courseResourceId);
                    dest.writeString(this.fileOriginPath);
                    dest.writeString(this.fileId);
                    dest.writeString(this.fileName);
                    dest.writeString(this.filePath);
                    dest.writeString(this.fileType);
                    dest.writeInt(this.sort);
                    dest.writeInt(this.downloadFlag);
                    dest.writeInt(this.printCount);
                    dest.writeInt(this.logoFlag);
                    dest.writeString(this.createTime);
                    dest.writeString(this.updateTime);
                    dest.writeInt(this.analysisFlagResource);
                    dest.writeInt(this.analysisFlagLib);
                    dest.writeInt(this.analysisFlagTopic);
                    // freeFlag is the third byte, after the two member flags. All four bytes share
                    // one type, so reordering these lines without the readers would exchange
                    // values with no error.
                    dest.writeByte(this.baseMemberAvailable ? (byte) 1 : (byte) 0);
                    dest.writeByte(this.schoolMemberAvailable ? (byte) 1 : (byte) 0);
                    dest.writeByte(this.freeFlag ? (byte) 1 : (byte) 0);
                    dest.writeByte(this.preschoolMemberAvailable ? (byte) 1 : (byte) 0);
                }

                /**
                 * Mirrors the Parcel constructor exactly; both must follow writeToParcel's order.
                 */
                public void readFromParcel(Parcel source) {
                    this.id = source.readInt();
                    this.courseTreeId = source.readInt();
                    this.courseResourceTopicId = source.readInt();
                    this.courseResourceId = source.readInt();
                    this.fileOriginPath = source.readString();
                    this.fileId = source.readString();
                    this.fileName = source.readString();
                    this.filePath = source.readString();
                    this.fileType = source.readString();
                    this.sort = source.readInt();
                    this.downloadFlag = source.readInt();
                    this.printCount = source.readInt();
                    this.logoFlag = source.readInt();
                    this.createTime = source.readString();
                    this.updateTime = source.readString();
                    this.analysisFlagResource = source.readInt();
                    this.analysisFlagLib = source.readInt();
                    this.analysisFlagTopic = source.readInt();
                    this.baseMemberAvailable = source.readByte() != 0;
                    this.schoolMemberAvailable = source.readByte() != 0;
                    this.freeFlag = source.readByte() != 0;
                    this.preschoolMemberAvailable = source.readByte() != 0;
                }

                /**
                 * Kept explicit so Jackson can build instances, since the Parcel constructor
                 * removes the implicit default one.
                 */
                public CourseResourcesBean() {
                }

                protected CourseResourcesBean(Parcel in) {
                    this.id = in.readInt();
                    this.courseTreeId = in.readInt();
                    this.courseResourceTopicId = in.readInt();
                    this.courseResourceId = in.readInt();
                    this.fileOriginPath = in.readString();
                    this.fileId = in.readString();
                    this.fileName = in.readString();
                    this.filePath = in.readString();
                    this.fileType = in.readString();
                    this.sort = in.readInt();
                    this.downloadFlag = in.readInt();
                    this.printCount = in.readInt();
                    this.logoFlag = in.readInt();
                    this.createTime = in.readString();
                    this.updateTime = in.readString();
                    this.analysisFlagResource = in.readInt();
                    this.analysisFlagLib = in.readInt();
                    this.analysisFlagTopic = in.readInt();
                    this.baseMemberAvailable = in.readByte() != 0;
                    this.schoolMemberAvailable = in.readByte() != 0;
                    this.freeFlag = in.readByte() != 0;
                    this.preschoolMemberAvailable = in.readByte() != 0;
                }

                /**
                 * Used when CourseTreesBean rebuilds a node's resource list with
                 * createTypedArrayList.
                 */
                public static final Parcelable.Creator<CourseResourcesBean> CREATOR = new Parcelable.Creator<CourseResourcesBean>() {
                    @Override
                    public CourseResourcesBean createFromParcel(Parcel source) {
                        return new CourseResourcesBean(source);
                    }

                    @Override
                    public CourseResourcesBean[] newArray(int size) {
                        return new CourseResourcesBean[size];
                    }
                };
            }
        }

        /**
         * Handler holder with no fields. It writes and reads nothing, so parceling it only records
         * its class name through the parent's writeParcelable.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class HandlerBean implements android.os.Parcelable {

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes no bytes. Any field added here must also be read in the same order by the
             * Parcel constructor and readFromParcel.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
            }

            public void readFromParcel(Parcel source) {
            }

            public HandlerBean() {
            }

            protected HandlerBean(Parcel in) {
            }

            /**
             * The parent's readParcelable needs this to create a new empty instance when a handler
             * was present.
             */
            public static final Parcelable.Creator<HandlerBean> CREATOR = new Parcelable.Creator<HandlerBean>() {
                @Override
                public HandlerBean createFromParcel(Parcel source) {
                    return new HandlerBean(source);
                }

                @Override
                public HandlerBean[] newArray(int size) {
                    return new HandlerBean[size];
                }
            };

        }
    }
}
