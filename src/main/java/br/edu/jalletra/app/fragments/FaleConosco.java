package br.edu.jalletra.app.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.edu.jalletra.app.R;

/**
 * Static screen inflated from fragment_fale_conosco. It extends the platform Fragment, so it needs
 * the platform FragmentManager.
 */
public class FaleConosco extends Fragment {

    public FaleConosco() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fale_conosco, container, false);
    }
}
