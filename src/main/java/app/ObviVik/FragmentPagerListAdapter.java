/*
 * Pager adapter that serves fragments from a list given at construction: page n is the nth list
 * entry, and the page count is the list size.
 */
package app.ObviVik;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import kvp.jjy.ObviVik.GCM.PushListActivity;

public class FragmentPagerListAdapter extends FragmentPagerAdapter {

    public final PushListActivity activity;
    private List<Fragment> fragments;

    public FragmentPagerListAdapter(PushListActivity pushListActivity, FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.activity = pushListActivity;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A position at or beyond the list size throws IndexOutOfBoundsException from List.get.
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }
}
