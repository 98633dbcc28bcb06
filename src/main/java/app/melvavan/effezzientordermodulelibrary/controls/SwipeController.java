package app.melvavan.effezzientordermodulelibrary.controls;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swiping a row to the left past the button width leaves it open, showing a "Delete" button at
 * its right end. Tapping the button calls SwipeControllerActions.onRightClicked with the row's
 * position; tapping anywhere else closes the row. The row itself is never swiped away.
 * onDraw must be called from an ItemDecoration of the same RecyclerView to paint the button.
 */
public class SwipeController extends ItemTouchHelper.Callback {

    private static final float BUTTON_WIDTH_DP = 80;
    private static final String BUTTON_TEXT = "Delete";

    private final SwipeControllerActions buttonsActions;
    private ButtonsState buttonShowedState = ButtonsState.GONE;
    private RecyclerView.ViewHolder currentItemViewHolder = null;
    private RectF buttonInstance = null;
    private float buttonWidth = 0;
    private boolean draggedPastButton = false;
    private RecyclerView attachedRecyclerView = null;

    public SwipeController(SwipeControllerActions buttonsActions) {
        this.buttonsActions = buttonsActions;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // Never reached: the threshold and escape velocity below keep a swipe from completing.
    }

    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        return 2f;
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        return Float.MAX_VALUE;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            return;
        }
        attachTouchListener(recyclerView);
        buttonWidth = BUTTON_WIDTH_DP * recyclerView.getResources().getDisplayMetrics().density;

        float translation;
        if (isCurrentlyActive) {
            // The finger is down: the row follows it, but not further than the button width.
            draggedPastButton = dX <= -buttonWidth;
            translation = Math.max(dX, -buttonWidth);
        } else if (draggedPastButton) {
            // Released past the button: the row stays open instead of sliding back.
            buttonShowedState = ButtonsState.RIGHT_VISIBLE;
            currentItemViewHolder = viewHolder;
            translation = -buttonWidth;
        } else {
            translation = Math.max(dX, -buttonWidth);
        }
        viewHolder.itemView.setTranslationX(translation);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // The open row keeps its offset; any other row goes back to its place.
        if (viewHolder == currentItemViewHolder && buttonShowedState != ButtonsState.GONE) {
            return;
        }
        super.clearView(recyclerView, viewHolder);
    }

    /**
     * Paints the button of the open row, if there is one.
     */
    public void onDraw(Canvas c) {
        if (buttonShowedState != ButtonsState.RIGHT_VISIBLE || currentItemViewHolder == null) {
            buttonInstance = null;
            return;
        }
        View itemView = currentItemViewHolder.itemView;
        float corner = buttonWidth / 10;
        RectF rightButton = new RectF(itemView.getRight() - buttonWidth, itemView.getTop(), itemView.getRight(), itemView.getBottom());

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        c.drawRoundRect(rightButton, corner, corner, paint);

        paint.setColor(Color.WHITE);
        paint.setTextSize(buttonWidth / 5);
        paint.setTextAlign(Paint.Align.CENTER);
        float textY = rightButton.centerY() - (paint.descent() + paint.ascent()) / 2;
        c.drawText(BUTTON_TEXT, rightButton.centerX(), textY, paint);

        buttonInstance = rightButton;
    }

    private void attachTouchListener(RecyclerView recyclerView) {
        if (attachedRecyclerView == recyclerView) {
            return;
        }
        attachedRecyclerView = recyclerView;
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // While a row is open, the next gesture belongs to this listener: it either taps
                // the button or closes the row.
                return buttonShowedState != ButtonsState.GONE && e.getAction() == MotionEvent.ACTION_DOWN;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (e.getAction() != MotionEvent.ACTION_UP && e.getAction() != MotionEvent.ACTION_CANCEL) {
                    return;
                }
                RecyclerView.ViewHolder openHolder = currentItemViewHolder;
                boolean buttonTapped = e.getAction() == MotionEvent.ACTION_UP
                        && buttonInstance != null && buttonInstance.contains(e.getX(), e.getY());
                closeOpenRow(rv);
                if (buttonTapped && openHolder != null && buttonsActions != null) {
                    buttonsActions.onRightClicked(openHolder.getAdapterPosition());
                }
            }
        });
    }

    private void closeOpenRow(RecyclerView recyclerView) {
        if (currentItemViewHolder != null) {
            currentItemViewHolder.itemView.animate().translationX(0).start();
        }
        buttonShowedState = ButtonsState.GONE;
        currentItemViewHolder = null;
        draggedPastButton = false;
        buttonInstance = null;
        recyclerView.invalidate();
    }
}
