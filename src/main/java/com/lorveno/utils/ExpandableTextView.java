package com.lorveno.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lorveno.R;

/**
 * A text that shows its first lines only, with a "see more" label below it that opens and closes
 * the rest.
 */
public class ExpandableTextView extends TextView {

    private static final int COLLAPSED_LINES = 4;
    private boolean mExpanded;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The label shows once the text is laid out and proves longer than the collapsed lines.
     */
    public void addSeeMore(final TextView seeMore) {
        mExpanded = false;
        setMaxLines(COLLAPSED_LINES);
        seeMore.setText(R.string.nb_see_more);
        seeMore.setVisibility(View.GONE);
        post(new Runnable() {
            @Override
            public void run() {
                seeMore.setVisibility(getLineCount() > COLLAPSED_LINES ? View.VISIBLE : View.GONE);
            }
        });
        seeMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mExpanded = !mExpanded;
                setMaxLines(mExpanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
                seeMore.setText(mExpanded ? R.string.nb_see_less : R.string.nb_see_more);
            }
        });
    }
}
