/*
 * Shows a fixed screen: it only inflates the fragment_alone layout into its container, and has no
 * state, listeners or network calls.
 */
package com.renbetix.stewardguide.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renbetix.stewardguide.R;

public class AloneFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_alone, container, false);
	}
}
