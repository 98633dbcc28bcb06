package app.melvavan.effezzientordermodulelibrary.controls.spinnerview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

/**
 * Spinner shown as a text view holding the selected entry. A tap opens a dropdown of the other
 * entries; picking one makes it the selected entry. Indexes given to and returned by this view,
 * including the position passed to the item click listener, count in the full list.
 */
public class NiceSpinner extends AppCompatTextView {

    private int selectedIndex;
    private NiceSpinnerBaseAdapter adapter;
    private ListPopupWindow popupWindow;
    private AdapterView.OnItemClickListener onItemClickListener;

    public NiceSpinner(Context context) {
        super(context);
        init();
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        setClickable(true);

        popupWindow = new ListPopupWindow(getContext());
        popupWindow.setAnchorView(this);
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dropdown leaves out the selected entry, so positions from it onwards are
                // one less than in the full list.
                int index = position >= selectedIndex ? position + 1 : position;
                setSelectedIndex(index);
                popupWindow.dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(parent, view, index, id);
                }
            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEnabled() && adapter != null && adapter.getCount() > 0) {
                    popupWindow.setWidth(getWidth());
                    popupWindow.show();
                }
            }
        });
    }

    /**
     * Shows the list and selects its first entry.
     */
    public <T> void attachDataSource(List<T> list) {
        adapter = new NiceSpinnerAdapter<>(getContext(), list);
        popupWindow.setAdapter(adapter);
        selectedIndex = 0;
        adapter.setSelectedIndex(0);
        setText(list.isEmpty() ? "" : String.valueOf(list.get(0)));
    }

    public void addOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * An index outside the list is ignored.
     */
    public void setSelectedIndex(int index) {
        if (adapter == null || index < 0 || index > adapter.getCount()) {
            return;
        }
        selectedIndex = index;
        adapter.setSelectedIndex(index);
        adapter.notifyDataSetChanged();
        setText(String.valueOf(adapter.getItemInDataset(index)));
    }
}
