/*
 * Gives fragments one loading dialog, opened by one call and closed by a later one, with the
 * manager held in a field in between.
 */
package com.melnovik.dh.ui;

import android.support.v4.app.Fragment;

import com.melnovik.dh.utils.viewutils.LoadingDialogManager;

/**
 * 描 述：Fragment 基类，与 BaseActivity 一样管理加载框
 */
public abstract class BaseFragment extends Fragment {

    private LoadingDialogManager loadingDialog;

    /**
     * Each call replaces the held manager, so pair every call with one dismissLoadingDialog.
     */
    public LoadingDialogManager showLoadingDialog() {
        loadingDialog = new LoadingDialogManager(getActivity());
        loadingDialog.show("");
        return loadingDialog;
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
