/*
 * Immutable video entry set only by the constructor. The list rows show its name and time; the key
 * is what a player needs.
 */
package com.info.itwizz.msceiaexamapplications.classpojo;

public class YoutubeVideoModelPojo {

    private String video_id, video_name, video_key, video_time;

    public YoutubeVideoModelPojo(String video_id, String video_name, String video_key, String video_time) {
        this.video_id = video_id;
        this.video_name = video_name;
        this.video_key = video_key;
        this.video_time = video_time;
    }

    public String getVideo_name() {
        return video_name;
    }

    /**
     * Passed along to open the chosen video.
     */
    public String getVideo_key() {
        return video_key;
    }

    public String getVideo_time() {
        return video_time;
    }
}
