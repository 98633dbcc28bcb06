/*
 * Shows the self-assessment list layout with its toolbar set as the action bar, but loads no data,
 * sets no adapter and registers no handlers.
 */
package app.welralor.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.welralor.R;

public class SelftAssestmentListActivity extends AppCompatActivity {
    private Activity CurrentActivity = this;
    private static final String TAG = "SelftAssestmentListActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selft_assestment_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }
}
