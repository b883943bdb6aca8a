/*
 * Supplies the two pages of a swipe tab view: index 0 builds the status category fragment and
 * index 1 the SMS category fragment, each given page number index plus 1, with titles taken from
 * tabTitles at the same index.
 */
package com.lorbevo.tabsswipe.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorbevo.smsapp.SMSCategoryListActivity;
import com.lorbevo.smsapp.WhatsAppCategoryListActivity;

public class TabsPagerAdapter extends FragmentPagerAdapter {
	/**
	 * Must equal the length of tabTitles and the number of switch cases; an index outside 0 to 1
	 * yields a null fragment from getItem.
	 */
	final int PAGE_COUNT = 2; 
    private String tabTitles[] = new String[] {"Status", "SMS"};

	public TabsPagerAdapter(FragmentManager fm) {
		super(fm);
	}
 
    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
 
    @Override
    public Fragment getItem(int index) {

    	Fragment fragment = null;
        switch (index) {
        case 0:
            // New WhatsApp Category list fragment

        	fragment = WhatsAppCategoryListActivity.newInstance(index + 1);
            break;
        case 1:
            // SMS Category list fragment
        	fragment = SMSCategoryListActivity.newInstance(index + 1);
            break;
        }
        return fragment;
    }
     
    @Override
	public CharSequence getPageTitle(int position) {
		return tabTitles[position];
	} 
}
