/*
 * Feeds an ExpandableListView with inquiries grouped under header strings, where each header is
 * the key to a map holding that group's list of inquiries. Group views show the header. Child
 * views show the inquiry title, who assigned it and to whom, highlighted when RefType is "2". A
 * tap on a child is resolved back to its item through a "group,child" tag and reported to
 * OnChildClick with the ticket ID. Positions index headerArray first and then the list mapped to
 * that header, so each header needs an entry in the map.
 */
package app.welralor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.welralor.R;
import app.welralor.entities.GetInquiryEntities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GetInquiryExpandableAdapter extends BaseExpandableListAdapter {

  private Context context;
  private LinearLayout ll;
  private int total = 0;
  private List<String> headerArray;
  private HashMap<String, ArrayList<GetInquiryEntities.Data.inquirydata>> childArray;
  private LayoutInflater infalInflater;
  private OnChildClick onChildClick;


  /**
   * Receives the tapped inquiry's ticket ID and the raw "group,child" tag, e.g. "1,3".
   */
  public interface OnChildClick {
    void onClick(String inquiryTicketID, String position);
  }


  /**
   * Sets neither the child map nor the click callback; every child lookup goes through that map.
   */
  public GetInquiryExpandableAdapter(Context context, ArrayList<String> headerArray) {
    this.context = context;
    this.headerArray = headerArray;
    this.infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  /**
   * Sets the child map but leaves the click callback unset.
   */
  public GetInquiryExpandableAdapter(Context context, ArrayList<String> headerArray,
                                     HashMap<String, ArrayList<GetInquiryEntities.Data.inquirydata>> data) {
    this.context = context;
    this.headerArray = headerArray;
    this.childArray = data;
    this.infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  public GetInquiryExpandableAdapter(Context context, List<String> headerArray,
                                     HashMap<String, ArrayList<GetInquiryEntities.Data.inquirydata>> data,
                                     OnChildClick onChildClick) {
    this.context = context;
    this.headerArray = headerArray;
    this.childArray = data;
    this.infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.onChildClick = onChildClick;
  }

  @Override
  public int getGroupCount() {
    return headerArray.size();
  }

  /**
   * Looks up the header at this position, then the size of the list mapped to it; e.g. headers [A,
   * B] with B mapped to three inquiries give 3 for group 1.
   */
  @Override
  public int getChildrenCount(int groupPosition) {
    return childArray.get(headerArray.get(groupPosition)).size();
  }

  @Override
  public Object getGroup(int groupPosition) {
    return headerArray.get(groupPosition);
  }

  @Override
  public Object getChild(int groupPosition, int childPosition) {
    return this.childArray.get(headerArray.get(groupPosition)).get(childPosition);
  }

  @Override
  public long getGroupId(int groupPosition) {
    return groupPosition;
  }

  /**
   * Ids are plain positions and repeat across groups, which matches hasStableIds returning false.
   */
  @Override
  public long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }

  @Override
  public boolean hasStableIds() {
    return false;
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    String GroupTitle = (String) getGroup(groupPosition);
    // Rows the list hands back are reused; a new one is inflated without a parent, so no parent
    // layout params are applied to its root.
    if (convertView == null) {
      convertView = infalInflater.inflate(R.layout.get_inquiry_group_item, null);
    }

    TextView txtGroupTitle = (TextView) convertView.findViewById(R.id.txtGroupTitle);
    txtGroupTitle.setText(GroupTitle);
    return convertView;
  }

  @Override
  public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
                           View convertView, ViewGroup parent) {
    final String headerTitle = (String) getGroup(groupPosition);
    GetInquiryEntities.Data.inquirydata data = (GetInquiryEntities.Data.inquirydata) getChild(groupPosition, childPosition);

    if (convertView == null) {
      convertView = infalInflater.inflate(R.layout.get_inquiry_child_item, null);
    }

    ll = new LinearLayout(convertView.getContext());
    LinearLayout inquiry_child_parent = (LinearLayout) convertView.findViewById(R.id.inquiry_child_parent);
    TextView txtInquiryTitle = (TextView) convertView.findViewById(R.id.txtInquiryTitle);
    TextView txtAssignedBy = (TextView) convertView.findViewById(R.id.txtAssignedBy);
    TextView txtAssignedTo = (TextView) convertView.findViewById(R.id.txtAssignedTo);
    total = getChildrenCount(groupPosition);

    txtInquiryTitle.setText(data.getInquiryTitle());
    txtAssignedBy.setText(data.AssignedBy);
    txtAssignedTo.setText(data.AssignedTo);
    // Both branches set a background because convertView may be a recycled row still carrying
    // another child's highlight.
    if (data.RefType.equalsIgnoreCase("2"))
      inquiry_child_parent.setBackgroundResource(R.color.colorInquiryHighlight);
    else
      inquiry_child_parent.setBackgroundColor(Color.TRANSPARENT);

    // "group,child" so the click handler can look the item up again
    inquiry_child_parent.setTag(R.string.POSITION, groupPosition + "," + childPosition);

    inquiry_child_parent.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        LinearLayout ll = (LinearLayout) v;
        String getParentData = (String) ll.getTag(R.string.POSITION);
        // E.g. tag "1,3" splits into "1" and "3", and getChild(1, 3) returns the fourth inquiry
        // under the second header.
        String[] all = getParentData.split(",");
        GetInquiryEntities.Data.inquirydata child = (GetInquiryEntities.Data.inquirydata) getChild(Integer.parseInt(all[0]),
          Integer.parseInt(all[1]));
        // The item is looked up again when the tap happens rather than captured at bind, and the
        // callback also receives the tag string unchanged.
        onChildClick.onClick(child.InquiryTicketID, getParentData);

      }
    });

    return convertView;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    // Every child row reports itself as selectable to the list.
    return true;
  }


}
