// Stand-in for Android-PickerView (contrarywind, unserved): the text an option shows in the picker.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
