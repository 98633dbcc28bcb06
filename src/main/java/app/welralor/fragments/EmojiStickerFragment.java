package app.welralor.fragments;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

/**
 * Bottom sheet of the image editor listing emoji; a tap hands the emoji to the EmojiListener and
 * closes the sheet.
 */
public class EmojiStickerFragment extends BottomSheetDialogFragment {

    private EmojiListener mEmojiListener;

    public interface EmojiListener {
        void onEmojiClick(String emojiUnicode);
    }

    public EmojiStickerFragment() {
        // Required empty public constructor
    }

    public void setEmojiListener(EmojiListener emojiListener) {
        mEmojiListener = emojiListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.fragment_emoji_sticker, container, false);
        RecyclerView rv_emoji_sticker = itemView.findViewById(R.id.rv_emoji_sticker);
        rv_emoji_sticker.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        rv_emoji_sticker.setAdapter(new EmojiAdapter(getEmojis()));
        return itemView;
    }

    /**
     * The emoticons block of Unicode (U+1F600 to U+1F64F).
     */
    static ArrayList<String> getEmojis() {
        ArrayList<String> emojis = new ArrayList<>();
        for (int codePoint = 0x1F600; codePoint <= 0x1F64F; codePoint++) {
            emojis.add(new String(Character.toChars(codePoint)));
        }
        return emojis;
    }

    private class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiHolder> {

        private final ArrayList<String> emojis;

        EmojiAdapter(ArrayList<String> emojis) {
            this.emojis = emojis;
        }

        @NonNull
        @Override
        public EmojiHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            return new EmojiHolder(textView);
        }

        @Override
        public void onBindViewHolder(@NonNull EmojiHolder holder, int position) {
            final String emoji = emojis.get(position);
            ((TextView) holder.itemView).setText(emoji);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mEmojiListener != null) {
                        mEmojiListener.onEmojiClick(emoji);
                    }
                    dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return emojis.size();
        }

        class EmojiHolder extends RecyclerView.ViewHolder {
            EmojiHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }
}
