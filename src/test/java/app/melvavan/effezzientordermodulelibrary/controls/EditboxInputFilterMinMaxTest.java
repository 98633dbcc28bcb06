package app.melvavan.effezzientordermodulelibrary.controls;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import app.welralor.HostTestRunner;
import app.welralor.R;
import app.welralor.dialog.OrderReceivePaymentDialog;

/**
 * The bounds as the order's receive-payment dialog sets them on its amount field: from 0 up to the
 * remaining amount, at most four decimals. A key that would break them is not taken.
 */
@RunWith(HostTestRunner.class)
@Config(sdk = 35)
public class EditboxInputFilterMinMaxTest {

    private static void type(EditText field, String keys) {
        for (char key : keys.toCharArray()) {
            field.getText().insert(field.getSelectionEnd(), String.valueOf(key));
        }
    }

    @Test
    public void receivedAmountStaysWithinTheRemainingAmount() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderReceivePaymentDialog dialog = OrderReceivePaymentDialog.newInstance("11", "800", "500");
        dialog.show(activity.getSupportFragmentManager(), "payment");
        shadowOf(Looper.getMainLooper()).idle();
        EditText amount = dialog.getDialog().findViewById(R.id.order_rec_pay_edt_received_amount);
        TextView remaining = dialog.getDialog().findViewById(R.id.order_rec_pay_txt_remaining_amount);

        type(amount, "600");
        assertEquals("60", amount.getText().toString());
        assertEquals("440.0", remaining.getText().toString());

        // Emptying the field is allowed and gives the whole remaining amount back.
        amount.getText().clear();
        assertEquals("500", remaining.getText().toString());

        type(amount, "120.25");
        assertEquals("120.25", amount.getText().toString());
        assertEquals("379.75", remaining.getText().toString());

        amount.getText().clear();
        type(amount, "1.23456");
        assertEquals("1.2345", amount.getText().toString());

        amount.getText().clear();
        type(amount, "-.500");
        assertEquals("500", amount.getText().toString());
        assertEquals("0.0", remaining.getText().toString());
    }
}
