// Stand-in for the YouTube Android player API, which no registry serves: why a player could not
// be initialized.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING
}
