package app.welralor.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Spinner adapter over KeyValueEntity rows: the spinner shows the display members, and the
 * lookups translate between list index, value member (the id) and display member.
 */
public class KeyValueSpinner extends ArrayAdapter<KeyValueEntity> {

    private final ArrayList<KeyValueEntity> values;

    public KeyValueSpinner(Context context, ArrayList<KeyValueEntity> values) {
        super(context, android.R.layout.simple_spinner_item, values);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.values = values;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView label = (TextView) super.getView(position, convertView, parent);
        label.setText(values.get(position).getDisplayMember());
        return label;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView label = (TextView) super.getDropDownView(position, convertView, parent);
        label.setText(values.get(position).getDisplayMember());
        return label;
    }

    /**
     * The value member (id) of the row at index.
     */
    public String getIdFromIndex(int index) {
        return values.get(index).getValueMember();
    }

    /**
     * The display member of the row at index.
     */
    public String GetDisplayMember(int index) {
        return values.get(index).getDisplayMember();
    }

    /**
     * The display member of the row with this id, or "" when no row has it.
     */
    public String GetDisplayMember(String id) {
        int index = findById(id);
        return index < 0 ? "" : values.get(index).getDisplayMember();
    }

    /**
     * The object of the row with this id, or null when no row has it.
     */
    public Object GetObjectMember(String id) {
        int index = findById(id);
        return index < 0 ? null : values.get(index).getObj();
    }

    /**
     * Index of the row with this id, or 0 (the first row) when no row has it.
     */
    public int getIndexById(String id) {
        return Math.max(findById(id), 0);
    }

    /**
     * Index of the row whose display member equals data, ignoring case, or 0 when none does.
     */
    public int SetIndexByData(String data) {
        return Math.max(findByData(data), 0);
    }

    /**
     * Same lookup as SetIndexByData.
     */
    public int getIndexByData(String data) {
        return Math.max(findByData(data), 0);
    }

    private int findById(String id) {
        for (int i = 0; i < values.size(); i++) {
            String value = values.get(i).getValueMember();
            if (value != null && value.equals(id)) {
                return i;
            }
        }
        return -1;
    }

    private int findByData(String data) {
        for (int i = 0; i < values.size(); i++) {
            String display = values.get(i).getDisplayMember();
            if (display != null && display.equalsIgnoreCase(data)) {
                return i;
            }
        }
        return -1;
    }
}
