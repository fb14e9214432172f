package base;

import android.util.TypedValue;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: after the theme is applied, the status bar takes the theme's
 * colorPrimaryVariant.
 */
public class BaseActivity extends AppCompatActivity {

	public void applyStatusBarColor() {
		TypedValue value = new TypedValue();
		if (getTheme().resolveAttribute(com.google.android.material.R.attr.colorPrimaryVariant, value, true)) {
			getWindow().setStatusBarColor(value.data);
		}
	}
}
