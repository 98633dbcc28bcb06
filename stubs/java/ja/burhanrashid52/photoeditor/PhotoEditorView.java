// Stand-in for burhanrashid52 PhotoEditor's PhotoEditorView (not served here): the photo with the editor's layer on top.
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class PhotoEditorView extends RelativeLayout {

    private final ImageView source;
    private final BrushLayer brushLayer;

    public PhotoEditorView(Context context) {
        this(context, null);
    }

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        source = new ImageView(context);
        source.setAdjustViewBounds(true);
        source.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutParams sourceParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        sourceParams.addRule(CENTER_IN_PARENT);
        addView(source, sourceParams);
        brushLayer = new BrushLayer(context);
        addView(brushLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getSource() {
        return source;
    }

    BrushLayer getBrushLayer() {
        return brushLayer;
    }

    /** Strokes drawn with the finger while brush mode is on. */
    static final class BrushLayer extends View {

        interface StrokeListener {
            void onStrokeStarted();

            void onStrokeAdded();
        }

        final List<Path> strokes = new ArrayList<>();
        final List<Paint> paints = new ArrayList<>();
        boolean drawingEnabled;
        int color = 0xFF000000;
        int opacity = 100;
        float size = 25f;
        StrokeListener listener;
        private Path current;

        BrushLayer(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!drawingEnabled) {
                return false;
            }
            float x = event.getX();
            float y = event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    current = new Path();
                    current.moveTo(x, y);
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeCap(Paint.Cap.ROUND);
                    paint.setStrokeJoin(Paint.Join.ROUND);
                    paint.setColor(color);
                    paint.setAlpha(Math.round(opacity * 255 / 100f));
                    paint.setStrokeWidth(size);
                    strokes.add(current);
                    paints.add(paint);
                    if (listener != null) {
                        listener.onStrokeStarted();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (current != null) {
                        current.lineTo(x, y);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (current != null) {
                        current.lineTo(x, y);
                        current = null;
                        if (listener != null) {
                            listener.onStrokeAdded();
                        }
                    }
                    performClick();
                    break;
                default:
                    return false;
            }
            invalidate();
            return true;
        }

        @Override
        public boolean performClick() {
            return super.performClick();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            for (int i = 0; i < strokes.size(); i++) {
                canvas.drawPath(strokes.get(i), paints.get(i));
            }
        }
    }
}
