/*
 * Builds the rows of a home menu list, where each row shows an item's name, an icon picked by the
 * item's two-letter code, and up to two boxes of value and key text taken from the item's data
 * entries. getView inflates one of three row layouts according to screen density. It caches the
 * child views in a ViewHolder stored as the row's tag, then resets and fills the row through a
 * switch on the code. Because list rows are recycled, most cases set the visibility and text of
 * every widget they show. The schoolId field is read only when the TT row's right box is clicked.
 */
package com.lorveno.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorveno.R;
import com.lorveno.constants.ViewConstants;
import com.lorveno.model.homestatus.HomeStatusListData;
import com.lorveno.model.homestatus.HomeStatusListMenuData;
import com.lorveno.utils.Navigator;
import com.lorveno.utils.Utils;
import com.lorveno.views.TextViewWithFont;

import java.util.ArrayList;
import java.util.HashMap;

public class DrawerListAdapter extends BaseAdapter {

	/**
	 * Used to get the inflater, the screen density and the colour resources, and passed to
	 * Navigator when the timetable box is clicked.
	 */
	private Activity activity;
	/**
	 * Rows in display order, held by reference and not copied, so later changes to the caller's
	 * list show here. A null list makes getCount throw.
	 */
	private ArrayList<HomeStatusListData> nameList;
	private static final String TAG = "LIST_HOMEMENU";
	HashMap<String, Integer> map;
	/**
	 * Public and read at click time by the TT listener, not when the listener is created, so a
	 * value assigned after a row is bound still reaches Navigator.
	 */
	public String schoolId;

	/**
	 * Stores the four arguments as given, with no checks for null.
	 */
	public DrawerListAdapter(Activity context,
			ArrayList<HomeStatusListData> nameList,
			HashMap<String, Integer> map, String schoolId) {
		this.activity = context;
		this.nameList = nameList;
		this.map = map;
		this.schoolId = schoolId;
	}

	@Override
	public int getCount() {
		// Drives how many times getView is called, so it must match the positions getView indexes
		// into nameList.
		return nameList.size();
	}

	@Override
	public Object getItem(int position) {
		return nameList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every position returns 0, so item ids cannot tell rows apart.
		return 0;
	}

	/**
	 * Caches the child views found once per inflated row, so a recycled row skips the findViewById
	 * calls.
	 */
	public class ViewHolder {
		TextViewWithFont cellNameTV;
		RelativeLayout rightBoxRL, leftBoxRL;
		TextViewWithFont rightTopTV, rightBottomTV, leftTopTV, leftBottomTV;
		ImageView imageView;
		ImageView imageviewAddtimetable;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Fetched on every call, though it is only used when a new row is inflated.
		LayoutInflater mInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			holder = new ViewHolder();
			float density = Utils.getScreenDensity(activity);
			// A density at or above X_HIGH_LEVEL takes the xlarge layout, and one strictly between
			// HIGH_LEVEL and X_HIGH_LEVEL takes the large layout. A density exactly equal to
			// HIGH_LEVEL, or below it, falls through to the base layout.
			if (density >= ViewConstants.X_HIGH_LEVEL) {
				// Inflated with a null parent, so the root layout parameters from the XML are not
				// applied.
				convertView = mInflater.inflate(R.layout.home_single_row_xlarge,
						null);
			} else if (density > ViewConstants.HIGH_LEVEL
					&& density < ViewConstants.X_HIGH_LEVEL) {
				convertView = mInflater
						.inflate(R.layout.home_single_row_large, null);
			} else {
				convertView = mInflater.inflate(R.layout.home_single_row, null);
			}

