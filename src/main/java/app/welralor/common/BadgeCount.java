package app.welralor.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.View;

/**
 * Puts a red count badge on the top-right corner of a menu icon. The icon is a layer list whose
 * last layer is replaced by the badge (a layer is added when the list has only one); a count of
 * "0" or an empty count shows no badge.
 */
public class BadgeCount {

    private BadgeCount() {
    }

    public static void setBadgeCount(Context context, LayerDrawable icon, String count) {
        BadgeDrawable badge = new BadgeDrawable(context, count);
        int layers = icon.getNumberOfLayers();
        if (layers > 1 && icon.getId(layers - 1) != View.NO_ID) {
            icon.setDrawableByLayerId(icon.getId(layers - 1), badge);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (layers > 1) {
                icon.setDrawable(layers - 1, badge);
            } else {
                icon.addLayer(badge);
            }
        }
        icon.invalidateSelf();
    }

    private static class BadgeDrawable extends Drawable {

        private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect textRect = new Rect();
        private final String count;
        private final boolean willDraw;

        BadgeDrawable(Context context, String count) {
            float textSize = 10 * context.getResources().getDisplayMetrics().scaledDensity;
            badgePaint.setColor(Color.RED);
            badgePaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(Color.WHITE);
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
            textPaint.setTextSize(textSize);
            textPaint.setTextAlign(Paint.Align.CENTER);
            this.count = count;
            this.willDraw = count != null && !count.trim().isEmpty() && !count.trim().equals("0");
        }

        @Override
        public void draw(Canvas canvas) {
            if (!willDraw) {
                return;
            }
            Rect bounds = getBounds();
            float width = bounds.right - bounds.left;
            float height = bounds.bottom - bounds.top;
            // The badge circle sits in the top-right quarter of the icon.
            float radius = ((Math.max(width, height) / 2)) / 2;
            float centerX = (width - radius - 1) + 5;
            float centerY = radius - 5;
            canvas.drawCircle(centerX, centerY, radius + 5, badgePaint);
            textPaint.getTextBounds(count, 0, count.length(), textRect);
            float textHeight = textRect.bottom - textRect.top;
            float textY = centerY + (textHeight / 2f);
            canvas.drawText(count, centerX, textY, textPaint);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.UNKNOWN;
        }
    }
}
