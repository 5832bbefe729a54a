/*
 * Shows the record list chosen by the type argument in fl_credit_record_container and passes the
 * user id on to it. The child is placed only once, so a rebuilt view keeps the existing child
 * instead of gaining a duplicate.
 */
package com.torlerio.factory.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torlerio.factory.R;

/**
 * One tab page of MyCreditManagementActivity: page 0 (欠款记录) shows the member's credit debt
 * records (MyCreditOweRecordFragment), page 1 (还款记录) the member's repayments
 * (MyCreditPayRecordFragment).
 */
public class MyCreditManagementFragment extends Fragment {
    private static final String KEY_TYPE = "TYPE";
    private static final String KEY_USER_ID = "USER_ID";

    public static MyCreditManagementFragment newInstance(int type, String userId) {
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        args.putString(KEY_USER_ID, userId);
        MyCreditManagementFragment fragment = new MyCreditManagementFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_credit_management, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A child already in the container was restored by the child FragmentManager; replacing it
        // again would discard its state.
        if (getChildFragmentManager().findFragmentById(R.id.fl_credit_record_container) != null) {
            return;
        }
        // Without arguments, type 0 and a null user id are used.
        int type = getArguments() == null ? 0 : getArguments().getInt(KEY_TYPE);
        String userId = getArguments() == null ? null : getArguments().getString(KEY_USER_ID);
        Fragment child;
        // Only 0 selects the debt records; any other type, e.g. 1 or 5, shows the repayments.
        if (type == 0) {
            child = MyCreditOweRecordFragment.newInstance(0, userId);
        } else {
            child = MyCreditPayRecordFragment.newInstance(true, userId);
        }
        getChildFragmentManager().beginTransaction().replace(R.id.fl_credit_record_container, child).commit();
    }
}
