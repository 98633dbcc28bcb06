/*
 * Supplies KeyValueEntity rows to a spinner. The constructor copies the given list twice: getCount
 * and getItem read the first copy, while getView and getItemValue read the second. Each row shows
 * its entity's display member.
 */
package app.welralor.controls.spinnerview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.welralor.R;
import app.welralor.common.KeyValueEntity;

import java.util.ArrayList;
import java.util.List;

public class CustomSpinnerAdapter extends ArrayAdapter<KeyValueEntity>
{
    private final Context mContext;
    private final int mLayoutResourceId;
    private final List<KeyValueEntity> list;
    private final List<KeyValueEntity> list_all;

	private final static String TAG = "CustomSpinnerAdapter";

    public CustomSpinnerAdapter(final Context context, final int layoutResourceId, final List<KeyValueEntity> objects)
    {
    	super(context, layoutResourceId, objects);
        this.mContext = context;
        this.mLayoutResourceId = layoutResourceId;
        // Both lists are copies, so later changes to the caller's list do not change the count
        // reported here.
        this.list = new ArrayList<>(objects);
        this.list_all = new ArrayList<KeyValueEntity>(objects);
    }

    @Override
    public int getCount()
    {
        return this.list.size();
    }

    @Override
    public KeyValueEntity  getItem(int i)
    {
        return this.list.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    /**
     * Scans list_all for the first entity whose trimmed display member equals key, ignoring case,
     * and returns its value member. Only the entity side is trimmed, so key " Apple " would not
     * match. With no match or an empty list, the empty string is returned.
     */
    public String getItemValue(String key)
    {
    	String value = "";
    	for (int i = 0; i < this.list_all.size(); i++)
    	{
    		KeyValueEntity entity = this.list_all.get(i);
    		if (entity.getDisplayMember().trim().equalsIgnoreCase(key))
    		{
    			value = entity.getValueMember();
    			break;
    		}
    	}
    	return value;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View row = convertView;
        try {
            if (row == null)
            {
                // A recycled convertView is reused; otherwise the row is inflated through the
                // context cast to Activity.
                row = ((Activity) this.mContext).getLayoutInflater().inflate(this.mLayoutResourceId, parent, false);
            }
            if (this.list_all.size() > 0)
            {
                // Rows are filled from list_all by position, and the layout must contain a
                // TextView with id textView1.
                KeyValueEntity entity = this.list_all.get(position);
                TextView textView = (TextView) row.findViewById(R.id.textView1);
                textView.setText(entity.getDisplayMember());
            }
        }
        catch (Exception e)
        {
            // Any failure is only printed, and the row is still returned, possibly null or
            // unfilled.
            e.printStackTrace();
        }
        return row;
    }
}
