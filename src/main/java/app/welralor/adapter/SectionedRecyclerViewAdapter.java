package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Wraps another adapter and puts a header row before given positions of it. Each Section names the
 * wrapped position it starts at and its title; the header is inflated from sectionLayoutId and
 * the title goes into its TextView sectionTextId. All other rows are the wrapped adapter's own,
 * shifted down by the headers above them.
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEADER_VIEW_TYPE = 0;

    private final Context context;
    private final int sectionLayoutId;
    private final int sectionTextId;
    private final RecyclerView.Adapter baseAdapter;
    /**
     * Sections sorted by the wrapped position they start at.
     */
    private Section[] sections = new Section[0];

    public SectionedRecyclerViewAdapter(Context context, int sectionLayoutId, int sectionTextId, RecyclerView.Adapter baseAdapter) {
        this.context = context;
        this.sectionLayoutId = sectionLayoutId;
        this.sectionTextId = sectionTextId;
        this.baseAdapter = baseAdapter;

        // Any change in the wrapped adapter shifts the rows below it, so it is passed on as a full
        // refresh.
        baseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * A header shown before the wrapped row firstPosition.
     */
    public static class Section {
        final int firstPosition;
        final CharSequence title;

        public Section(int firstPosition, CharSequence title) {
            this.firstPosition = firstPosition;
            this.title = title;
        }
    }

    static class SectionViewHolder extends RecyclerView.ViewHolder {
        final TextView txt_section_title;

        SectionViewHolder(View view, int textId) {
            super(view);
            txt_section_title = (TextView) view.findViewById(textId);
        }
    }

    /**
     * Replaces the headers. With sections starting at 0, 2 and 3 the rows read: header, 0, 1,
     * header, 2, header, 3, ...
     */
    public void setSections(Section[] newSections) {
        sections = newSections.clone();
        Arrays.sort(sections, new Comparator<Section>() {
            @Override
            public int compare(Section a, Section b) {
                return Integer.compare(a.firstPosition, b.firstPosition);
            }
        });
        notifyDataSetChanged();
    }

    /**
     * Index into sections of the header at this row, or -1 when the row is a wrapped one. Header i
     * sits at its first position plus the i headers above it.
     */
    private int sectionAt(int position) {
        for (int i = 0; i < sections.length; i++) {
            int headerRow = sections[i].firstPosition + i;
            if (headerRow == position) {
                return i;
            }
            if (headerRow > position) {
                break;
            }
        }
        return -1;
    }

    /**
     * Wrapped position of a non-header row: the row less the headers at or above it.
     */
    private int wrappedPosition(int position) {
        int headersAbove = 0;
        for (int i = 0; i < sections.length; i++) {
            if (sections[i].firstPosition + i < position) {
                headersAbove++;
            } else {
                break;
            }
        }
        return position - headersAbove;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW_TYPE) {
            View view = LayoutInflater.from(context).inflate(sectionLayoutId, parent, false);
            return new SectionViewHolder(view, sectionTextId);
        }
        return baseAdapter.onCreateViewHolder(parent, viewType - 1);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int section = sectionAt(position);
        if (section >= 0) {
            ((SectionViewHolder) holder).txt_section_title.setText(sections[section].title);
        } else {
            baseAdapter.onBindViewHolder(holder, wrappedPosition(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The wrapped adapter's types move up by one so that 0 stays free for headers.
        return sectionAt(position) >= 0 ? HEADER_VIEW_TYPE : baseAdapter.getItemViewType(wrappedPosition(position)) + 1;
    }

    @Override
    public int getItemCount() {
        return baseAdapter.getItemCount() + sections.length;
    }
}
