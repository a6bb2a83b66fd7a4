package in.cyvozo.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text view, inflated from layouts.
 */
public class JTCustomSFTextView extends AppCompatTextView {

    public JTCustomSFTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
