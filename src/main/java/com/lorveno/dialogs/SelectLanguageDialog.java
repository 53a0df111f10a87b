/*
 * Lists the templates held in DataStorage as language rows and reports the one chosen. After
 * injecting languageLL, setupViews adds one row per TemplateItem: its index in a colored circle,
 * its name, and a checkbox tagged with its refid and ticked when that refid matches the saved
 * language code. Tapping a row saves the refid as the language code, tells the listener, and
 * closes the dialog. The listener lives in a static field, so it must be set before a tap, and
 * every instance shares it.
 */
package com.lorveno.dialogs;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorveno.R;
import com.lorveno.app.NeverSkipSchoolPreferences;
import com.lorveno.helpers.DataStorage;
import com.lorveno.model.template.TemplateItem;

public class SelectLanguageDialog extends Dialog {

	public Activity activity;
	public Dialog dialog;
	@InjectView(R.id.languageLL)
	LinearLayout languageLL;

	private String circleColor[];
	private RelativeLayout layout;
	private TextView languageTV;
	private static ChangeLanguageListener changeLanguageListener;

	public SelectLanguageDialog(Activity activity) {
		super(activity);
		this.activity = activity;
		// drawCircle indexes these colors with values from 0 to 8, so the array needs at least
		// nine entries.
		circleColor = activity.getResources().getStringArray(R.array.circle_color_anand);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		setContentView(R.layout.dialog_select_language);
		ButterKnife.inject(this);

		setupViews();
	}

	private void setupViews() {
		LayoutInflater inflater = LayoutInflater.from(this.getContext());

		ImageView leaveSeatIV = (ImageView)findViewById(R.id.feedback_closeBtn);
		leaveSeatIV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
		// Counts from 1, so comparing it with the list size below marks the last row.
		int index = 0;

		for (final TemplateItem languageList : DataStorage.getInstance().getTemplateItem()) {
			index++;
			// The last row uses the layout with rounded bottom corners
			if (index == DataStorage.getInstance().getTemplateItem().size()) {
				layout = (RelativeLayout)inflater.inflate(R.layout.language_item_cell_bottem_curved, null);
			} else {
				layout = (RelativeLayout)inflater.inflate(R.layout.language_item_cell, null);

			}

			TextView schoolListIndexTV = (TextView)layout.findViewById(R.id.schoolListIndexTV);
			schoolListIndexTV.setText(languageList.getIndex());
			drawCircle(schoolListIndexTV, index);

			languageTV = (TextView)layout.findViewById(R.id.languageTV);
			final CheckBox finalLanguageCB = (CheckBox)layout.findViewById(R.id.languageCB);

			languageTV.setText(languageList.getTemp_name());
			finalLanguageCB.setTag(languageList.getRefid());

			if (NeverSkipSchoolPreferences.getLanguageCode().equals(languageList.getRefid())) {
				finalLanguageCB.setChecked(true);
			} else {
				finalLanguageCB.setChecked(false);
			}
			languageLL.addView(layout);

			layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finalLanguageCB.setChecked(true);
					NeverSkipSchoolPreferences.setLanguageCode(finalLanguageCB.getTag().toString());
					SelectLanguageDialog.this.setLanguageCodeOnPreference(finalLanguageCB.getTag().toString());

					changeLanguageListener.onLanguageChangedListener(finalLanguageCB.getTag().toString());
					SelectLanguageDialog.this.dismiss();
				}
			});

		}

	}

	@TargetApi(16)
	private void drawCircle(TextView tv, int index) {
		// Colors cycle every nine rows: row 1 uses color 1, row 9 wraps to color 0, and row 10
		// uses color 1 again.
		index = index % 9;
		// A freshly inflated view has no height yet, but both gradient colors are equal, so the
		// fill is solid either way.
		int textViewHeight = tv.getHeight();
		ShapeDrawable oval = new ShapeDrawable(new OvalShape());
		oval.getPaint().setShader(
				new LinearGradient(0, 0, 0, textViewHeight, Color.parseColor(circleColor[index]),
						Color.parseColor(circleColor[index]), Shader.TileMode.REPEAT));

		// setBackground exists only from API 16, so older devices use setBackgroundDrawable.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			tv.setBackgroundDrawable(oval);
		} else {
			tv.setBackground(oval);
		}
	}

	public interface ChangeLanguageListener {
		void onLanguageChangedListener(String languageCode);
	}

	/**
	 * Stores the listener in a static field shared by all instances; it stays set until it is
	 * replaced.
	 */
	public static void setSaveNewMessageApiListener(ChangeLanguageListener changeLanguageListener) {
		SelectLanguageDialog.changeLanguageListener = changeLanguageListener;
	}

	private void setLanguageCodeOnPreference(String languageCode) {
		NeverSkipSchoolPreferences.setLanguageCode(languageCode);
	}

}
