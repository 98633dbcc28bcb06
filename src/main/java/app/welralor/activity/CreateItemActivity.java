/*
 * Sets up an item entry screen with a toolbar and an up button, and binds the name, group,
 * category and price views. The group text and category row get this activity as click listener.
 */
package app.welralor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.welralor.R;

public class CreateItemActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout rl_Name, rl_Group, rl_Category, rl_Purchase_Price, rl_Selling_Price;
    private TextView txt_Group, txt_Category;
    private EditText edt_Name, edt_Purchase_Price, edt_Selling_Price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_item);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar only after setSupportActionBar on the line
        // above, so the order of these calls matters.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        UIComponent();
    }


    /**
     * This must run after setContentView, since findViewById searches the inflated layout. Taps on
     * the group text and category row are routed to onClick.
     */
    private void UIComponent() {
        rl_Name = (RelativeLayout) findViewById(R.id.create_item_rl_Name);
        edt_Name = (EditText) findViewById(R.id.create_item_edt_Name);
        rl_Group = (RelativeLayout) findViewById(R.id.create_item_rl_Group);
        txt_Group = (TextView) findViewById(R.id.create_item_txt_Group);
        rl_Category = (RelativeLayout) findViewById(R.id.create_item_rl_Category);
        txt_Category = (TextView) findViewById(R.id.create_item_txt_Category);
        rl_Purchase_Price = (RelativeLayout) findViewById(R.id.create_item_rl_Purchase_Price);
        edt_Purchase_Price = (EditText) findViewById(R.id.create_item_edt_Purchase_Price);
        rl_Selling_Price = (RelativeLayout) findViewById(R.id.create_item_rl_Selling_Price);
        edt_Selling_Price = (EditText) findViewById(R.id.create_item_edt_Selling_Price);
        txt_Group.setOnClickListener(this);
        rl_Category.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

    }
}
