/*
 * Shows the fragment_combination layout with no logic of its own.
 */
package com.renbetix.stewardguide.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renbetix.stewardguide.R;

public class CombinationFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_combination, container,
				false);
		return view;
	}

}
