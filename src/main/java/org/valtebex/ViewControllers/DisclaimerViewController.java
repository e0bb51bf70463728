/*
 * Activity that displays the terms of use under a white action bar with an up arrow. Both the back
 * key and the up arrow close it. onCreate stores the running instance in a static field, which
 * getActivityInstance returns.
 */
package org.valtebex.ViewControllers;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.valtebex.strawberry.R;

/**
 * Shows the scrollable terms of use.
 */
public class DisclaimerViewController extends AppCompatActivity {

    private final static String TAG = "DisclaimerViewControlle";
    Button saveButton;
    Button deleteButton;
    Typeface tf;
    private Context mContext;
    /**
     * Set in onCreate and replaced only through setActivityInstance, so it keeps pointing at the
     * last created screen even after that screen closes.
     */
    private static DisclaimerViewController activityInstance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disclaimer_view);

        mContext = this;
        activityInstance = this;
        // The light status-bar flag needs API 23 (M), so both calls are guarded together; the flag
        // gives dark icons that stay readable on the white bar.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)  {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(mContext,R.color.White));
        }
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.White)));
        getSupportActionBar().setTitle("Terms of use");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView textView = (TextView)findViewById(R.id.widget33);
        // Without a movement method a plain TextView does not scroll, so text longer than the view
        // would be cut off.
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void onBackPressed() {
        // super is not called; finishing directly lets the next line suppress the closing
        // animation.
        DisclaimerViewController.this.finish();
        DisclaimerViewController.this.overridePendingTransition(0, 0);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Handle action bar item clicks here.
        switch (item.getItemId()) {
            // The up arrow closes the screen too, but keeps the default closing animation.
            case android.R.id.home:
                DisclaimerViewController.this.finish();
                return true;


        }

        return super.onOptionsItemSelected(item);
    }


    public static DisclaimerViewController getActivityInstance() {
        return activityInstance;
    }


    public static void setActivityInstance(DisclaimerViewController activityInstance) {
        DisclaimerViewController.activityInstance = activityInstance;
    }
}
