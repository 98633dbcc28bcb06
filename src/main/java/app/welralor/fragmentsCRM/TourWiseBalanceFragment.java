package app.welralor.fragmentsCRM;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.adaptercm.ForiegnExpenseListAdapterCRM;
import app.welralor.adaptercm.TourWiseBalanceAdapter;
import app.welralor.entitiesCRM.GetForeignExpenseListEntity;
import app.welralor.entitiesCRM.TourWiseBalanceEntity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

/**
 * Bottom sheet showing either the tour-wise balances (read only) or a list of expense, exchange or
 * reload rows whose edit and delete actions go to the host through OnEditDeleteClick. The balance
 * list is shown when it has rows, otherwise the other list.
 */
public class TourWiseBalanceFragment extends BottomSheetDialogFragment {
    private ArrayList<TourWiseBalanceEntity.BalanceData> arr_balance;
    private ArrayList<GetForeignExpenseListEntity.Data> arr_list;
    private String title;
    private OnEditDeleteClick onEditDeleteClick;

    /**
     * Implemented by the host activity. OnEdit closes the sheet first; OnDelete leaves closing to
     * the host, which asks for confirmation.
     */
    public interface OnEditDeleteClick {
        void OnEdit(String id);

        void OnDelete(String id);
    }

    public static TourWiseBalanceFragment newInstance(ArrayList<TourWiseBalanceEntity.BalanceData> arr_balance,
                                                      ArrayList<GetForeignExpenseListEntity.Data> arr_list, String title) {
        TourWiseBalanceFragment fragment = new TourWiseBalanceFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("arr_balance", arr_balance);
        bundle.putParcelableArrayList("arr_list", arr_list);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnEditDeleteClick)
            onEditDeleteClick = (OnEditDeleteClick) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_tour_wise_balance, container, false);
        if (getArguments() != null) {
            arr_balance = getArguments().getParcelableArrayList("arr_balance");
            arr_list = getArguments().getParcelableArrayList("arr_list");
            title = getArguments().getString("title");
        }
        if (arr_balance == null) arr_balance = new ArrayList<>();
        if (arr_list == null) arr_list = new ArrayList<>();

        TextView txt_title = (TextView) view.findViewById(R.id.crm_ftwb_txt_title);
        TextView txt_no_data = (TextView) view.findViewById(R.id.crm_ftwb_txt_no_data);
        RecyclerView rv_list = (RecyclerView) view.findViewById(R.id.crm_ftwb_rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        txt_title.setText(title);

        if (arr_balance.size() > 0) {
            rv_list.setAdapter(new TourWiseBalanceAdapter(getActivity(), arr_balance));
        } else {
            rv_list.setAdapter(new ForiegnExpenseListAdapterCRM(getActivity(), arr_list, new ForiegnExpenseListAdapterCRM.OnExpenseListClick() {
                @Override
                public void OnDeleteClick(String ForeignExpenseId) {
                    if (onEditDeleteClick != null)
                        onEditDeleteClick.OnDelete(ForeignExpenseId);
                }

                @Override
                public void OnEditClick(String ForeignExpenseId) {
                    dismiss();
                    if (onEditDeleteClick != null)
                        onEditDeleteClick.OnEdit(ForeignExpenseId);
                }
            }));
        }
        txt_no_data.setVisibility(arr_balance.size() + arr_list.size() > 0 ? View.GONE : View.VISIBLE);
        return view;
    }
}
