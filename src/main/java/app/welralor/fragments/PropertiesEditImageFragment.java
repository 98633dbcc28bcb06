package app.welralor.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet with the brush settings of the image editor: a colour row, the opacity (0-100) and
 * the brush size (0-100). Each change goes straight to the Properties listener.
 */
public class PropertiesEditImageFragment extends BottomSheetDialogFragment implements SeekBar.OnSeekBarChangeListener {

    private Properties mProperties;

    public interface Properties {
        void onColorChanged(int colorCode);

        void onOpacityChanged(int opacity);

        void onBrushSizeChanged(int brushSize);
    }

    public PropertiesEditImageFragment() {
        // Required empty public constructor
    }

    public void setPropertiesChangeListener(Properties properties) {
        mProperties = properties;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.fragment_properties_edit_image, container, false);
        RecyclerView rv_properties_edit_image_colors = itemView.findViewById(R.id.rv_properties_edit_image_colors);
        SeekBar sb_properties_edit_image_opacity = itemView.findViewById(R.id.sb_properties_edit_image_opacity);
        SeekBar sb_properties_edit_image_brush_size = itemView.findViewById(R.id.sb_properties_edit_image_brush_size);

        // The editor starts with full opacity and a 25 px brush.
        sb_properties_edit_image_opacity.setMax(100);
        sb_properties_edit_image_opacity.setProgress(100);
        sb_properties_edit_image_brush_size.setMax(100);
        sb_properties_edit_image_brush_size.setProgress(25);
        sb_properties_edit_image_opacity.setOnSeekBarChangeListener(this);
        sb_properties_edit_image_brush_size.setOnSeekBarChangeListener(this);

        rv_properties_edit_image_colors.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_properties_edit_image_colors.setAdapter(new ColorPickerAdapter(new ColorPickerAdapter.OnColorPickerClickListener() {
            @Override
            public void onColorPickerClickListener(int colorCode) {
                if (mProperties != null) {
                    dismiss();
                    mProperties.onColorChanged(colorCode);
                }
            }
        }));
        return itemView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mProperties == null) {
            return;
        }
        if (seekBar.getId() == R.id.sb_properties_edit_image_opacity) {
            mProperties.onOpacityChanged(progress);
        } else if (seekBar.getId() == R.id.sb_properties_edit_image_brush_size) {
            mProperties.onBrushSizeChanged(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * A row of colour swatches; a tap hands the swatch's colour to the listener. Also used by
     * TextEditorDialogFragment for the text colour.
     */
    public static class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ColorHolder> {

        static final int[] COLORS = {Color.BLACK, Color.WHITE, Color.RED, Color.GREEN, Color.BLUE,
                Color.YELLOW, Color.CYAN, Color.MAGENTA, Color.GRAY, Color.rgb(255, 165, 0)};

        public interface OnColorPickerClickListener {
            void onColorPickerClickListener(int colorCode);
        }

        private final OnColorPickerClickListener listener;

        public ColorPickerAdapter(OnColorPickerClickListener listener) {
            this.listener = listener;
        }

        @NonNull
        @Override
        public ColorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int size = Math.round(36 * parent.getResources().getDisplayMetrics().density);
            int margin = size / 6;
            View swatch = new View(parent.getContext());
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            swatch.setLayoutParams(params);
            return new ColorHolder(swatch);
        }

        @Override
        public void onBindViewHolder(@NonNull ColorHolder holder, int position) {
            final int color = COLORS[position];
            holder.itemView.setBackgroundColor(color);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onColorPickerClickListener(color);
                }
            });
        }

        @Override
        public int getItemCount() {
            return COLORS.length;
        }

        static class ColorHolder extends RecyclerView.ViewHolder {
            ColorHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }
}
