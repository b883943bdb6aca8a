package com.lorbevo.smsapp;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Shows the security questions in a spinner, each in the given row layout, whose root is a
 * TextView, both closed and in the drop-down.
 */
public class CustomAdapterForSpinner extends ArrayAdapter<String> {
	public CustomAdapterForSpinner(Context context, int resource, List<String> questions) {
		super(context, resource, questions);
	}
}
