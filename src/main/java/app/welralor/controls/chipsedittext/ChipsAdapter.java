package app.welralor.controls.chipsedittext;

import android.app.Activity;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Dropdown of a ChipsAutoCompleteTextview. Rows show the item titles; GetValueMember turns the
 * title in the field back into its id.
 */
public class ChipsAdapter extends ArrayAdapter<ChipsItem> {

    private final ArrayList<ChipsItem> items;

    public ChipsAdapter(Activity activity, ArrayList<ChipsItem> items) {
        super(activity, android.R.layout.simple_dropdown_item_1line, new ArrayList<>(items));
        // A copy of the full list: the adapter's own list shrinks while the user types.
        this.items = new ArrayList<>(items);
    }

    /**
     * Id of the first item whose title equals the text (ignoring case and surrounding spaces), or
     * "" when the text matches no item.
     */
    public String GetValueMember(String displayMember) {
        if (displayMember == null) {
            return "";
        }
        String text = displayMember.trim();
        for (ChipsItem item : items) {
            if (item.getTitle() != null && item.getTitle().trim().equalsIgnoreCase(text)) {
                return item.getId() == null ? "" : item.getId();
            }
        }
        return "";
    }
}
