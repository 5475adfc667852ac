/*
 * Input for numeric codes that draws one square box per digit in place of the normal text. The
 * constructor reads the length from an XML maxLength, else uses 6, then keeps only a length
 * filter, numbers-only input, a hidden cursor and a transparent background. On each text change
 * the listener hears the new text, hears onInputComplete when inserted characters fill the last
 * box, and the view redraws. onDraw lays out the boxes and writes one character in each.
 */
package com.calrevia.orangecds.consultant.view.widget.edittxt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Code input drawn as one box per digit (as many boxes as android:maxLength, else 6). The
 * listener hears each change, and onInputComplete once the last box is filled.
 */
public class CodeEditText extends AppCompatEditText {
    private static final int DEFAULT_LENGTH = 6;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int codeLength = DEFAULT_LENGTH;
    private OnTextChangedListener onTextChangedListener;

    public CodeEditText(Context context) {
        this(context, null);
    }

    public CodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // XML maxLength arrives as a LengthFilter; if there are several, the last one wins.
        // setFilters then replaces the whole array, so no other filter stays.
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                codeLength = ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        boxPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The size and colour are copied once here, so later changes to the text size or colour do
        // not reach the boxes.
        textPaint.setTextSize(getTextSize());
        textPaint.setColor(getCurrentTextColor());
    }

    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
        this.onTextChangedListener = onTextChangedListener;
    }

    public void clearText() {
        setText("");
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (onTextChangedListener != null) {
            onTextChangedListener.onTextChanged(text);
            // lengthAfter > 0 limits completion to changes that insert text: typing the sixth
            // digit fires it, and deleting down from a full code does not.
            if (text.length() == codeLength && lengthAfter > 0) {
                onTextChangedListener.onInputComplete(text);
            }
        }
        // Redraws even without a listener, since onDraw paints the text itself.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float gap = 8 * density;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // A box is the smaller of its share of the inner width and the inner height. Example:
        // 600px wide, density 2 (gap 16), length 6: (600 − 80) / 6 ≈ 86.7; with an inner height of
        // 80 the box is 80.
        float box = Math.min((width - gap * (codeLength - 1)) / codeLength, getHeight() - getPaddingTop() - getPaddingBottom());
        // Centres the row: for the example, 600 − 480 − 80 = 40 spare pixels, so the row starts
        // 20px after the left padding.
        float left = getPaddingLeft() + (width - box * codeLength - gap * (codeLength - 1)) / 2;
        // Centred in the full height; the top and bottom padding are not used here.
        float top = (getHeight() - box) / 2;
        CharSequence text = getText();
        for (int i = 0; i < codeLength; i++) {
            float x = left + i * (box + gap);
            canvas.drawRect(x, top, x + box, top + box, boxPaint);
            // Character i goes into box i, centred in both directions; boxes beyond the text stay
            // empty.
            if (text != null && i < text.length()) {
                float y = top + box / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
                canvas.drawText(String.valueOf(text.charAt(i)), x + box / 2, y, textPaint);
            }
        }
    }

    public interface OnTextChangedListener {
        void onTextChanged(CharSequence text);

        void onInputComplete(CharSequence text);
    }
}
