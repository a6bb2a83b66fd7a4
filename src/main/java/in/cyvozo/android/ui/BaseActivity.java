package in.cyvozo.android.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's base screen. Subclasses set their Toolbar as the support action bar and then call
 * setupActionBar, overriding it to shape that bar.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected void setupActionBar() {
    }
}
