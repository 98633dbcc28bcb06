package app.melvavan.effezzientordermodulelibrary.controls;

import android.content.Context;

import app.melvavan.effezzientordermodulelibrary.common.DividerItemDecoration;

/**
 * Divider for the lists inside pop-up dialogs: the theme's list divider under each row of a
 * vertical list, across the full width (no left margin).
 */
public class DividerItemDecorationDialog extends DividerItemDecoration {

    public DividerItemDecorationDialog(Context context) {
        super(context, VERTICAL_LIST, 0);
    }
}
