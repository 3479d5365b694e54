package com.info.itwizz.msceiaexamapplications.activity;

/**
 * Plays one live-session video, given as the "video_key" extra, the same way YoutubePlayer plays a
 * lesson video.
 */
public class YoutubePlayer_Live extends YoutubePlayer {
}
