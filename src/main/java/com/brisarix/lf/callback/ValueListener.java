package com.brisarix.lf.callback;

/**
 * Receives the choice made in a BottomPickerDialog: the 1-based range of the picked row and its
 * label, each with the dialog's select type (1 education, otherwise work years).
 */
public interface ValueListener {
	/**
	 * selectType lets one listener tell the education picker from the work-years picker.
	 */
	void onRangeChanged(int range, int selectType);

	void onNameChanged(String name, int selectType);
}
