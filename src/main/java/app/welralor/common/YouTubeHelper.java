package app.welralor.common;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the video id in a YouTube link: watch?v=ID, youtu.be/ID, embed/ID, v/ID or shorts/ID.
 */
public class YouTubeHelper {

    private static final Pattern VIDEO_ID = Pattern.compile(
            "(?:youtu\\.be/|[?&]v=|/embed/|/v/|/shorts/)([A-Za-z0-9_-]{11})");
    private static final Pattern BARE_ID = Pattern.compile("[A-Za-z0-9_-]{11}");

    private YouTubeHelper() {
    }

    /**
     * The 11-character video id; a bare id is returned as it is. "" when the text holds none.
     */
    public static String extractVideoIdFromUrl(String url) {
        if (url == null) {
            return "";
        }
        String text = url.trim();
        Matcher matcher = VIDEO_ID.matcher(text);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return BARE_ID.matcher(text).matches() ? text : "";
    }
}
