/*
 * Shows the units in a vertical list. onCreateView asks the hosting MainActivity for six units,
 * wraps them in a UnidadeAdapter and registers this fragment for the adapter's tap callbacks.
 * onClickListener then indexes the same mList, so a tap at position p toasts
 * mList.get(p).getNome().
 */
package br.edu.jalletra.app.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import br.edu.jalletra.app.MainActivity;
import br.edu.jalletra.app.R;
import br.edu.jalletra.app.adapter.UnidadeAdapter;
import br.edu.jalletra.app.interfaces.RecyclerViewOnClickListenerHack;
import br.edu.jalletra.app.model.Unidade;

import java.util.List;

/**
 * Lists the units that MainActivity.getUnidade builds. A tap on a card shows that unit's name.
 */
public class UnidadeFragment extends Fragment implements RecyclerViewOnClickListenerHack {

    private RecyclerView mRecyclerView;
    /**
     * Filled in onCreateView. It must stay the exact list the adapter shows, or positions would
     * point at other units.
     */
    private List<Unidade> mList;

    public UnidadeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unidade, container, false);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_list_unidade);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter gets the same list that onClickListener indexes.
        mList = ((MainActivity) getActivity()).getUnidade(6);
        UnidadeAdapter adapter = new UnidadeAdapter(getActivity(), mList);
        // The same object receives both taps and long presses through
        // RecyclerViewOnClickListenerHack.
        adapter.setmRecyclerViewOnClickListenerHack(this);
        mRecyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onClickListener(View view, int position) {
        Toast.makeText(getActivity(), mList.get(position).getNome(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLongPressClickListener(View view, int position) {
    }
}
