/*
 * Shrinks an image file in place on a background thread. It reads only the bounds, fits the size
 * within 1280 by 1280 keeping the aspect ratio, and decodes a subsampled bitmap. It then draws
 * that bitmap scaled into a new RGB_565 bitmap, rotates it per its EXIF orientation, and writes it
 * back over the same file as JPEG at quality 80. calculateInSampleSize picks the decode
 * subsampling factor from the bounds read first.
 */
package app.melvavan.effezzientuploaddocument.utilities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.AsyncTask;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressionUtility extends AsyncTask<File, Void, File> {

    private static final String TAG = "ImageCompressionUtility";
    
    private static final float maxHeight = 1280.0f;
    private static final float maxWidth = 1280.0f;

    @Override
    protected void onPostExecute(File file) {
        super.onPostExecute(file);
    }

    @Override
    protected File doInBackground(File... imageFiles) {
        // Only the first file is compressed; any further arguments are ignored.
        if (imageFiles == null) { return null; }
        File imageFile = compressImage(imageFiles[0]);
        return imageFile;
    }

    private File compressImage(File imageFile) {
        Bitmap scaledBitmap = null;

        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, so the
        // returned bitmap is null here.
        bitmapOptions.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), bitmapOptions);

        int actualHeight = bitmapOptions.outHeight;
        int actualWidth = bitmapOptions.outWidth;
        float imgRatio = (float) actualWidth / (float) actualHeight;
        float maxRatio = maxWidth / maxHeight;

        // width and height values are set maintaining the aspect ratio of the image
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            // Example: 4000x3000 has ratio 1.33, above 1, so the scale is 1280/4000 = 0.32, giving
            // 1280x960; 3000x4000 gives 960x1280; a square image becomes 1280x1280.
            if (imgRatio < maxRatio) {
                imgRatio = maxHeight / actualHeight;
                actualWidth = (int) (imgRatio * actualWidth);
                actualHeight = (int) maxHeight;
            } else if (imgRatio > maxRatio) {
                imgRatio = maxWidth / actualWidth;
                actualHeight = (int) (imgRatio * actualHeight);
                actualWidth = (int) maxWidth;
            } else {
                actualHeight = (int) maxHeight;
                actualWidth = (int) maxWidth;
            }
        }

        // setting inSampleSize value allows to load a scaled down version of the original image
        bitmapOptions.inSampleSize = calculateInSampleSize(bitmapOptions, actualWidth, actualHeight);

        // inJustDecodeBounds set to false to load the actual bitmap
        bitmapOptions.inJustDecodeBounds = false;

        //this options allow android to claim the bitmap memory if it runs low on memory
        bitmapOptions.inDither = false;
        bitmapOptions.inPurgeable = true;
        bitmapOptions.inInputShareable = true;
        bitmapOptions.inTempStorage = new byte[16 * 1024];

        try {
            bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), bitmapOptions);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        try {
            // create the empty target bitmap with the scaled dimensions
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.RGB_565);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        if (scaledBitmap != null) {
            try {
                // After the full decode, outWidth and outHeight hold the subsampled size, so the
                // ratios are slightly below 1, for example 1280/1333 ≈ 0.96.
                float ratioX = actualWidth / (float) bitmapOptions.outWidth;
                float ratioY = actualHeight / (float) bitmapOptions.outHeight;
                float middleX = actualWidth / 2.0f;
                float middleY = actualHeight / 2.0f;

                Matrix scaleMatrix = new Matrix();
                scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

                Canvas canvas = new Canvas(scaledBitmap);
                canvas.setMatrix(scaleMatrix);
                // Offsetting by half the bitmap size centres it, and the matrix scales about that
                // centre so the bitmap fills the target exactly.
                canvas.drawBitmap(bitmap, middleX - bitmap.getWidth() / 2, middleY - bitmap.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

                // The decoded source is no longer needed once drawn, so its pixels are released
                // before the rotated copy is allocated.
                if (bitmap != null) { bitmap.recycle(); }

                ExifInterface exifInterface = new ExifInterface(imageFile);
                // A missing tag reads as 0 and leaves the matrix as identity. EXIF values 6, 3 and
                // 8 mean 90, 180 and 270 degrees clockwise; the mirrored values are not handled.
                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

                Matrix orientationMatrix = new Matrix();
                if (orientation == 6) {
                    orientationMatrix.postRotate(90);
                } else if (orientation == 3) {
                    orientationMatrix.postRotate(180);
                } else if (orientation == 8) {
                    orientationMatrix.postRotate(270);
                }

                // For 90 and 270 degrees the copy has width and height swapped.
                scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), orientationMatrix, true);
            } catch (IOException | OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        if (scaledBitmap != null) {
            // The original file is overwritten, and the same File is returned whether or not the
            // write succeeded; null comes only from the generic-exception branches above.
            try (FileOutputStream out = new FileOutputStream(imageFile)) {
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                out.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return imageFile;
    }

    /**
     * The smaller of the two rounded ratios is the first guess, then the factor rises by one until
     * the decoded pixel count is at most twice the target area. For 4000x3000 into 1280x960 the
     * guess is 3, and 12,000,000/9 ≈ 1,333,333 is under the 2,457,600 cap, so 3 is kept.
     */
    private static int calculateInSampleSize(BitmapFactory.Options bitmapOptions, int requiredWidth, int requiredHeight) {
        final int bitmapHeight = bitmapOptions.outHeight;
        final int bitmapWidth = bitmapOptions.outWidth;
        int inSampleSize = 1;

        if (bitmapHeight > requiredHeight || bitmapWidth > requiredWidth) {
            inSampleSize = Math.min(Math.round((float) bitmapHeight / (float) requiredHeight), Math.round((float) bitmapWidth / (float) requiredWidth));
        }

        float totalPixels = bitmapWidth * bitmapHeight;
        float totalReqPixelsCap = requiredWidth * requiredHeight * 2;

        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        return inSampleSize;
    }
}
