/*
 * Stand-in for the IM kit's UriFragment (the IM kit is not served): a plain fragment that holds the
 * Uri of its conversation and shows a view naming it.
 */
package io.rong.imkit.fragment;

import android.app.Fragment;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class UriFragment extends Fragment {
    private Uri mUri;

    public void setUri(Uri uri) {
        mUri = uri;
    }

    public Uri getUri() {
        return mUri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getActivity());
        view.setText(String.valueOf(mUri));
        return view;
    }
}
