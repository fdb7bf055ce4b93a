/*
 * Shows a fixed page with no data or listeners: onCreateView inflates fragment_mysuperior_layout,
 * keeps it in rootView and returns it.
 */
package com.melnovik.dh.ui.teammanage.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseFragment;

public class MySuperiorFragment extends BaseFragment {

    View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout root's own layout_* attributes are not applied from a
        // container here.
        this.rootView = inflater.inflate(R.layout.fragment_mysuperior_layout, null);
        return rootView;
    }
}
