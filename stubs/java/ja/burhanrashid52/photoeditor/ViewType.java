// Stand-in for burhanrashid52 PhotoEditor's ViewType (not served here): the kinds of things added to a photo.
package ja.burhanrashid52.photoeditor;

public enum ViewType {
    BRUSH_DRAWING,
    TEXT,
    EMOJI
}
