/*
 * Shows one page of content: a header text plus a list of title/content items, all read from the
 * static arrays that RaidersActivity fills, using the row picked by the "index" argument. Tapping
 * an item stores its position in selIndex and opens a dialog with that item's title and content.
 * The dialog is built on the first tap and reused after that. Its text is refreshed from selIndex
 * each time it is shown. Those static arrays must be filled before onCreateView runs.
 */
package com.galrorio.babybracelet;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrorio.babybracelet.adapter.RaidersAdapter;
import com.galrorio.babybracelet.beans.Raiders;

import java.util.ArrayList;
import java.util.List;

public class RaiderFragment extends Fragment {
	private TextView contentTv;
	private ListView listView;
	private RaidersAdapter raidersAdapter;
	private Dialog dialog;
	private TextView dialog_titleTv,dialog_contentTv,dialog_closeBtn;

	private int index = 0;
	private List<Raiders> raidersList = new ArrayList<Raiders>();
	private int selIndex = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_raiders, container,
				false);

		contentTv = (TextView) view.findViewById(R.id.fragment_raiders_tv);
		listView = (ListView) view
				.findViewById(R.id.fragment_raiders_ExpandableListView);
		// getArguments() is non-null only if setData was called before the fragment was attached.
		// The index picks the row of every RaidersActivity array used here.
		index = getArguments().getInt("index");
		contentTv.setText(RaidersActivity.raidersContents[index]);

		raidersAdapter = new RaidersAdapter(getActivity(), raidersList);
		listView.setAdapter(raidersAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				selIndex = position;
				showDialog();
			}
		});

		// This runs after the adapter is attached, so the notifyDataSetChanged call in getRaiders
		// makes the list show the new items.
		getRaiders(index);
		return view;
	}

	/**
	 * Builds one Raiders per title in row index and pairs it with the content at the same
	 * position, so that content row must be at least as long as the title row. If the title row is
	 * null, the list is left as it was but the adapter is still notified.
	 */
	private void getRaiders(int index) {
		if (RaidersActivity.raiders_tab_titles[index] != null) {
			// raidersList is a field that outlives the view, so clearing it stops a recreated view
			// from showing every item twice.
			raidersList.clear();
			for (int i = 0; i < RaidersActivity.raiders_tab_titles[index].length; i++) {
				Raiders raiders = new Raiders();
				raiders.setTitle(RaidersActivity.raiders_tab_titles[index][i]);
				raiders.setContent(RaidersActivity.raiders_tab_contents[index][i]);
				raiders.setSel(false);
				raidersList.add(raiders);
			}
		}
		raidersAdapter.notifyDataSetChanged();
	}

	/**
	 * Called only once, from showDialog, and shows the dialog at the end. Later shows reuse the
	 * same instance.
	 */
	private void initDialog() {
		dialog = new Dialog(getActivity(), R.style.dialog_style);
		dialog.setContentView(R.layout.dialog_raiders);
		dialog_titleTv = (TextView) dialog.findViewById(R.id.dialog_title);
		dialog_contentTv = (TextView) dialog.findViewById(R.id.dialog_content);
		dialog_closeBtn = (TextView) dialog.findViewById(R.id.dialog_close_btn);
		dialog_closeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setCanceledOnTouchOutside(true);
		// The title and content are set here, not in the item click handler, so every show, first
		// or later, displays the item at the current selIndex.
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface shownDialog) {
				dialog_contentTv.setText(raidersList.get(selIndex).getContent());
				dialog_titleTv.setText(raidersList.get(selIndex).getTitle());
			}
		});
		WindowManager windowManager = getActivity().getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = display.getWidth();
		// The height also uses the display width, so the dialog window is a square as wide as the
		// screen.
		lp.height = display.getWidth();
		dialog.getWindow().setAttributes(lp);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.show();
	}
	
	private void showDialog() {
		if (dialog == null) {
			initDialog();
		} else {
			dialog.show();
		}
	}

	/**
	 * Puts the page index in the arguments bundle, which onCreateView reads back. Call it before
	 * the fragment is attached.
	 */
	public void setData(int index) {
		Bundle args = new Bundle();
		args.putInt("index", index);
		setArguments(args);
	}
}
