/*
 * Shows a full-screen dialog that lists filter options decoded from JSON in its arguments, and
 * hands the chosen options back to a noticeboard screen. onCreateDialog runs initViews, then the
 * click listeners, then the list setup, in that order, because the listeners and the adapter need
 * the views and the list that initViews produces. The options are also copied into the DataStorage
 * singleton's filter collection. When submit is pressed, it reads that shared collection, not the
 * local field, and passes it to saveFilterRequest.
 */
package com.lorveno.helpers;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.lorveno.R;
import com.lorveno.adapter.FilterAdapter;
import com.lorveno.fragments.NoticeboardFragment;
import com.lorveno.model.filter.FilterResponse;
import com.lorveno.model.filter.FilterResponseData;
import com.lorveno.utils.Utils;
import com.lorveno.views.TextViewWithFont;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class Filter extends DialogFragment {

    public static Filter mIntance;
    public static String sch_id = "";
    public FilterAdapter mAdapter;
    public Button mDonebutton;
    public TextViewWithFont mSubmitbutton;
    public ImageView mcloseBtn;
    public RecyclerView recyclerView;
    public NoticeboardFragment  noticeboardFragment;
    private ArrayList<FilterResponseData> filterResponses;
    private Context context;

    public Filter(){
    }

    /**
     * Only this constructor sets noticeboardFragment; a Filter built with the no-argument
     * constructor still shows its list, but submit then does nothing.
     */
    @SuppressLint("ValidFragment")
    public Filter(NoticeboardFragment noticeboardFragment){
        this.noticeboardFragment=noticeboardFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.student_list_dialog);
        dialog.setContentView(R.layout.filter);
        initViews(dialog);
        SetOnClickListener();
        setUpRecyclerView();
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background is
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        dialog.show();
        return dialog;
    }

    private void initViews(Dialog dialog) {
        recyclerView = (RecyclerView) dialog.findViewById(R.id.contact_viewpager_ContactList_RecyclerView);
        mDonebutton = (Button) dialog.findViewById(R.id.contactDoneButton);
        mSubmitbutton=(TextViewWithFont) dialog.findViewById(R.id.tv_submitBtn);
        mcloseBtn=(ImageView)dialog.findViewById(R.id.feedback_closeBtn);
        Gson gson = new Gson();
        // The caller must set arguments holding a JSON FilterResponse string under "filter_list"
        // before the dialog is shown; without them the calls below throw a NullPointerException.
        Bundle bundle = getArguments();
        String message = bundle.getString("filter_list");
        FilterResponse bsBean = gson.fromJson(message, FilterResponse.class);
        filterResponses = bsBean.getRes_data();
        // Clearing first means the shared collection holds only this dialog's options. addAll
        // stores the same element objects, so a change made to an element is seen through both
        // lists.
        DataStorage.getInstance().getFilterCollection().clear();
        DataStorage.getInstance().getFilterCollection().addAll(filterResponses);

    }

    private void SetOnClickListener() {

        mSubmitbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
			 // This handler passes the shared collection on but does not dismiss the dialog
			 // itself.
			 ArrayList<FilterResponseData> filterResponses = DataStorage.getInstance().getFilterCollection();
             if (noticeboardFragment != null) noticeboardFragment.saveFilterRequest(filterResponses);
            }
        });


        mcloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });
    }

    private void setUpRecyclerView() {
        // The adapter gets this dialog and the decoded list, which is the same list whose elements
        // were copied into DataStorage above.
        mAdapter = new FilterAdapter(getActivity(),filterResponses, Filter.this);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The list is attached at this point, so the progress indicator is dismissed here through
        // the no-argument overload.
        Utils.dismissProgressDialog();
    }
}
