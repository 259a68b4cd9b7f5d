/*
 * Support-library fragment that shows one of four layouts, chosen by a mode number passed in its
 * arguments, and starts a banner ad load in that layout.
 */
package com.zalvarex.mansur.FindTheNumber;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SimpleFragment extends Fragment {

	public static final String MESSAGE = "";
	public static final String MODE = "";

	/**
	 * The mode travels in the argument bundle, so the fragment can rebuild the same view after the
	 * system recreates it.
	 */
	public static SimpleFragment newInstance(int mode) {
		SimpleFragment f = new SimpleFragment();
		Bundle args = new Bundle(1);
		args.putInt(MODE, mode);
		f.setArguments(args);
		return f;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View v;
		int mode  = getArguments().getInt(MODE);
		
		// Modes 1 to 3 pick fragment_layout, fragment_layout1 and fragment_layout2; every other
		// value, for example 0, shows fragment_goal.
		switch(mode)
		{
		case 1:
			v = inflater.inflate(R.layout.fragment_layout,container, false);
		break;
		case 2:
			v = inflater.inflate(R.layout.fragment_layout1,container, false);
		break;
		case 3:
			v = inflater.inflate(R.layout.fragment_layout2,container, false);
		break;
		default:
			v = inflater.inflate(R.layout.fragment_goal,container, false);
		break;
		}
		
		// Every layout in the switch needs an AdView with id adView, since the result is used
		// without a check. A fresh request is built on each view creation.
		AdView mAdView = (AdView) v.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
	    return v;
    }
}
