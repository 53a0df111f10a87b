package com.lorveno.fragments;

import android.support.v4.app.Fragment;

/**
 * The profit-and-loss page of the financial screen. FinancialActivity only keeps a reference of
 * this type and shows the profit-and-loss list in its own frame.
 */
public class ProfitLossFragment extends Fragment {
}
