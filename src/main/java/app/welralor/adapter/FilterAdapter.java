/*
 * Lists filter options as checkboxes and keeps each option's checked state in step, both in memory
 * and in the local database. Toggling a box updates the TabFilter in the list, writes IsChecked
 * for the row matching its FilterType and FilterId through Smart.Update, then calls SetCounter so
 * the caller can refresh the count for that filter type. The list passed in is shared with the
 * caller, so the changes are visible there.
 */
package app.welralor.adapter;

import android.content.Context;
import android.database.DatabaseUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.databasemanager.TabFilter;

import java.util.ArrayList;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

  private ArrayList<TabFilter> arr;
  private Context context;
  private SetCounter setCounter;

  public FilterAdapter(Context context, ArrayList<TabFilter> arr, SetCounter setCounter) {
    this.context = context;
    this.arr = arr;
    this.setCounter = setCounter;
  }

  @NonNull
  @Override
  public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(context).inflate(R.layout.card_filter, parent, false);
    FilterViewHolder holder = new FilterViewHolder(itemView);
    return holder;
  }

  @Override
  public void onBindViewHolder(@NonNull FilterViewHolder holder, int position) {

    TabFilter filter = arr.get(position);

    holder.txt_card_filter_id.setText(filter.FilterId);
    holder.chk_card_filter.setText(filter.FilterName);
    // The position is stored on the checkbox and read back when the state changes, so the listener
    // finds the row from whatever the tag holds at that moment rather than a captured value.
    holder.chk_card_filter.setTag(R.string.KEY_FILTER_POSITION, position);
    // The state shown comes from the in-memory TabFilter, which the listener below keeps current.
    holder.chk_card_filter.setChecked(filter.getChecked());
    holder.chk_card_filter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {

        int mposition = (int) ((CheckBox) button).getTag(R.string.KEY_FILTER_POSITION);
        TabFilter tabFilter = arr.get(mposition);
        tabFilter.setChecked(button.isChecked());
        // Both keys are quoted with sqlEscapeString; e.g. FilterType "City" and FilterId 5 give
        // the clause FilterType='City' and FilterId ='5', with IsChecked=1 as the set part when
        // checked and IsChecked=0 when not.
        Smart.Update("FilterType=" + DatabaseUtils.sqlEscapeString(String.valueOf(tabFilter.FilterType))
            + " and FilterId =" + DatabaseUtils.sqlEscapeString(String.valueOf(tabFilter.FilterId)),
          TabFilter.class, "IsChecked=" + (isChecked ? "1" : "0"));
        // Runs after both the in-memory and the database updates, so the caller counts the new
        // state.
        setCounter.setCountOnSelect(tabFilter.FilterType);
      }
    });

  }

  @Override
  public int getItemCount() {
    return arr.size();
  }

  static class FilterViewHolder extends RecyclerView.ViewHolder {

    TextView txt_card_filter_id;
    CheckBox chk_card_filter;

    public FilterViewHolder(View itemView) {
      super(itemView);
      txt_card_filter_id = itemView.findViewById(R.id.txt_card_filter_id);
      chk_card_filter = itemView.findViewById(R.id.chk_card_filter);
    }
  }

  /**
   * Implemented by the caller to recount the selections for one filter type after each toggle.
   */
  public interface SetCounter {
    void setCountOnSelect(String filterType);
  }
}
