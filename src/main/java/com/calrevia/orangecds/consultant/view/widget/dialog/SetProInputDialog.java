/*
 * Shows a 300dp-wide dialog for editing a price and a quantity, with a SwitchButton that shows or
 * hides both inputs. The constructor keeps the listener and the optional initial values. onCreate
 * fills the fields from those values; the price arrives as a whole number of hundredths and is
 * displayed through formatPrice. The cancel and confirm buttons both read the switch state and the
 * raw text of both inputs, then pass them to the same onInput call, so the caller tells the two
 * apart by the clicked view. The dialog registers itself as the switch listener to keep the
 * inputs' visibility in step with the switch.
 */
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
import com.calrevia.orangecds.consultant.utils.SizeUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.view.widget.switchbutton.SwitchButton;

public class SetProInputDialog extends Dialog implements SwitchButton.OnCheckedChangeListener {

    private EditText priceInput;
    private EditText numberInput;

    private OnInputClickListener listener;
    /**
     * When not null, these are read by position: [0] is a boolean string for the switch, [1] is
     * the price in hundredths and [2] is the quantity. The last two must parse as long, or
     * onCreate throws NumberFormatException.
     */
    private String[] initValues ;

    public SetProInputDialog(Context context, OnInputClickListener listener, String... initValues) {
        super(context);
        this.listener = listener;
        this.initValues = initValues;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_projectdocking_alert);
        Window window = getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = SizeUtils.dpToPx(300.0F);
        window.setAttributes(lp);
        TextView tv_title = (TextView) findViewById(R.id.common_dialog_title_tv);
        //左边提示
        TextView tv_left_menu_1 = (TextView) findViewById(R.id.tv_left_menu_1);
        priceInput = (EditText) findViewById(R.id.et_prodocking_uniprice);
        // Both inputs reject characters in the given ranges (surrogate pairs in two blocks, plus
        // U+2600 to U+27FF). The price field also gets a numeric filter from FilterUtil, built
        // with the arguments 10000 and 2.
        priceInput.setFilters(new InputFilter[]{
                FilterUtil.createFilter(this.getContext(), "无法输入表情！",
                        "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]")
                , FilterUtil.createNumberFilter(this.getContext(), "输入数字不得大于4位数！", "\"[0-9]*\"", 10000, 2)
        });
        TextView tv_left_menu_2 = (TextView) findViewById(R.id.tv_left_menu_2);
        numberInput = (EditText) findViewById(R.id.et_prodocking_number);
        // LengthFilter caps the quantity at two characters.
        numberInput.setFilters(new InputFilter[]{
                FilterUtil.createFilter(this.getContext(), "无法输入表情！",
                        "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]")
                , new InputFilter.LengthFilter(2)
        });
        tv_title.setText("修改价格与数量");
        SwitchButton switchButton = (SwitchButton) findViewById(R.id.sb_ispublic);
        switchButton.setOnCheckedChangeListener(this);
        Button btn_cancel = (Button) findViewById(R.id.tv_dialog_cancel);
        Button btn_confirm = (Button) findViewById(R.id.tv_dialog_confirm);

        /**赋初值*/
        if (initValues != null) {

            // Boolean.parseBoolean returns true only for "true", ignoring case; any other value,
            // null included, leaves the inputs hidden below.
            boolean isShow = Boolean.parseBoolean(initValues[0]);
            switchButton.setChecked(isShow);

            // For example, "1250" becomes "12.5" in the price field. A zero price is written as
            // "0" directly.
            long price = Long.parseLong(initValues[1]);
            if (price != 0) {
                priceInput.setText(formatPrice(Long.parseLong(initValues[1])));
            } else {
                priceInput.setText("0");
            }
            long number = Long.parseLong(initValues[2]);
            if (number != 0) {
                numberInput.setText(initValues[2]);
            } else {
                numberInput.setText("0");
            }
            if (isShow) {
                priceInput.setVisibility(View.VISIBLE);
                numberInput.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the fields' space in the layout, so the dialog
                // does not change size when the switch is toggled.
                priceInput.setVisibility(View.INVISIBLE);
                numberInput.setVisibility(View.INVISIBLE);
            }
        }

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks for which ClickUtils.isFastClick returns true are dropped, so the
                // listener is not called for them.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // An empty field is reported as an empty string, never null. The price goes out as
                // the typed text and is not converted back to hundredths.
                String price = "";
                if (!StringUtils.isEmpty(priceInput.getText())) {
                    price = price + priceInput.getText().toString();
                }
                String number = "";
                if (!StringUtils.isEmpty(numberInput.getText())) {
                    number = numberInput.getText().toString();
                }
                // The switch state is sent as "true" or "false". This handler does not dismiss the
                // dialog.
                listener.onInput(v, switchButton.isChecked() + "", price, number);
            }
        });
        // Same as the cancel handler; the only thing the listener sees differently is the view
        // passed as v.
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                String price = "";
                if (!StringUtils.isEmpty(priceInput.getText())) {
                    price = price + priceInput.getText().toString();
                }
                String number = "";
                if (!StringUtils.isEmpty(numberInput.getText())) {
                    number = numberInput.getText().toString();
                }
                listener.onInput(v, switchButton.isChecked() + "", price, number);
            }
        });
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        if (isChecked == true) {
            priceInput.setVisibility(View.VISIBLE);
            numberInput.setVisibility(View.VISIBLE);
        } else {
            priceInput.setVisibility(View.INVISIBLE);
            numberInput.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Converts hundredths to a decimal string; zero or negative input yields "0". The pattern
     * drops trailing zeros and uses no grouping: 12345 gives "123.45" and 1200 gives "12".
     */
    public String formatPrice(long moneyData) {
        double price = 0;
        if (moneyData > 0) {
            price = (double) moneyData / 100;
        }
        java.text.DecimalFormat df = new java.text.DecimalFormat("########.##");
        return df.format(price);
    }
}
