// Stand-in for burhanrashid52 PhotoEditor (not served here): adds texts, emoji and brush strokes over a photo, undoes them, filters and saves the result.
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhotoEditor {

    private final Context context;
    private final PhotoEditorView editorView;
    /** What was added, in order: a View for a text or emoji, or a ViewType.BRUSH_DRAWING for a stroke. */
    private final List<Object> added = new ArrayList<>();
    private final List<ViewType> addedTypes = new ArrayList<>();
    private OnPhotoEditorListener listener;

    private PhotoEditor(Builder builder) {
        context = builder.context;
        editorView = builder.editorView;
        editorView.getBrushLayer().listener = new PhotoEditorView.BrushLayer.StrokeListener() {
            @Override
            public void onStrokeStarted() {
                if (listener != null) {
                    listener.onStartViewChangeListener(ViewType.BRUSH_DRAWING);
                }
            }

            @Override
            public void onStrokeAdded() {
                added.add(ViewType.BRUSH_DRAWING);
                addedTypes.add(ViewType.BRUSH_DRAWING);
                if (listener != null) {
                    listener.onStopViewChangeListener(ViewType.BRUSH_DRAWING);
                    listener.onAddViewListener(ViewType.BRUSH_DRAWING, added.size());
                }
            }
        };
    }

    public void setOnPhotoEditorListener(OnPhotoEditorListener listener) {
        this.listener = listener;
    }

    public void addText(String text, TextStyleBuilder style) {
        final TextView textView = newLabel(text, 28);
        style.applyStyle(textView);
        textView.setTag(style.getTextColor());
        textView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEditTextChangeListener(textView, textView.getText().toString(), (Integer) textView.getTag());
            }
        });
        addView(textView, ViewType.TEXT);
    }

    public void editText(View view, String text, TextStyleBuilder style) {
        if (view instanceof TextView && added.contains(view)) {
            TextView textView = (TextView) view;
            textView.setText(text);
            style.applyStyle(textView);
            textView.setTag(style.getTextColor());
        }
    }

    public void addEmoji(String emoji) {
        addView(newLabel(emoji, 48), ViewType.EMOJI);
    }

    public void setBrushDrawingMode(boolean enabled) {
        editorView.getBrushLayer().drawingEnabled = enabled;
    }

    public void setBrushColor(int color) {
        editorView.getBrushLayer().color = color;
    }

    /** Opacity of new strokes, 0 to 100. */
    public void setOpacity(int opacity) {
        editorView.getBrushLayer().opacity = Math.max(0, Math.min(100, opacity));
    }

    public void setBrushSize(float size) {
        editorView.getBrushLayer().size = size;
    }

    /** Removes the last thing added; false when there was nothing. */
    public boolean undo() {
        if (added.isEmpty()) {
            return false;
        }
        int last = added.size() - 1;
        Object item = added.remove(last);
        ViewType type = addedTypes.remove(last);
        if (item instanceof View) {
            editorView.removeView((View) item);
        } else {
            PhotoEditorView.BrushLayer layer = editorView.getBrushLayer();
            layer.strokes.remove(layer.strokes.size() - 1);
            layer.paints.remove(layer.paints.size() - 1);
            layer.invalidate();
        }
        if (listener != null) {
            listener.onRemoveViewListener(type, added.size());
        }
        return true;
    }

    public void clearAllViews() {
        for (Object item : added) {
            if (item instanceof View) {
                editorView.removeView((View) item);
            }
        }
        added.clear();
        addedTypes.clear();
        PhotoEditorView.BrushLayer layer = editorView.getBrushLayer();
        layer.strokes.clear();
        layer.paints.clear();
        layer.invalidate();
    }

    public void setFilterEffect(PhotoFilter filter) {
        ColorMatrix matrix = filter == null ? null : filter.toColorMatrix();
        editorView.getSource().setColorFilter(matrix == null ? null : new ColorMatrixColorFilter(matrix));
    }

    /** Writes the photo with everything added to imagePath, then tells the listener. */
    public void saveAsFile(String imagePath, SaveSettings settings, OnSaveListener onSaveListener) {
        int width = Math.max(1, editorView.getWidth());
        int height = Math.max(1, editorView.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (!settings.isTransparencyEnabled()) {
            canvas.drawColor(Color.WHITE);
        }
        editorView.draw(canvas);
        try (OutputStream out = new FileOutputStream(imagePath)) {
            Bitmap.CompressFormat format = settings.isTransparencyEnabled() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            if (!bitmap.compress(format, 100, out)) {
                throw new IOException("Could not encode the image");
            }
        } catch (IOException e) {
            onSaveListener.onFailure(e);
            return;
        } finally {
            bitmap.recycle();
        }
        if (settings.isClearViewsEnabled()) {
            clearAllViews();
        }
        onSaveListener.onSuccess(imagePath);
    }

    private TextView newLabel(String text, float sizeSp) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(Color.WHITE);
        return textView;
    }

    private void addView(View view, ViewType type) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        editorView.addView(view, params);
        added.add(view);
        addedTypes.add(type);
        if (listener != null) {
            listener.onAddViewListener(type, added.size());
        }
    }

    public interface OnSaveListener {
        void onSuccess(@NonNull String imagePath);

        void onFailure(@NonNull Exception exception);
    }

    public static class Builder {
        private final Context context;
        private final PhotoEditorView editorView;

        public Builder(Context context, PhotoEditorView editorView) {
            this.context = context;
            this.editorView = editorView;
        }

        /** The plain editor has no pinch gesture, so texts keep their size. */
        public Builder setPinchTextScalable(boolean scalable) {
            return this;
        }

        public PhotoEditor build() {
            return new PhotoEditor(this);
        }
    }
}
