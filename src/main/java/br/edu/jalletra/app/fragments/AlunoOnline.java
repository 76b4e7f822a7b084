/*
 * Fragment that only shows the fragment_aluno_online layout, inflated without attaching it to the
 * container because the fragment manager adds the returned view.
 */
package br.edu.jalletra.app.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.edu.jalletra.app.R;

public class AlunoOnline extends Fragment {

    public AlunoOnline() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_aluno_online, container, false);
    }
}
