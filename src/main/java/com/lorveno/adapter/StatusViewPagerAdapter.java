/*
 * Builds a four-page pager of status lists, giving every page the same ContactResponse: page 0
 * read, 1 delivered, 2 pending and 3 SMS. Titles come from string resources in the same order.
 * FragmentStatePagerAdapter creates each fragment through getItem as pages are needed.
 */
package com.lorveno.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lorveno.R;
import com.lorveno.fragments.DeliverSpecificFragment;
import com.lorveno.fragments.PendingSpecificFragment;
import com.lorveno.fragments.ReadSpecificFragment;
import com.lorveno.fragments.SmsSpecificFragment;
import com.lorveno.model.mstatus.ContactResponse;

public class StatusViewPagerAdapter extends FragmentStatePagerAdapter {

    private Context mContext;
    private ContactResponse mContactResponse;

    public StatusViewPagerAdapter(FragmentManager fragmentManager, Context context, ContactResponse contactResponse) {
        super(fragmentManager);

        mContext = context;
        mContactResponse = contactResponse;
    }

    @Override
    public Fragment getItem(int position) {

        // Any position past 2 falls through to the SMS page. getCount limits positions to 0
        // through 3.
        if (position == 0) {
            return ReadSpecificFragment.getNewInstance(mContactResponse);
        } else if (position == 1) {
            return DeliverSpecificFragment.getNewInstance(mContactResponse);
        } else if (position == 2) {
            return PendingSpecificFragment.getNewInstance(mContactResponse);
        } else {
            return SmsSpecificFragment.getNewInstance(mContactResponse);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Positions outside 0 through 3 keep this empty title.
        String pageTitle = "";

        if (position == 0) {
            pageTitle = mContext.getResources().getString(R.string.read);
        } else if (position == 1) {
            pageTitle = mContext.getResources().getString(R.string.deliver);
        } else if (position == 2) {
            pageTitle = mContext.getResources().getString(R.string.wpending);
        } else if (position == 3) {
            pageTitle = mContext.getResources().getString(R.string.sms);
        }

        return pageTitle;
    }

    @Override
    public int getCount() {
        return 4;
    }


}
