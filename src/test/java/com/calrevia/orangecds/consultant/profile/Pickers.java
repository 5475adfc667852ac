/*
 * Works the profile pickers as a finger would, reaching into dialogs that ProfileScreens cannot
 * address by id. Wheel pickers are searched in the latest dialog shown, so choose and confirm act
 * on whichever picker opened last and must follow the tap that opens it. The dictionary dialog is
 * found by its fragment tag and laid out by hand before its rows are searched. Label slots are
 * found by their hint text.
 */
package com.calrevia.orangecds.consultant.profile;

import static com.calrevia.orangecds.consultant.profile.ProfileScreens.click;
import static com.calrevia.orangecds.consultant.profile.ProfileScreens.collect;
import static com.calrevia.orangecds.consultant.profile.ProfileScreens.idle;
import static com.calrevia.orangecds.consultant.profile.ProfileScreens.textView;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.view.fragment.BottomDialogFragment;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The pickers of the profile screens as a user works them: wheels, the dictionary dialog, label slots. */
final class Pickers {

    /**
     * Static helpers only; never instantiated.
     */
    private Pickers() {
    }

    /** The editors build the picker lists on a thread of their own when they open. */
    static void waitForCities(Activity editor, String namesField) {
        // Five seconds in nanoseconds; nanoTime is used because it does not jump with the wall
        // clock.
        long end = System.nanoTime() + 5_000_000_000L;
        while (System.nanoTime() < end) {
            List<?> names = ReflectionHelpers.getField(editor, namesField);
            // Done once the field holds three lists; null means the building thread has not
            // assigned it yet.
            if (names != null && names.size() == 3) {
                return;
            }
            // yield rather than idle, because the lists come from a background thread and not from
            // the main looper.
            Thread.yield();
        }
        throw new AssertionError("city lists not built");
    }

    private static View picker() {
        // Always the most recently shown dialog, so an older picker still open is never the one
        // searched.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Turns wheel number index of the open picker to value, as a swipe does. */
    static void choose(int index, int value) {
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are gathered in layout order, so index 0 is the first NumberPicker in the
        // dialog's tree.
        collect(picker(), NumberPicker.class, wheels);
        NumberPicker wheel = wheels.get(index);
        int old = wheel.getValue();
        wheel.setValue(value);
        // NumberPicker.setValue does not notify the listener, so the listener is called by hand
        // with the old and new values, as a swipe would do.
        if (shadowOf(wheel).getOnValueChangeListener() != null) {
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
        }
    }

    static void confirm() {
        // Matches the button by its shown text; with no 確定-labelled view, textView throws an
        // AssertionError.
        click(textView(picker(), "确定"));
    }

    /** Ticks or unticks a child in the open BottomDialogFragment and confirms. */
    static void toggleAndConfirm(FragmentActivity screen, String name) {
        // Looked up by the tag equal to the class's simple name; if the dialog was added under
        // another tag, this is null and the next line throws.
        BottomDialogFragment dialog = (BottomDialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(BottomDialogFragment.class.getSimpleName());
        RecyclerView right = dialog.getView().findViewById(R.id.rv_rightmenu);
        // A RecyclerView lays out no child rows until it is measured and laid out, so it is given
        // a 1080 by 2000 box before the name is searched.
        right.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        right.layout(0, 0, 1080, 2000);
        click(textView(right, name));
        click(dialog.getView().findViewById(R.id.tv_right));
    }

    /** Types a label into the trailing 添加标签 slot and presses the keyboard's done key. */
    static void addLabel(Activity screen, String label) {
        List<EditText> fields = new ArrayList<>();
        collect(screen.findViewById(R.id.flsv_labels), EditText.class, fields);
        for (EditText field : fields) {
            // The empty slot is told apart from the filled labels by its hint; when none is left,
            // as after five labels, the AssertionError below is thrown.
            if (field.getHint() != null && "添加标签".equals(field.getHint().toString())) {
                field.setText(label);
                // The label is committed by the editor action, not by the text change alone.
                field.onEditorAction(EditorInfo.IME_ACTION_DONE);
                // Runs what the action posted to the main looper before the next slot is searched.
                idle();
                return;
            }
        }
        throw new AssertionError("no label slot");
    }
}
