/*
 * Edits a list of catalog items, each with a cover image and a list of product image paths,
 * starting from two blank items. A tap in the adapter records which item, which image slot and
 * which attachment kind was chosen, then opens the attachment picker. onSelection later reads
 * those three fields to put the picked path in place and refreshes the list. The tap must
 * therefore come before the selection, and a second tap before it overwrites the recorded target.
 */
package app.welralor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.adapter.ItemAutoLayoutListAdapter;
import app.welralor.common.Smart;
import app.melvavan.effezzientuploaddocument.utilities.DialogFragmentResultable;
import app.welralor.entities.CatalogIteamEntity;
import app.welralor.interfaces.Constants;
import app.welralor.utilities.AttachmentPicker;

import java.io.File;
import java.util.ArrayList;

@SuppressWarnings("ALL")
public class CatalogItemCreationFragment extends Fragment implements DialogFragmentResultable.DialogCallback, AttachmentPicker.onAttachmentSelection {

    private View view;
    private final int DIALOG_ITEM_ADD_RESULT = 1111;
    private final int ATTACHMENT_LIST = 1112;
    private RecyclerView rv_item_list;
    private ArrayList<CatalogIteamEntity> itemList;
    /**
     * Target of the next picked file, set by onItemClick and read by onSelection; both start at 0.
     */
    private int selectedPosition =0, selectedImagePosition =0;
    /**
     * Attachment kind of the pending pick. The empty start value matches neither branch in
     * onSelection, so only the list refresh happens.
     */
    private String attachment = "";

    /**
     * Each starting item gets its own list, so an image added to one item never appears on the
     * other.
     */
    private ArrayList<String> imageList;
    private ArrayList<String> imageList1;
    private ItemAutoLayoutListAdapter autoLayoutListAdapter;
    private ItemAutoLayoutListAdapter.onItemClick onItemClick;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_catalog_item_creation, container, false);
        UIcomponent(view);
        return view;
    }

    private void UIcomponent(View view) {
        rv_item_list = view.findViewById(R.id.rv_item_list);

        itemList = new ArrayList<>();

        imageList = new ArrayList<>();
        imageList1 = new ArrayList<>();

        rv_item_list.setHasFixedSize(true);
        rv_item_list.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        itemList.add(new CatalogIteamEntity("","",0.0,"", imageList));
        itemList.add(new CatalogIteamEntity("","",0.0,"", imageList1));

        onItemClick = new ItemAutoLayoutListAdapter.onItemClick() {
            @Override
            public void onClick(CatalogIteamEntity arrayList, int itemPosition, int imagePosition, String type) {
                selectedPosition = itemPosition;
                selectedImagePosition = imagePosition;
                attachment = type;
                new AttachmentPicker().newInstance(true, false).show(getActivity().getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
            }
        };

        autoLayoutListAdapter = new ItemAutoLayoutListAdapter(itemList, getContext(), onItemClick);
        rv_item_list.setAdapter(autoLayoutListAdapter);
    }

    @Override
    public void onDialogResult(int requestCode, int _resultCode, Intent _data) {

    }

    @Override
    public void onSelection(String filePath, String fileType) {
            File compressedImageFile = new File(String.valueOf(fileType));
            if(attachment.equalsIgnoreCase(Constants.COVER_PAGE)){
                itemList.get(selectedPosition).setCoverImage(compressedImageFile.getAbsolutePath());
            }
            if(attachment.equalsIgnoreCase(Constants.ADD_MULTIPLE_IMAGES)){
                // a non-zero image position replaces that image, otherwise the image is appended
                if(!Smart.isStringNullOrEmptyOrZero(String.valueOf(selectedImagePosition))){
                    itemList.get(selectedPosition).getProductImageList().set(selectedImagePosition,compressedImageFile.getAbsolutePath());
                }else{
                    itemList.get(selectedPosition).getProductImageList().add(compressedImageFile.getAbsolutePath());
                }
                // An empty entry is appended after every image pick. Starting from an empty list
                // at position 0, the path is appended and then "", giving [path, ""]. A later pick
                // at position 1 replaces that slot and appends "" again, giving [path, path2, ""].
                // A position past the end makes set throw IndexOutOfBoundsException.
                itemList.get(selectedPosition).getProductImageList().add("");
            }
            // Every row is rebound, since the changed row's position is not passed to the adapter.
            autoLayoutListAdapter.notifyDataSetChanged();
    }
}
