package com.alsavo.imwidget.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import com.alsavo.imwidget.fragment.IMActionBarFragment;

/**
 * Shows the fragment of getIMActionBarFragment() as its content, under the platform action bar.
 */
public abstract class DDIMActionBarActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(android.R.id.content, getIMActionBarFragment()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected abstract IMActionBarFragment getIMActionBarFragment();
}
