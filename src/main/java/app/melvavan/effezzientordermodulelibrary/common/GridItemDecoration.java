package app.melvavan.effezzientordermodulelibrary.common;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for the product grid: half the small padding on the left and right of each cell, so
 * neighbouring cells are one small padding apart, and the large padding above and below.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int largePadding;
    private final int smallPadding;

    public GridItemDecoration(int largePadding, int smallPadding) {
        this.largePadding = largePadding;
        this.smallPadding = smallPadding;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left = smallPadding / 2;
        outRect.right = smallPadding / 2;
        outRect.top = largePadding;
        outRect.bottom = largePadding;
    }
}
