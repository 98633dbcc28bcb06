package app.welralor.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;

/**
 * Full-screen dialog of the image editor for typing a text and picking its colour. Done hands a
 * non-empty text and its colour to the TextEditor listener.
 */
public class TextEditorDialogFragment extends DialogFragment {

    public static final String TAG = TextEditorDialogFragment.class.getSimpleName();
    private static final String EXTRA_INPUT_TEXT = "extra_input_text";
    private static final String EXTRA_COLOR_CODE = "extra_color_code";
    private EditText edt_text_editor_input;
    private int mColorCode;
    private TextEditor mTextEditor;

    public interface TextEditor {
        void onDone(String inputText, int colorCode);
    }

    /**
     * Shows the dialog over the activity with the text and colour to edit.
     */
    public static TextEditorDialogFragment show(@NonNull AppCompatActivity appCompatActivity, @NonNull String inputText, int colorCode) {
        Bundle args = new Bundle();
        args.putString(EXTRA_INPUT_TEXT, inputText);
        args.putInt(EXTRA_COLOR_CODE, colorCode);
        TextEditorDialogFragment fragment = new TextEditorDialogFragment();
        fragment.setArguments(args);
        fragment.show(appCompatActivity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    /**
     * Shows the dialog for a new, white text.
     */
    public static TextEditorDialogFragment show(@NonNull AppCompatActivity appCompatActivity) {
        return show(appCompatActivity, "", Color.WHITE);
    }

    public void setOnTextEditorListener(TextEditor textEditor) {
        mTextEditor = textEditor;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(160, 0, 0, 0)));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.fragment_text_editor_dialog, container, false);
        edt_text_editor_input = itemView.findViewById(R.id.edt_text_editor_input);
        RecyclerView rv_text_editor_colors = itemView.findViewById(R.id.rv_text_editor_colors);
        TextView txt_text_editor_done = itemView.findViewById(R.id.txt_text_editor_done);

        Bundle args = getArguments();
        mColorCode = args != null ? args.getInt(EXTRA_COLOR_CODE, Color.WHITE) : Color.WHITE;
        edt_text_editor_input.setText(args != null ? args.getString(EXTRA_INPUT_TEXT, "") : "");
        edt_text_editor_input.setTextColor(mColorCode);
        edt_text_editor_input.setSelection(edt_text_editor_input.getText().length());

        rv_text_editor_colors.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_text_editor_colors.setAdapter(new PropertiesEditImageFragment.ColorPickerAdapter(new PropertiesEditImageFragment.ColorPickerAdapter.OnColorPickerClickListener() {
            @Override
            public void onColorPickerClickListener(int colorCode) {
                mColorCode = colorCode;
                edt_text_editor_input.setTextColor(colorCode);
            }
        }));

        txt_text_editor_done.setText(R.string.done);
        txt_text_editor_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputText = edt_text_editor_input.getText().toString();
                if (!Smart.isStringNullOrEmpty(inputText) && mTextEditor != null) {
                    mTextEditor.onDone(inputText, mColorCode);
                }
                dismiss();
            }
        });
        return itemView;
    }
}
