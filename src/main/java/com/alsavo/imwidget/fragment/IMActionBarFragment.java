package com.alsavo.imwidget.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment that shows its content view and sets the host activity's action bar.
 */
public abstract class IMActionBarFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getContentView(inflater);
        initActionBar();
        return view;
    }

    @NonNull
    protected abstract View getContentView(LayoutInflater inflater);

    protected void initActionBar() {
    }

    public void setTitle(String title) {
        getActivity().setTitle(title);
    }

    /**
     * The up arrow; DDIMActionBarActivity closes the screen when it is tapped.
     */
    public void addBackArrow() {
        getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
