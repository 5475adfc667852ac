/*
 * A view-side chip model: display text, an int icon value, a checked flag, and the click listener
 * and CheckBox bound to it. Unlike the other models it is not Serializable, because it holds live
 * view objects. It belongs to the screen whose views it holds.
 */
package com.calrevia.orangecds.consultant.model;

import android.view.View;
import android.widget.CheckBox;

/**
 * A type chip of the home filter: text, icon, checked state, click listener and its check box.
 */
public class TextViewTagBean {

    private String text;
    private int drawable;
    /**
     * The flag and the CheckBox are set separately, so nothing here keeps them in step.
     */
    private boolean check;
    private View.OnClickListener onClickListener;
    private CheckBox mCbCheckBox;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * The getter and setter spell the field differently, so a caller must use getMCbCheckBox and
     * setmCbCheckBox exactly as written.
     */
    public CheckBox getMCbCheckBox() {
        return mCbCheckBox;
    }

    public void setmCbCheckBox(CheckBox mCbCheckBox) {
        this.mCbCheckBox = mCbCheckBox;
    }
}
