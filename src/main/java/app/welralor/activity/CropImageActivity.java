package app.welralor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.R;
import app.welralor.controls.CropImage.CropImage;
import app.welralor.controls.CropImage.CropImageOptions;
import app.welralor.controls.CustomToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Crops the picture given under "CROP_IMAGE_EXTRA_BUNDLE" ("CROP_IMAGE_EXTRA_SOURCE" Uri and
 * "CROP_IMAGE_EXTRA_OPTIONS"). The user drags the frame (or its corners) over the picture; Done
 * writes the framed part as a new file in the options' format and quality and returns a
 * CropImage.ActivityResult (the given Uri and the new file's Uri) under
 * CropImage.CROP_IMAGE_EXTRA_RESULT. Back returns RESULT_CANCELED.
 */
public class CropImageActivity extends AppCompatActivity {

    private static final String TAG = CropImageActivity.class.getSimpleName();
    private static final int MAX_IMAGE_SIZE = 2048;
    private Activity CurrentActivity = this;
    private Uri sourceUri;
    private CropImageOptions options;
    private Bitmap bitmap;
    private CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Crop Image");

        Bundle bundle = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        if (bundle != null) {
            bundle.setClassLoader(CropImageOptions.class.getClassLoader());
            sourceUri = bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE");
            options = bundle.getParcelable("CROP_IMAGE_EXTRA_OPTIONS");
        }
        if (options == null) {
            options = new CropImageOptions();
        }
        bitmap = sourceUri != null ? LoadBitmap(sourceUri) : null;
        if (bitmap == null) {
            CustomToast.makeText(CurrentActivity, "Image Not Found", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        FrameLayout fl_crop_image = findViewById(R.id.fl_crop_image);
        cropView = new CropView(CurrentActivity, bitmap);
        fl_crop_image.addView(cropView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Reads the picture, scaled down by powers of two until neither side exceeds MAX_IMAGE_SIZE.
     */
    private Bitmap LoadBitmap(Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inSampleSize = 1;
            while (bounds.outWidth / decode.inSampleSize > MAX_IMAGE_SIZE || bounds.outHeight / decode.inSampleSize > MAX_IMAGE_SIZE) {
                decode.inSampleSize *= 2;
            }
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, decode);
            }
        } catch (IOException | SecurityException e) {
            LogUtils.printVerbose(TAG, "Cannot read " + uri + ": " + e.getMessage());
            return null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_crop_image, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.menu_crop_image_done) {
            CropAndSave();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    private void CropAndSave() {
        Rect rect = cropView.getCropRect();
        Bitmap cropped = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
        File folder = new File(Environment.getExternalStorageDirectory().getPath() + "/Melvavan/Document");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        String extension = options.outputCompressFormat == Bitmap.CompressFormat.PNG ? ".png"
                : options.outputCompressFormat == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
        File file = new File(folder, "CROP_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()) + extension);
        try (OutputStream out = new FileOutputStream(file)) {
            if (!cropped.compress(options.outputCompressFormat, options.outputCompressQuality, out)) {
                throw new IOException("Could not encode the image");
            }
        } catch (IOException e) {
            e.printStackTrace();
            CustomToast.makeText(CurrentActivity, "Could not save the cropped image", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(sourceUri, Uri.fromFile(file)));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * The picture fitted into the view with a frame over it. A touch near a corner drags that
     * corner, a touch inside the frame moves it; the frame stays on the picture.
     */
    private static class CropView extends View {

        private final Bitmap bitmap;
        private final RectF imageRect = new RectF();
        private final RectF cropRect = new RectF();
        private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        private final Paint shadePaint = new Paint();
        private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float touchSlop;
        private final float minSize;
        private int corner = -1;
        private boolean moving;
        private float lastX, lastY;

        CropView(Context context, Bitmap bitmap) {
            super(context);
            this.bitmap = bitmap;
            float density = context.getResources().getDisplayMetrics().density;
            touchSlop = 24 * density;
            minSize = 48 * density;
            shadePaint.setColor(Color.argb(128, 0, 0, 0));
            framePaint.setColor(Color.WHITE);
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setStrokeWidth(2 * density);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
            float width = bitmap.getWidth() * scale;
            float height = bitmap.getHeight() * scale;
            imageRect.set((w - width) / 2, (h - height) / 2, (w + width) / 2, (h + height) / 2);
            cropRect.set(imageRect);
            cropRect.inset(width / 10, height / 10);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
            canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropRect.top, shadePaint);
            canvas.drawRect(imageRect.left, cropRect.bottom, imageRect.right, imageRect.bottom, shadePaint);
            canvas.drawRect(imageRect.left, cropRect.top, cropRect.left, cropRect.bottom, shadePaint);
            canvas.drawRect(cropRect.right, cropRect.top, imageRect.right, cropRect.bottom, shadePaint);
            canvas.drawRect(cropRect, framePaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    corner = cornerAt(x, y);
                    moving = corner < 0 && cropRect.contains(x, y);
                    lastX = x;
                    lastY = y;
                    return corner >= 0 || moving;
                case MotionEvent.ACTION_MOVE:
                    if (corner >= 0) {
                        dragCorner(x, y);
                    } else if (moving) {
                        float dx = Math.max(imageRect.left - cropRect.left, Math.min(x - lastX, imageRect.right - cropRect.right));
                        float dy = Math.max(imageRect.top - cropRect.top, Math.min(y - lastY, imageRect.bottom - cropRect.bottom));
                        cropRect.offset(dx, dy);
                    }
                    lastX = x;
                    lastY = y;
                    invalidate();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    corner = -1;
                    moving = false;
                    performClick();
                    return true;
            }
            return false;
        }

        @Override
        public boolean performClick() {
            return super.performClick();
        }

        /**
         * 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, -1 none.
         */
        private int cornerAt(float x, float y) {
            float[][] corners = {{cropRect.left, cropRect.top}, {cropRect.right, cropRect.top}, {cropRect.right, cropRect.bottom}, {cropRect.left, cropRect.bottom}};
            for (int i = 0; i < corners.length; i++) {
                if (Math.abs(x - corners[i][0]) <= touchSlop && Math.abs(y - corners[i][1]) <= touchSlop) {
                    return i;
                }
            }
            return -1;
        }

        private void dragCorner(float x, float y) {
            if (corner == 0 || corner == 3) {
                cropRect.left = Math.max(imageRect.left, Math.min(x, cropRect.right - minSize));
            } else {
                cropRect.right = Math.min(imageRect.right, Math.max(x, cropRect.left + minSize));
            }
            if (corner == 0 || corner == 1) {
                cropRect.top = Math.max(imageRect.top, Math.min(y, cropRect.bottom - minSize));
            } else {
                cropRect.bottom = Math.min(imageRect.bottom, Math.max(y, cropRect.top + minSize));
            }
        }

        /**
         * The frame in the picture's own pixels; the whole picture while the view has no size yet.
         */
        Rect getCropRect() {
            if (imageRect.width() <= 0 || imageRect.height() <= 0) {
                return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            }
            float scale = bitmap.getWidth() / imageRect.width();
            int left = Math.max(0, Math.round((cropRect.left - imageRect.left) * scale));
            int top = Math.max(0, Math.round((cropRect.top - imageRect.top) * scale));
            int right = Math.min(bitmap.getWidth(), Math.round((cropRect.right - imageRect.left) * scale));
            int bottom = Math.min(bitmap.getHeight(), Math.round((cropRect.bottom - imageRect.top) * scale));
            return new Rect(left, top, Math.max(left + 1, right), Math.max(top + 1, bottom));
        }
    }
}
