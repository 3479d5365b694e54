// Stand-in for the YouTube Android player API, which no registry serves: the base activity of a
// screen that holds a YouTubePlayerView.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
