package com.solrolix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.payu.ui.SdkUiInitializer;
import com.razorpay.Checkout;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.HashMap;
import java.util.Map;

/** Razorpay and PayU CheckoutPro: each pay job runs to the hand-off to the real SDK, then through the SDK's "not paid" answer. */
public class GatewayTest extends ShopTest {

    /** Waits for the SDK's own screen, started for a result; Robolectric records it and runs nothing of it. */
    private static IntentForResult handOff(Activity a, String sdkActivity) {
        IntentForResult[] sdk = new IntentForResult[1];
        waitFor(() -> (sdk[0] = shadowOf(a).getNextStartedActivityForResult()) != null);
        shadowOf(a).getNextStartedActivity();
        assertEquals(sdkActivity, sdk[0].intent.getComponent().getClassName());
        return sdk[0];
    }

    /** The unpaid order: still pending, its payment marked failed through the app's fail call. */
    @SuppressWarnings("unchecked")
    private void unpaid() throws Exception {
        Map<String, String> o = (Map<String, String>) store("find", "order", "orderId", "1");
        assertEquals("Pending", o.get("status"));
        assertEquals("failed", o.get("payment"));
    }

    @Test
    public void razorpayInDollarsUnpaidLandsOnFailurePage() throws Exception {
        checkedOut();
        // No Play services here: the SDK's advertising-id lookup would wait forever on a bind that never connects.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        InternationalPaymentmethodactivty intl = start(InternationalPaymentmethodactivty.class,
                new Intent().putExtra("display", "no").putExtra("finalamuntt", "7.22"));
        waitFor(() -> true);
        click(intl, R.id.rd1);
        click(intl, R.id.btn_PlaceOrder);
        IntentForResult sdk = handOff(intl, "com.razorpay.CheckoutActivity");
        assertEquals(Checkout.RZP_REQUEST_CODE, sdk.requestCode);
        assertEquals("722", new JSONObject(sdk.intent.getStringExtra("OPTIONS")).getString("amount"));
        // Razorpay's screen closing unpaid: RESULT_CANCELED with its error answer.
        shadowOf(intl).receiveResult(sdk.intent, Activity.RESULT_CANCELED, new Intent().putExtra("RESULT",
                "{\"error\":{\"code\":\"BAD_REQUEST_ERROR\",\"description\":\"Payment processing cancelled by user\"}}"));
        follow(intl, Paymentfialpayumony.class);
        unpaid();
    }

    @Test
    public void payuCheckoutProUnpaidLandsOnFailurePage() throws Exception {
        checkedOut();
        Payment_activity pay = start(Payment_activity.class, new Intent().putExtra("display", "no"));
        waitFor(() -> true);
        click(pay, R.id.rd3);
        click(pay, R.id.btn_PlaceOrder);
        handOff(pay, "com.payu.ui.view.activities.CheckoutActivity");
        // PayU's screen reports a failed payment to the listener the app gave open(), as the SDK does.
        HashMap<String, Object> answer = new HashMap<>();
        answer.put("payuResponse", "{\"status\":\"failure\",\"txnid\":\"1\"}");
        answer.put("merchantResponse", "");
        SdkUiInitializer.INSTANCE.getCheckoutProListener().onPaymentFailure(answer);
        follow(pay, Paymentfialpayumony.class);
        unpaid();
    }
}
