package com.lorveno.model.financial;

/**
 * Result of getTallyData: the parsed reply, or the error text to show.
 */
public interface FinancialListListener {
    void onFinanacialListSuccess(FinancialResponse financialListResponse);
    void onFinancialListFailure(String message);
}
