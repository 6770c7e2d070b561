/*
 * Holds a list of video entries, each with an id, a display name, a cover picture reference and a
 * playback URL, all exposed through getters only.
 */
package com.valdetix.zmd.model.informationModel;

import java.util.List;

/**
 * 资讯视频
 */
public class VideoModel {
    /**
     * Null when not populated, since the class has no setter.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String pic;
        private String url;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }
    }
}
