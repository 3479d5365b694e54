/*
 * Callback for an option choice: the list position, the option position and whether the choice was
 * correct.
 */
package com.info.itwizz.msceiaexamapplications.Interface;

public interface OnOptionSelectedlistener {
    void onOptionSelected(int position, int optionPosition, boolean isCorrect);
}
