/*
 * Shows the transaction status from the "transStatus" extra and logs it. After three seconds it
 * starts Home.
 */
package avenues.lib.testotpappnew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import com.solrolix.Home;
import com.solrolix.R;

public class StatusActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_status);
		Intent mainIntent = getIntent();
		TextView txtview = (TextView) findViewById(R.id.textView1);
		txtview.setText(mainIntent.getStringExtra("transStatus"));
		Log.i("TranSts", mainIntent.getStringExtra("transStatus"));
		// The 3000 ms delay is how long the status stays visible. This activity is not finished
		// when Home starts, so it stays on the back stack.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(StatusActivity.this,Home.class);
				startActivity(intent);
			}
		}, 3000);
	}

	@Override
	public void onBackPressed() {
		// Back closes only this screen. The Home launch already posted to the handler is not
		// cancelled here.
		finish();
		super.onBackPressed();
	}

}
