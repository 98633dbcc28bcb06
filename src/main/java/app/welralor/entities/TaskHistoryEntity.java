package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Replies of the task history screen in their three formats: the old list (OldFormat), the
 * newer list (NewFormat) and the detailed one with delete rights (TaskHistoryDetail).
 */
public class TaskHistoryEntity {
    public static class OldFormat implements Serializable {
        @SerializedName("Name")
        public String Name;

        @SerializedName("Comments")
        public String Comments;

        @SerializedName("TaskLogDate")
        public String TaskLogDate;

        @SerializedName("ProfileImageFullPath")
        public String ProfileImageFullPath;

        @SerializedName("SystemGenerated")
        public String SystemGenerated;

        @SerializedName("DocumentID")
        public String DocumentID;

        @SerializedName("DocumentFullPath")
        public String DocumentFullPath;

        public OldFormat() {
        }

        public String getName() {
            return Name;
        }

        public String getComments() {
            return Comments;
        }
    }

    public static class NewFormat extends BaseEntity implements Serializable {
        @SerializedName("data")
        private ArrayList<Data> arr_data;

        public NewFormat() {
        }

        public ArrayList<Data> getArr_data() {
            return arr_data;
        }

        public static class Data implements Serializable {
            @SerializedName("person")
            private String person;

            @SerializedName("personimage")
            private String personimage;

            @SerializedName("tasklogdate")
            private String tasklogdate;

            @SerializedName("comments")
            private String comments;

            @SerializedName("docname")
            private String docname;

            @SerializedName("systemgenerated")
            private boolean systemgenerated;

            @SerializedName("createdby")
            private int createdby;

            @SerializedName("readlog")
            private ArrayList<ReadLog> arr_readlog;

            public Data() {
            }

            public String getPerson() {
                return person;
            }

            public String getPersonimage() {
                return personimage;
            }

            public String getTasklogdate() {
                return tasklogdate;
            }

            public String getComments() {
                return comments;
            }

            public String getDocname() {
                return docname;
            }

            public boolean getSystemgenerated() {
                return systemgenerated;
            }

            public int getCreatedby() {
                return createdby;
            }

            public ArrayList<ReadLog> getArr_readlog() {
                return arr_readlog;
            }

            public static class ReadLog implements Serializable {
                @SerializedName("name")
                private String name;

                @SerializedName("readdatetime")
                private String readdatetime;

                @SerializedName("image")
                private String image;

                public ReadLog() {
                }

                public String getName() {
                    return name;
                }

                public String getReaddatetime() {
                    return readdatetime;
                }

                public String getImage() {
                    return image;
                }
            }
        }
    }

    public static class TaskHistoryDetail extends BaseEntity implements Serializable {
        @SerializedName("data")
        private ArrayList<Data> arr_data;

        public TaskHistoryDetail() {
        }

        public ArrayList<Data> getArr_data() {
            return arr_data;
        }

        public static class Data implements Serializable {
            @SerializedName("historylog")
            private ArrayList<HistoryLog> arr_historylog;

            public Data() {
            }

            public static class HistoryLog implements Serializable {
                @SerializedName("person")
                private String person;

                @SerializedName("personimage")
                private String personimage;

                @SerializedName("tasklogdate")
                private String tasklogdate;

                @SerializedName("comments")
                private String comments;

                @SerializedName("docname")
                private String docname;

                @SerializedName("systemgenerated")
                private boolean systemgenerated;

                @SerializedName("createdby")
                private int createdby;

                @SerializedName("needdelete")
                private boolean needdelete;

                @SerializedName("readlog")
                private ArrayList<ReadLog> arr_readlog;

                public HistoryLog() {
                }

                public String getPerson() {
                    return person;
                }

                public String getPersonimage() {
                    return personimage;
                }

                public String getTasklogdate() {
                    return tasklogdate;
                }

                public String getComments() {
                    return comments;
                }

                public String getDocname() {
                    return docname;
                }

                public boolean getSystemgenerated() {
                    return systemgenerated;
                }

                public int getCreatedby() {
                    return createdby;
                }

                public boolean isNeeddelete() {
                    return needdelete;
                }

                public ArrayList<ReadLog> getArr_readlog() {
                    return arr_readlog;
                }

                public static class ReadLog implements Serializable {
                    @SerializedName("name")
                    private String name;

                    @SerializedName("readdatetime")
                    private String readdatetime;

                    @SerializedName("image")
                    private String image;

                    public ReadLog() {
                    }

                    public String getName() {
                        return name;
                    }

                    public String getReaddatetime() {
                        return readdatetime;
                    }

                    public String getImage() {
                        return image;
                    }
                }
            }
        }
    }
}
