package app.welralor.PullToRefresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-down-to-refresh container of the dashboard list: pulling the list down shows the spinner
 * and calls the OnRefreshListener; setRefreshing(false) hides the spinner when the data is in.
 */
public class PullToRefreshView extends SwipeRefreshLayout {

    public PullToRefreshView(Context context) {
        super(context);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
