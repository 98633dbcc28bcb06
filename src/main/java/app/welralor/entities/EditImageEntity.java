/*
 * Describes the JSON payload for edited images as objects that Gson fills. The top-level entity
 * carries the status and error fields it gets from BaseEntity, plus a list under the "data" key.
 * Each list entry holds a name, a path, a border_line string and three lists of overlay records:
 * emoji, text and brush strokes. Gson matches each JSON key to the @SerializedName value on a
 * field, not to the field's own name. Every type is Serializable, so a whole tree can also go
 * through Java serialization; nothing here validates or copies the values.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class EditImageEntity extends BaseEntity implements Serializable {

    /**
     * The JSON array under "data" lands here. getArr and setArr hand out and store this same list,
     * so changes a caller makes to it show up in the entity.
     */
    @SerializedName("data")
    private ArrayList<EditImageEntity.Data> arr;

    /**
     * Leaves arr null until a setter or the parser fills it, so check getArr for null when a
     * response may lack the "data" key.
     */
    public EditImageEntity() {
    }

    public EditImageEntity(ArrayList<EditImageEntity.Data> arr) {
        this.arr = arr;
    }

    /**
     * Only this constructor sets the inherited status and error, by passing them to BaseEntity;
     * the other two leave those fields to BaseEntity's own defaults.
     */
    public EditImageEntity(boolean status, errordata error, ArrayList<EditImageEntity.Data> arr) {
        super(status, error);
        this.arr = arr;
    }

    public ArrayList<EditImageEntity.Data> getArr() {
        return arr;
    }

    public void setArr(ArrayList<EditImageEntity.Data> arr) {
        this.arr = arr;
    }

    /**
     * Static nested, so it can be created with new EditImageEntity.Data(...) without an outer
     * instance. It has no no-argument constructor, so Gson builds it without running one, and any
     * key absent from the JSON leaves its field at the Java default, which is null for these
     * strings and lists.
     */
    public static class Data implements Serializable {
        @SerializedName("name")
        private String name;
        @SerializedName("path")
        private String path;
        @SerializedName("emoji")
        private ArrayList<EditImageEntity.Data.EditImageEmoji> emoji;
        @SerializedName("text")
        private ArrayList<EditImageEntity.Data.EditImageText> text;
        /**
         * Kept as a raw string; this class neither parses it nor checks its format.
         */
        @SerializedName("border_line")
        private String border_line;
        @SerializedName("brush_drawing")
        private ArrayList<EditImageEntity.Data.EditImageBrushDrawing> brush_drawing;

        /**
         * Stores the three lists as passed, without copying, so the caller and this object share
         * the same lists.
         */
        public Data(String name, String path, ArrayList<EditImageEntity.Data.EditImageEmoji> emoji, ArrayList<EditImageEntity.Data.EditImageText> text, String border_line, ArrayList<EditImageEntity.Data.EditImageBrushDrawing> brush_drawing) {
            this.name = name;
            this.path = path;
            this.emoji = emoji;
            this.text = text;
            this.border_line = border_line;
            this.brush_drawing = brush_drawing;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public ArrayList<EditImageEntity.Data.EditImageEmoji> getEmoji() {
            return emoji;
        }

        public void setEmoji(ArrayList<EditImageEntity.Data.EditImageEmoji> emoji) {
            this.emoji = emoji;
        }

        public ArrayList<EditImageEntity.Data.EditImageText> getText() {
            return text;
        }

        public void setText(ArrayList<EditImageEntity.Data.EditImageText> text) {
            this.text = text;
        }

        public String getBorder_line() {
            return border_line;
        }

        public void setBorder_line(String border_line) {
            this.border_line = border_line;
        }

        public ArrayList<EditImageEntity.Data.EditImageBrushDrawing> getBrush_drawing() {
            return brush_drawing;
        }

        public void setBrush_drawing(ArrayList<EditImageEntity.Data.EditImageBrushDrawing> brush_drawing) {
            this.brush_drawing = brush_drawing;
        }

        /**
         * One emoji overlay; name, emoji_name and image_path are all plain strings with no checks.
         */
        public static class EditImageEmoji implements Serializable {
            @SerializedName("name")
            private String name;
            @SerializedName("emoji_name")
            private String emoji_name;
            @SerializedName("image_path")
            private String image_path;

            public EditImageEmoji(String name, String emoji_name, String image_path) {
                this.name = name;
                this.emoji_name = emoji_name;
                this.image_path = image_path;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getEmoji_name() {
                return emoji_name;
            }

            public void setEmoji_name(String emoji_name) {
                this.emoji_name = emoji_name;
            }

            public String getImage_path() {
                return image_path;
            }

            public void setImage_path(String image_path) {
                this.image_path = image_path;
            }
        }

        public static class EditImageText implements Serializable {
            @SerializedName("name")
            private String name;
            @SerializedName("text")
            private String text;
            /**
             * Read from the JSON "colorCode" number into an int; if the key is missing the field
             * stays at 0.
             */
            @SerializedName("colorCode")
            private int colorCode;
            @SerializedName("image_path")
            private String image_path;

            public EditImageText(String name, String text, int colorCode, String image_path) {
                this.name = name;
                this.text = text;
                this.colorCode = colorCode;
                this.image_path = image_path;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public int getColorCode() {
                return colorCode;
            }

            public void setColorCode(int colorCode) {
                this.colorCode = colorCode;
            }

            public String getImage_path() {
                return image_path;
            }

            public void setImage_path(String image_path) {
                this.image_path = image_path;
            }
        }

        /**
         * One brush overlay. colorCode, opacity and brushSize are ints with no range checks here,
         * so any value the JSON holds, including a negative one, is kept as it is.
         */
        public static class EditImageBrushDrawing implements Serializable {
            @SerializedName("name")
            private String name;
            @SerializedName("colorCode")
            private int colorCode;
            @SerializedName("opacity")
            private int opacity;
            @SerializedName("brushSize")
            private int brushSize;
            @SerializedName("image_path")
            private String image_path;

            public EditImageBrushDrawing(String name, int colorCode, int opacity, int brushSize, String image_path) {
                this.name = name;
                this.colorCode = colorCode;
                this.opacity = opacity;
                this.brushSize = brushSize;
                this.image_path = image_path;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getColorCode() {
                return colorCode;
            }

            public void setColorCode(int colorCode) {
                this.colorCode = colorCode;
            }

            public int getOpacity() {
                return opacity;
            }

            public void setOpacity(int opacity) {
                this.opacity = opacity;
            }

            public int getBrushSize() {
                return brushSize;
            }

            public void setBrushSize(int brushSize) {
                this.brushSize = brushSize;
            }

            public String getImage_path() {
                return image_path;
            }

            public void setImage_path(String image_path) {
                this.image_path = image_path;
            }
        }
    }
}
