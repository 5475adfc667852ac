package com.calrevia.orangecds.consultant.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.utils.ClickUtils;
import com.calrevia.orangecds.consultant.utils.FilterUtil;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.SizeUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;

import java.text.DecimalFormat;

/**
 * Shows a 300dp-wide price editor. It is prefilled from a price passed in cents, which is shown in
 * yuan, and it reports the raw typed text to an OnInputClickListener. The cancel and confirm
 * buttons both call the same onInput with the current text, so the caller must tell them apart by
 * view id and decide whether to dismiss. The input is limited by two FilterUtil filters: one with
 * an emoji-blocking pattern and one numeric filter. Dismissing the dialog always hides the soft
 * keyboard first.
 */
public class ProgramSetPriceDialog extends Dialog {
    private EditText priceInput;
    private OnInputClickListener listener;
    private String[] defaultPrices;

    public ProgramSetPriceDialog(Context context, OnInputClickListener listener, String... inPrices) {
        super(context);
        this.listener = listener;
        this.defaultPrices = inPrices;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_programsetprice_alert);
        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());

        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = SizeUtils.dp2px(300);
        dialogWindow.setAttributes(p);

        TextView titleView = (TextView) findViewById(R.id.common_dialog_title_tv);
        titleView.setText("修改价格");
        TextView messageView = (TextView) findViewById(R.id.tv_left_menu_1);

        priceInput = (EditText) findViewById(R.id.et_prodocking_uniprice);
        // Filters run in array order, so text is passed to the character-pattern filter before the
        // numeric filter.
        priceInput.setFilters(new InputFilter[]{
                FilterUtil.createFilter(getContext(), "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"),
                FilterUtil.createNumberFilter(getContext(), "输入数字不得大于4位数！", "\"[0-9]*\"", 10000, 2)});

        Button cancelView = (Button) findViewById(R.id.tv_dialog_cancel);
        Button confirmView = (Button) findViewById(R.id.tv_dialog_confirm);

        // Only the first value in the varargs is used; any further prices are ignored.
        if (defaultPrices != null && !StringUtils.isEmpty(defaultPrices[0])) {
            // NumberFormatException
            String  priceStr="0";
            // For a non-zero value the cent amount is converted to yuan, for example "12345"
            // becomes "123.45"; a zero value is shown as "0".
            if(Long.parseLong(defaultPrices[0])!=0){
                priceStr=formatPrice(Long.parseLong(defaultPrices[0]));
                priceInput.setText(priceStr);
            }else{
                priceInput.setText("0");
            }
            // This puts the cursor at the end of the prefilled text, since priceStr holds exactly
            // the text that was set.
            priceInput.setSelection(priceStr.length());
        }


        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // An empty field is reported as "" rather than null, so the listener always gets
                // one string.
                String inText = "";
                if (!StringUtils.isEmptyText(priceInput.getText())) {
                    inText += priceInput.getText().toString();
                }
                listener.onInput(v, inText);
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                String inText = "";
                if (!StringUtils.isEmptyText(priceInput.getText())) {
                    inText += priceInput.getText().toString();
                }
                listener.onInput(v, inText);
            }
        });
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before super.dismiss while the input view is still attached to
        // the window.
        hideKeyboard();
        super.dismiss();

    }

    /**
     * 分转元
     *
     * @param cacheCount 价格（分）
     * @return 格式化后的价格（元）
     */
    public String formatPrice(long cacheCount) {
        // This converts cents to yuan. Zero or negative input gives 0; otherwise the value is
        // divided by 100, so 1050 becomes 10.5.
        double newCount = 0;
        if (cacheCount <= 0) {
            newCount = 0;
        } else {
            newCount = cacheCount / 100d;
        }
        // The format drops trailing zeros and shows at most two decimals, for example 10.50 is
        // shown as "10.5" and 10.00 as "10".
        DecimalFormat format = new DecimalFormat("########.##");
        return format.format(newCount);
    }

    public void hideKeyboard() {
        KeyboardUtils.hideSoftInput(priceInput);
    }
}