			// All three layouts must contain these ids. A missing id leaves a null field, and the
			// later setters on it throw a NullPointerException.
			holder.rightBoxRL = (RelativeLayout) convertView
					.findViewById(R.id.rightBoxRL);
			holder.leftBoxRL = (RelativeLayout) convertView
					.findViewById(R.id.leftBoxRL);
			holder.leftTopTV = (TextViewWithFont) convertView
					.findViewById(R.id.leftTopTV);
			holder.rightTopTV = (TextViewWithFont) convertView
					.findViewById(R.id.rightTopTV);
			holder.leftBottomTV = (TextViewWithFont) convertView
					.findViewById(R.id.leftBottomTV);
			holder.rightBottomTV = (TextViewWithFont) convertView
					.findViewById(R.id.rightBottomTV);
			holder.cellNameTV = (TextViewWithFont) convertView
					.findViewById(R.id.nameTV);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.imageView);
			holder.imageviewAddtimetable = (ImageView) convertView
					.findViewById(R.id.rightBoxRLTimetableAdd);
			// Storing the holder is what lets the else branch recover it with getTag when the row
			// is reused.
			convertView.setTag(holder);

		} else {
			// view already defined, retrieve view holder
			holder = (ViewHolder) convertView.getTag();
		}

		// Runs for every code, including unknown ones, so the name is always current even when the
		// switch changes nothing else.
		holder.cellNameTV.setText(nameList.get(position).getMen_name());
		// Clears any timetable listener left by a recycled TT row. Without this, a reused row for
		// another code would still open the timetable.
		holder.rightBoxRL.setOnClickListener(null);
		holder.rightBoxRL.setClickable(false);

		// A null code throws a NullPointerException here, because a String switch calls hashCode.
		// An unknown code reaches default and keeps whatever the recycled row last showed.
		switch (nameList.get(position).getMen_code()) {
		// Only the first entry is shown, and a value of "0" is replaced by "-". For example,
		// entries [("Notices","3"),("Old","5")] show 3 over Notices, while a first value of "0"
		// shows "-". With no entries, the right box keeps "-" over empty text, and the text colour
		// stays as the recycled row left it.
		case "DN":

			holder.rightBoxRL.setVisibility(View.VISIBLE);
			holder.leftBoxRL.setVisibility(View.INVISIBLE);
			holder.imageviewAddtimetable.setVisibility(View.GONE);
			holder.rightBoxRL.setBackgroundResource(0);
			holder.rightTopTV.setVisibility(View.VISIBLE);
			holder.rightBottomTV.setVisibility(View.VISIBLE);
			holder.rightTopTV.setText(String.valueOf("-"));
			holder.rightBottomTV.setText("");
			holder.leftTopTV.setText(String.valueOf("-"));
			holder.leftBottomTV.setText("");
			ArrayList<HomeStatusListMenuData> menudata = nameList.get(position)
					.getMen_dat();
			for (int i = 0; i < menudata.size(); i++) {

				if (i == 0) {
					holder.rightTopTV.setTextColor(activity.getResources().getColor(R.color.home_header));
					// A null data value would throw here, because equals is called on it.
					if (menudata.get(i).getData_value().equals("0")) {
						holder.rightTopTV.setText(String.valueOf("-"));
					} else {
						holder.rightTopTV
								.setText(menudata.get(i).getData_value());
					}

					holder.rightBottomTV
							.setText(menudata.get(i).getData_key());
					holder.rightBottomTV.setTextColor(activity.getResources()
					.getColor(R.color.home_header));
				}
			}

			holder.imageView
					.setBackgroundResource(R.mipmap.dailynotice);
			break;

		// Unlike DN, the loop has no i == 0 guard, so every entry overwrites the right box and the
		// last one wins. No "0" check is made, so "0" is shown as is.
		case "CR":
			// classroom

			holder.rightBoxRL.setVisibility(View.VISIBLE);
			holder.leftBoxRL.setVisibility(View.INVISIBLE);
			holder.imageviewAddtimetable.setVisibility(View.GONE);
			holder.rightBoxRL.setBackgroundResource(0);
			holder.rightTopTV.setVisibility(View.VISIBLE);
			holder.rightBottomTV.setVisibility(View.VISIBLE);
			holder.rightTopTV.setText(String.valueOf("-"));
			holder.rightBottomTV.setText("");
			holder.leftTopTV.setText(String.valueOf("-"));
			holder.leftBottomTV.setText("");
			ArrayList<HomeStatusListMenuData> menudataCR = nameList.get(
					position).getMen_dat();
			for (int i = 0; i < menudataCR.size(); i++) {
				holder.rightTopTV.setTextColor(activity.getResources().getColor(R.color.home_header));
				holder.rightTopTV.setText(menudataCR.get(i).getData_value());
				holder.rightBottomTV.setText(menudataCR.get(i).getData_key());
				holder.rightBottomTV.setTextColor(activity.getResources()
				.getColor(R.color.home_header));

			}

			holder.imageView
					.setBackgroundResource(R.mipmap.classroom);
			break;

		// Same first-entry rule as DN: a value of "0" shows "-" and later entries are ignored.
		case "CL":

			holder.rightBoxRL.setVisibility(View.VISIBLE);
			holder.leftBoxRL.setVisibility(View.INVISIBLE);
			holder.imageviewAddtimetable.setVisibility(View.GONE);
			holder.rightBoxRL.setBackgroundResource(0);
			holder.rightTopTV.setVisibility(View.VISIBLE);
			holder.rightBottomTV.setVisibility(View.VISIBLE);
			holder.rightTopTV.setText(String.valueOf("-"));
			holder.rightBottomTV.setText("");
			holder.leftTopTV.setText(String.valueOf("-"));
			holder.leftBottomTV.setText("");
			ArrayList<HomeStatusListMenuData> menudataCL = nameList.get(
					position).getMen_dat();
			for (int i = 0; i < menudataCL.size(); i++) {

				if (i == 0) {
					holder.rightTopTV.setTextColor(activity.getResources().getColor(R.color.home_header));
					if (menudataCL.get(i).getData_value().equals("0")) {
						holder.rightTopTV.setText(String.valueOf("-"));
					} else {
						holder.rightTopTV.setText(menudataCL.get(i)
								.getData_value());
					}
					holder.rightBottomTV.setText(menudataCL.get(i)
							.getData_key());
					holder.rightBottomTV.setTextColor(activity.getResources()
					.getColor(R.color.home_header));

				}
			}

			holder.imageView
					.setBackgroundResource(R.mipmap.calender);
			break;
		// Like CR, the last entry wins and "0" is displayed unchanged.
		case "SR":

			holder.rightBoxRL.setVisibility(View.VISIBLE);
			holder.leftBoxRL.setVisibility(View.INVISIBLE);
			holder.imageviewAddtimetable.setVisibility(View.GONE);
			holder.rightBoxRL.setBackgroundResource(0);
			holder.rightTopTV.setVisibility(View.VISIBLE);
			holder.rightBottomTV.setVisibility(View.VISIBLE);
			holder.rightTopTV.setText(String.valueOf("-"));
			holder.rightBottomTV.setText("");
			holder.leftTopTV.setText(String.valueOf("-"));
			holder.leftBottomTV.setText("");
			ArrayList<HomeStatusListMenuData> menudataSR = nameList.get(
					position).getMen_dat();
			for (int i = 0; i < menudataSR.size(); i++) {
				holder.rightTopTV.setTextColor(activity.getResources().getColor(R.color.home_header));
				holder.rightTopTV.setText(menudataSR.get(i).getData_value());
				holder.rightBottomTV.setText(menudataSR.get(i).getData_key());
				holder.rightBottomTV.setTextColor(activity.getResources()
				.getColor(R.color.home_header));

			}

			holder.imageView
					.setBackgroundResource(R.mipmap.staffroom);
			break;
		// First entry only, with "0" shown as "-", as in DN.
		case "LN":
			// lounge
			holder.rightBoxRL.setVisibility(View.VISIBLE);
			holder.leftBoxRL.setVisibility(View.INVISIBLE);
			holder.imageviewAddtimetable.setVisibility(View.GONE);
			holder.rightBoxRL.setBackgroundResource(0);
			holder.rightTopTV.setVisibility(View.VISIBLE);
			holder.rightBottomTV.setVisibility(View.VISIBLE);
			holder.rightTopTV.setText(String.valueOf("-"));
			holder.rightBottomTV.setText("");
			holder.leftTopTV.setText(String.valueOf("-"));
			holder.leftBottomTV.setText("");
			ArrayList<HomeStatusListMenuData> menudataLN = nameList.get(
					position).getMen_dat();
			for (int i = 0; i < menudataLN.size(); i++) {
				if (i == 0) {
					holder.rightTopTV.setTextColor(activity.getResources().getColor(R.color.home_header));
					if (menudataLN.get(i).getData_value().equals("0")) {
						holder.rightTopTV.setText(String.valueOf("-"));
					} else {
						holder.rightTopTV.setText(menudataLN.get(i)
								.getData_value());
					}

					holder.rightBottomTV.setText(menudataLN.get(i)
							.getData_key());
					holder.rightBottomTV.setTextColor(activity.getResources()
					.getColor(R.color.home_header));
				}
			}

			holder.imageView
					.setBackgroundResource(R.mipmap.lounge);
			break;

		// The left text views are not reset here. The left box is hidden, so stale text there is
		// not visible.
		case "RS":
			holder.rightBoxRL.setVisibility(View.VISIBLE);
			holder.rightTopTV.setVisibility(View.VISIBLE);
			holder.imageviewAddtimetable.setVisibility(View.GONE);
			holder.rightBoxRL.setBackgroundResource(0);
			holder.rightBottomTV.setVisibility(View.VISIBLE);
			holder.leftBoxRL.setVisibility(View.INVISIBLE);
			ArrayList<HomeStatusListMenuData> menudataRS = nameList.get(
					position).getMen_dat();
			holder.rightTopTV.setText(String.valueOf("-"));
			holder.rightBottomTV.setText("");
			for (int i = 0; i < menudataRS.size(); i++) {

				if (i == 0) {
					holder.rightTopTV.setTextColor(activity.getResources().getColor(R.color.home_header));
					if (menudataRS.get(i).getData_value().equals("0")) {
						holder.rightTopTV.setText(String.valueOf("-"));
					} else {
						holder.rightTopTV.setText(menudataRS.get(i)
								.getData_value());
					}
					holder.rightBottomTV.setText(menudataRS.get(i)
							.getData_key());
					holder.rightBottomTV.setTextColor(activity.getResources()
					.getColor(R.color.home_header));

				}
			}
			holder.imageView
					.setBackgroundResource(R.mipmap.resources);
			break;

		// First entry only, with no "0" check, so a value "0" appears literally.
		case "CD":
			// contact

			holder.rightBoxRL.setVisibility(View.VISIBLE);
			holder.rightTopTV.setVisibility(View.VISIBLE);
			holder.imageviewAddtimetable.setVisibility(View.GONE);
			holder.rightBoxRL.setBackgroundResource(0);
			holder.rightBottomTV.setVisibility(View.VISIBLE);
			holder.leftBoxRL.setVisibility(View.INVISIBLE);
			ArrayList<HomeStatusListMenuData> menudataCD = nameList.get(
					position).getMen_dat();
			holder.rightTopTV.setText(String.valueOf("-"));
			holder.rightBottomTV.setText("");
			for (int i = 0; i < menudataCD.size(); i++) {

				if (i == 0) {
					holder.rightTopTV.setTextColor(activity.getResources().getColor(R.color.home_header));
					holder.rightTopTV.setText(menudataCD.get(i)
							.getData_value());
					holder.rightBottomTV.setText(menudataCD.get(i)
							.getData_key());
					holder.rightBottomTV.setTextColor(activity.getResources()
					.getColor(R.color.home_header));

				}
			}
			holder.imageView
					.setBackgroundResource(R.mipmap.contact);
			break;

		// Only the boxes are hidden. Their children and the right box background keep their
		// previous state, which stays unseen while the parent is invisible.
		case "WS":
			// school_website

			holder.rightBoxRL.setVisibility(View.INVISIBLE);
			holder.leftBoxRL.setVisibility(View.INVISIBLE);
			holder.imageviewAddtimetable.setVisibility(View.GONE);
			holder.imageView
					.setBackgroundResource(R.mipmap.school_web);
			break;

		// Only the first entry is written, and it goes to the right box. The visible left box
		// therefore always shows "-" over an empty key.
		case "TP":

			holder.rightBoxRL.setVisibility(View.VISIBLE);
			// TP and AD are the only cases that make the left box visible.
			holder.leftBoxRL.setVisibility(View.VISIBLE);
			holder.imageviewAddtimetable.setVisibility(View.GONE);
			holder.rightBoxRL.setBackgroundResource(0);
			holder.rightTopTV.setVisibility(View.VISIBLE);
			holder.rightBottomTV.setVisibility(View.VISIBLE);
			holder.rightTopTV.setText(String.valueOf("-"));
			holder.rightBottomTV.setText("");
			holder.leftTopTV.setText(String.valueOf("-"));
			holder.leftBottomTV.setText("");
			ArrayList<HomeStatusListMenuData> menudataTP = nameList.get(
					position).getMen_dat();
			for (int i = 0; i < menudataTP.size(); i++) {

				if (i == 0) {
					holder.rightTopTV.setTextColor(activity.getResources().getColor(R.color.home_header));
					holder.rightTopTV.setText(menudataTP.get(i)
							.getData_value());
					holder.rightBottomTV.setText(menudataTP.get(i)
							.getData_key());
					holder.rightBottomTV.setTextColor(activity.getResources()
					.getColor(R.color.home_header));

				}
			}

			holder.imageView
					.setBackgroundResource(R.mipmap.transport);
			break;

		// The first entry fills the left box and each later entry overwrites the right box. For
		// example, [A=1, B=2, C=3] gives left 1/A and right 3/C. A single entry leaves the right
		// box at "-".
		case "AD":
			// admission

			holder.rightBoxRL.setVisibility(View.VISIBLE);
			holder.leftBoxRL.setVisibility(View.VISIBLE);
			holder.imageviewAddtimetable.setVisibility(View.GONE);
			holder.rightBoxRL.setBackgroundResource(0);
			holder.rightTopTV.setVisibility(View.VISIBLE);
			holder.rightBottomTV.setVisibility(View.VISIBLE);

			holder.rightTopTV.setText(String.valueOf("-"));
			holder.rightBottomTV.setText("");
			holder.leftTopTV.setText(String.valueOf("-"));
			holder.leftBottomTV.setText("");
			ArrayList<HomeStatusListMenuData> menudataAD = nameList.get(
					position).getMen_dat();
			for (int i = 0; i < menudataAD.size(); i++) {

				if (i == 0) {
					holder.leftTopTV.setTextColor(activity.getResources().getColor(R.color.home_header));
					holder.leftTopTV.setText(menudataAD.get(i).getData_value());
					holder.leftBottomTV.setText(menudataAD.get(i).getData_key());
					holder.leftBottomTV.setTextColor(activity.getResources()
					.getColor(R.color.home_header));

				} else {
					holder.rightTopTV.setTextColor(activity.getResources().getColor(R.color.home_header));
					holder.rightTopTV.setText(menudataAD.get(i)
							.getData_value());
					holder.rightBottomTV.setText(menudataAD.get(i)
							.getData_key());
					holder.rightBottomTV.setTextColor(activity.getResources()
							.getColor(R.color.home_header));
				}
			}

			holder.imageView
					.setBackgroundResource(R.mipmap.admi_icon);
			break;
		// First entry only, with no "0" check.
		case "AT":
			// attendance

			holder.rightBoxRL.setVisibility(View.VISIBLE);
			holder.leftBoxRL.setVisibility(View.INVISIBLE);
			holder.imageviewAddtimetable.setVisibility(View.GONE);
			holder.rightBoxRL.setBackgroundResource(0);
			holder.rightTopTV.setVisibility(View.VISIBLE);
			holder.rightBottomTV.setVisibility(View.VISIBLE);
			holder.rightTopTV.setText(String.valueOf("-"));
			holder.rightBottomTV.setText("");
			holder.leftTopTV.setText(String.valueOf("-"));
			holder.leftBottomTV.setText("");
			ArrayList<HomeStatusListMenuData> menudataAT = nameList.get(
					position).getMen_dat();
			for (int i = 0; i < menudataAT.size(); i++) {

				if (i == 0) {
					holder.rightTopTV.setTextColor(activity.getResources().getColor(R.color.home_header));
					holder.rightTopTV.setText(menudataAT.get(i).getData_value());
					holder.rightBottomTV.setText(menudataAT.get(i)
							.getData_key());
					holder.rightBottomTV.setTextColor(activity.getResources()
					.getColor(R.color.home_header));

				}
			}

			holder.imageView
					.setBackgroundResource(R.mipmap.att_icon);
			break;
		// First entry only. The left text views are not reset, but their box is hidden.
		case "SS":
			// strength

			holder.rightBoxRL.setVisibility(View.VISIBLE);
			holder.leftBoxRL.setVisibility(View.INVISIBLE);
			holder.imageviewAddtimetable.setVisibility(View.GONE);
			holder.rightBoxRL.setBackgroundResource(0);
			ArrayList<HomeStatusListMenuData> menudataSS = nameList.get(
					position).getMen_dat();
			holder.rightTopTV.setVisibility(View.VISIBLE);
			holder.rightBottomTV.setVisibility(View.VISIBLE);
			holder.rightTopTV.setText(String.valueOf("-"));
			holder.rightBottomTV.setText("");
			for (int i = 0; i < menudataSS.size(); i++) {

				if (i == 0) {
					holder.rightTopTV.setTextColor(activity.getResources().getColor(R.color.home_header));
					holder.rightTopTV.setText(menudataSS.get(i).getData_value());
					holder.rightBottomTV.setText(menudataSS.get(i)
							.getData_key());
					holder.rightBottomTV.setTextColor(activity.getResources()
					.getColor(R.color.home_header));

				}
			}

			holder.imageView.setBackgroundResource(R.mipmap.strength_icon);
			break;

		// The value texts are hidden and the right box shows the lock image as its background.
		// Every case that later shows the right box resets the background to 0, so the lock does
		// not carry over to a recycled row.
		case "FA":
			// fee, shown locked

			holder.rightBoxRL.setVisibility(View.VISIBLE);
			holder.rightTopTV.setVisibility(View.INVISIBLE);
			holder.imageviewAddtimetable.setVisibility(View.GONE);
			holder.rightBottomTV.setVisibility(View.INVISIBLE);
			holder.rightBoxRL
					.setBackgroundResource(R.mipmap.lock);
			holder.leftBoxRL.setVisibility(View.INVISIBLE);
			holder.imageView.setBackgroundResource(R.mipmap.fee_icon);
			break;

		case "FB":
			// Feed back

			holder.rightBoxRL.setVisibility(View.INVISIBLE);
			holder.leftBoxRL.setVisibility(View.INVISIBLE);
			holder.imageviewAddtimetable.setVisibility(View.GONE);
			holder.imageView.setBackgroundResource(R.mipmap.feedback);
			break;
		// The right box stays visible so it can be tapped, and it shows the add image while the
		// value text is set to GONE. Cases that show the right box set that text back to VISIBLE.
		case "TT":

			holder.rightBoxRL.setVisibility(View.VISIBLE);
			holder.leftBoxRL.setVisibility(View.INVISIBLE);
			holder.imageviewAddtimetable.setVisibility(View.VISIBLE);
			holder.rightBoxRL.setBackgroundResource(0);
			holder.rightTopTV.setVisibility(View.VISIBLE);
			holder.rightBottomTV.setVisibility(View.VISIBLE);

			holder.rightTopTV.setText(String.valueOf("-"));
			holder.rightBottomTV.setText("");
			holder.rightTopTV
					.setVisibility(View.GONE);
			ArrayList<HomeStatusListMenuData> menudataTT = nameList.get(
					position).getMen_dat();
			// No index guard, so each entry overwrites the left text views and the last entry
			// wins. The left box itself stays invisible.
			for (int i = 0; i < menudataTT.size(); i++) {

				holder.leftTopTV.setTextColor(activity.getResources().getColor(R.color.home_header));
				holder.leftTopTV.setText(menudataTT.get(i).getData_value());
				holder.leftBottomTV.setText(menudataTT.get(i).getData_key());
				holder.leftBottomTV.setTextColor(activity.getResources()
				.getColor(R.color.home_header));

			}

			holder.rightBoxRL.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Navigator.loadAssignTimetable(activity, schoolId);

				}
			});

			holder.imageView
					.setBackgroundResource(R.mipmap.timetable_icon);
			break;

		// Icon-only row: both boxes and the right texts are hidden, and the background is reset so
		// nothing from a FA row remains.
		case "SL":
			// School List

			holder.rightBoxRL.setVisibility(View.INVISIBLE);
			holder.leftBoxRL.setVisibility(View.INVISIBLE);
			holder.imageviewAddtimetable.setVisibility(View.GONE);
			holder.rightBoxRL.setBackgroundResource(0);
			holder.rightTopTV.setVisibility(View.INVISIBLE);
			holder.rightBottomTV.setVisibility(View.INVISIBLE);
			holder.imageView
					.setBackgroundResource(R.mipmap.school_list_icon);
			break;

		// Icon-only row, hidden the same way as SL.
		case "NT":
			// Notification

			holder.rightBoxRL.setVisibility(View.INVISIBLE);
			holder.leftBoxRL.setVisibility(View.INVISIBLE);
			holder.imageviewAddtimetable.setVisibility(View.GONE);
			holder.rightBoxRL.setBackgroundResource(0);
			holder.rightTopTV.setVisibility(View.INVISIBLE);
			holder.rightBottomTV.setVisibility(View.INVISIBLE);

			holder.imageView
					.setBackgroundResource(R.mipmap.notification);
			break;

		// Icon-only row with the same hiding steps as SL.
		case "TI":
			// Transaction history
			holder.rightBoxRL.setVisibility(View.INVISIBLE);
			holder.leftBoxRL.setVisibility(View.INVISIBLE);
			holder.imageviewAddtimetable.setVisibility(View.GONE);
			holder.rightBoxRL.setBackgroundResource(0);
			holder.rightTopTV.setVisibility(View.INVISIBLE);
			holder.rightBottomTV.setVisibility(View.INVISIBLE);
			holder.imageView
					.setBackgroundResource(R.mipmap.financial);
			break;

		// Icon-only row, hidden the same way as SL.
		case "DR":
			// documents

			holder.rightBoxRL.setVisibility(View.INVISIBLE);
			holder.leftBoxRL.setVisibility(View.INVISIBLE);
			holder.imageviewAddtimetable.setVisibility(View.GONE);
			holder.rightBoxRL.setBackgroundResource(0);
			holder.rightTopTV.setVisibility(View.INVISIBLE);
			holder.rightBottomTV.setVisibility(View.INVISIBLE);
			holder.imageView
					.setBackgroundResource(R.mipmap.document);

			break;
		// Leaves boxes, texts and icon as the recycled row had them. Only the name and the cleared
		// listener reflect the current item.
		default:
			break;
		}
		// Returns the same view it was given when recycled, or the newly inflated one, now bound
		// to this position.
		return convertView;
	}

}
