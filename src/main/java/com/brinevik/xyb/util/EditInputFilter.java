/*
 * Money-amount filter that judges the whole text the field would hold after each edit: digits with
 * at most two decimals, not starting with a point, and not above maxMoney when one is set.
 */
package com.brinevik.xyb.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.Toast;

import java.math.BigDecimal;

/**
 * 金额输入过滤: 只能输入数字和小数点, 最多两位小数, 不能超过最大金额
 */
public class EditInputFilter implements InputFilter {
    private static final int DECIMAL_DIGITS = 2;
    private final String maxMoney;
    private final Context context;

    /**
     * @param maxMoney 可输入的最大金额, 为空时不限制
     */
    public EditInputFilter(String maxMoney, Context context) {
        this.maxMoney = maxMoney;
        this.context = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Splices the edit into the current text: "12.3" with "4" typed at the end gives "12.34"
        // (accepted), while one more digit would give "12.345" (rejected).
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        if (!result.matches("\\d*(\\.\\d{0," + DECIMAL_DIGITS + "})?")) {
            // Returning "" discards the typed or pasted text; returning null keeps it unchanged.
            return "";
        }
        if (result.startsWith(".")) {
            return "";
        }
        if (!TextUtils.isEmpty(maxMoney)) {
            try {
                // With maxMoney "100", "100.5" is rejected with a toast; a maxMoney that is not a
                // number makes every non-empty edit fail in the catch below.
                if (new BigDecimal(result).compareTo(new BigDecimal(maxMoney)) > 0) {
                    Toast.makeText(context, "不能超过可提现金额" + maxMoney + "元", Toast.LENGTH_SHORT).show();
                    return "";
                }
            } catch (NumberFormatException e) {
                return "";
            }
        }
        return null;
    }
}
