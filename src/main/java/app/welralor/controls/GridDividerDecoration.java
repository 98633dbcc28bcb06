package app.welralor.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider for grids: the drawable is drawn along the right and the bottom edge of every cell, as
 * wide (or as high) as its intrinsic size.
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final int mThickness;

    public GridDividerDecoration(Context context, Drawable divider) {
        mDivider = divider;
        int size = Math.max(divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
        // A colour drawable has no intrinsic size; one pixel is used then.
        mThickness = size > 0 ? size : Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, mThickness, mThickness);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin + mThickness;
            int top = child.getBottom() + params.bottomMargin;
            mDivider.setBounds(left, top, right, top + mThickness);
            mDivider.draw(c);

            top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            left = child.getRight() + params.rightMargin;
            mDivider.setBounds(left, top, left + mThickness, bottom);
            mDivider.draw(c);
        }
    }
}
