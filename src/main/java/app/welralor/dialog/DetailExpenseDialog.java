/*
 * Lists the detail expense lines of a single expense entry and checks their sum against the
 * entry's Amount. The entry arrives as a Parcelable argument and is wrapped in a one-element list,
 * and its arr_detailexpense feeds the RecyclerView adapter. On Add, a sum within the limit is
 * stored on the entry with setAmountEnterByUser and the caller's OnDismissListener is invoked
 * directly. A sum over the limit shows an error box instead. The caller must supply the listener
 * and the context before Add is pressed.
 */
package app.welralor.dialog;

import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.adapter.DetailExpenseAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.Smart;
import app.welralor.entities.ExpenseMasterEntity;

import com.rey.material.widget.Button;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class DetailExpenseDialog extends DialogFragment implements View.OnClickListener {
    RecyclerView rvDetailExpense;
    private static final String TAG = "DetailExpenseDialog";
    private ProgressDialog progressDialog;
    private HashMap<String, Integer> da_detailexpensetotal ;
    private ArrayList<ExpenseMasterEntity.Data> arr;
    private ExpenseMasterEntity.Data Data;
    Button BtnAdd;
    /**
     * Set by the caller and invoked on a successful Add. The dialog does not dismiss itself here;
     * it leaves that to this listener.
     */
    private DialogInterface.OnDismissListener onDismissListener;
    /**
     * Context for the over-limit error box, supplied through setContext rather than taken from the
     * fragment.
     */
    private Context context;
    int position;
    public static DetailExpenseDialog newInstance(int position,ExpenseMasterEntity.Data Data) {
        DetailExpenseDialog fragment = new DetailExpenseDialog();
        Bundle args = new Bundle();
        args.putInt("position",position);
        args.putParcelable("DetailExpenseArr",Data);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_detail_expense, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Data = getArguments().getParcelable("DetailExpenseArr");
        arr = new ArrayList<>(Arrays.asList(Data));
        // position indexes arr, which holds only the passed entry, whichever list row opened it.
        position = 0;
        UIComponent(view);
    }
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }
    public void setContext(Context context) {
        this.context = context;
    }
    private void UIComponent(@NonNull View view){
        rvDetailExpense = view.findViewById(R.id.dde_rvDetailExpense);
        rvDetailExpense.hasFixedSize();
        LinearLayoutManager Layoutmanagar = new LinearLayoutManager(getActivity());
        Layoutmanagar.setOrientation(RecyclerView.VERTICAL);
        rvDetailExpense.setLayoutManager(Layoutmanagar);

        // The adapter shows the detail rows of the single passed entry.
        DetailExpenseAdapter Adapter = new DetailExpenseAdapter(getActivity(),arr.get(position).arr_detailexpense);
        rvDetailExpense.setAdapter(Adapter);
        BtnAdd = view.findViewById(R.id.dde_BtnAdd);
        BtnAdd.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.dde_BtnAdd:
                int total = 0;
                int LimitTotal = 0;
                // Adds up every detail amount. For example, amounts of 400, 350 and 500 give a
                // total of 1250.
                for (int i = 0 ; i < arr.get(position).arr_detailexpense.size(); i++){
                    LogUtils.printVerbose(TAG,"Data--" +arr.get(position).arr_detailexpense.get(i).expensetypeid+"--" +arr.get(position).arr_detailexpense.get(i).expensetype+"--"+ arr.get(position).arr_detailexpense.get(i).amount);
                    total += arr.get(position).arr_detailexpense.get(i).amount;
                }
                // An amount of "0" leaves the limit at 0
                if (!arr.get(position).Amount.trim().equals("0")){
                    // Amount must parse as a number. "1500" and "1500.00" both give a limit of 1500.
                    LimitTotal=(int) Double.parseDouble(arr.get(position).Amount.trim());
                }

                // The cast above drops any fraction, so an Amount of "1200.75" gives a limit of
                // 1200 and a total of 1201 is rejected. With a limit of 0, any positive total is
                // rejected, while a total of 0 passes.
                if(total > LimitTotal){
                    Smart.ShowErrorMessageBox(context,"Alert!","You Are Exceeding Travel Expense Limit Of " +LimitTotal+ " !!!");
                }
                else{
                    // The total is stored on the entry held in arr before the listener runs, and
                    // the listener receives this fragment's dialog.
                    arr.get(position).setAmountEnterByUser(total);
                    LogUtils.printVerbose(TAG,"Total----"+total+"");
                    onDismissListener.onDismiss(getDialog());
                }
                break;
        }
    }

    public interface onDetailExpenseAdd {
        void OnAdd(Boolean UpdateList);
    }

}
