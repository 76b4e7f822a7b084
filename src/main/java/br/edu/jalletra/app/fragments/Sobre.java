/*
 * Fragment that shows the fragment_sobre layout; a long press on its R.id.sobre text view pops up
 * a short toast message.
 */
package br.edu.jalletra.app.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import br.edu.jalletra.app.R;

public class Sobre extends Fragment implements View.OnLongClickListener {

    private TextView versao;

    public Sobre() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sobre, container, false);

        versao = (TextView) view.findViewById(R.id.sobre);

        // The fragment itself is the long-click listener, so onLongClick below handles the press.
        versao.setOnLongClickListener(this);

        return view;
    }

    @Override
    public boolean onLongClick(View v) {
        Toast.makeText(getActivity(), "Meus mestres: Ana, Bruno e Carla", Toast.LENGTH_SHORT).show();
        // Returning true marks the long press as consumed, so no ordinary click or context menu
        // follows it.
        return true;
    }
}
