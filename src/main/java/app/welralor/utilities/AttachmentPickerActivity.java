/*
 * Shows the activity_attachment_picker layout as its content and does nothing else.
 */
package app.welralor.utilities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.welralor.R;

public class AttachmentPickerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attachment_picker);
    }
}
