/*
 * Serves a fixed four pages, each a fresh fragment that carries only its page index. When a page's
 * view is built, it reads the host ClassroomActivity's helper profile list at studentIndex and
 * picks one formatted string by page index. The text is read at view creation, so it shows what
 * the activity holds at that moment.
 */
package com.lorveno.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorveno.R;
import com.lorveno.activities.ClassroomActivity;
import com.lorveno.model.studentlist.StudentProfileListData;

import java.util.List;

/**
 * The four pages of the classroom header, one per page indicator: class and roll number, birth
 * date and blood group, parent, and mobile number of the student the classroom shows.
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Four pages match pageText: cases 0 to 2, plus the default for the mobile number.
     */
    private static final int PAGE_COUNT = 4;

    public ViewPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is made on each call. The page index travels in its arguments, which
        // Android keeps when it restores the fragment from saved state.
        ProfilePageFragment fragment = new ProfilePageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    /**
     * One header page; it stays blank until the classroom's profile reply has arrived.
     */
    public static class ProfilePageFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView page = new TextView(getActivity());
            page.setGravity(Gravity.CENTER);
            page.setTextColor(Color.WHITE);
            // The host must be a ClassroomActivity or this cast fails. Its helper's profile list
            // and studentIndex are read here.
            ClassroomActivity activity = (ClassroomActivity) getActivity();
            List<StudentProfileListData> profiles = activity.helper.studentProfileListData;
            // A null list, or an index at or past the list's size, leaves the page empty rather
            // than throwing.
            if (profiles != null && activity.studentIndex < profiles.size()) {
                page.setText(pageText(profiles.get(activity.studentIndex), getArguments().getInt("page")));
            }
            return page;
        }

        private String pageText(StudentProfileListData profile, int page) {
            switch (page) {
                case 0:
                    return getString(R.string.classroom_profile_class, profile.getStu_class(), profile.getStu_roll());
                case 1:
                    return getString(R.string.classroom_profile_birth, profile.getDob(), profile.getB_grp());
                case 2:
                    return getString(R.string.classroom_profile_parent, profile.getPar_name());
                // Page 3, and any index above it, shows the mobile number.
                default:
                    return getString(R.string.classroom_profile_mobile, profile.getMob_no());
            }
        }
    }
}
