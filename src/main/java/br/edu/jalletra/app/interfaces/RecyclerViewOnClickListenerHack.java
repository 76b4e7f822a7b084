/*
 * Callback for list-item taps and long presses, given the view and its position.
 */
package br.edu.jalletra.app.interfaces;

import android.view.View;

public interface RecyclerViewOnClickListenerHack {

    public void onClickListener(View view, int position);

    public void onLongPressClickListener(View view, int position);

}
