/*
 * Shows CardapioDia entries in a RecyclerView with pull-to-refresh. Once the activity is created,
 * the first load runs GetCardapioTaskArquivo, which calls CardapioService.getCardapioFromArquivo.
 * A swipe runs GetCardapioTask with CardapioService.getCardapio, but only when AndroidUtils
 * reports a network. Both tasks go through BaseFragment.startTask under the same "cardapio" key,
 * and each updateView stores its result in the cardapio field and installs a new CardapioAdapter.
 * For that reason onCreateView must have set mRecyclerView before either task finishes.
 */
package br.edu.jalletra.app.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.edu.jalletra.app.R;
import br.edu.jalletra.app.adapter.CardapioAdapter;
import br.edu.jalletra.app.model.CardapioDia;
import br.edu.jalletra.app.service.CardapioService;
import br.edu.jalletra.app.util.AndroidUtils;

import java.util.List;

import livroandroid.lib.fragment.BaseFragment;

public class CardapioFragment extends BaseFragment {

    protected RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;

    private List<CardapioDia> cardapio;

    private SwipeRefreshLayout swipeRefreshLayout;

    public CardapioFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_cardapio, container, false);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_list_cardapio);

        // A LinearLayoutManager lays the cards out as one vertical scrolling list.
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);


        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Declares that the RecyclerView's own size does not depend on its content, so adapter
        // changes need not remeasure it.
        mRecyclerView.setHasFixedSize(true);

        swipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swipeToRefresh); // swipe
        swipeRefreshLayout.setOnRefreshListener(OnRefreshListener()); // refresh
        // The three colours cycle in the refresh spinner while a reload runs.
        swipeRefreshLayout.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2, R.color.refresh_progress_3);  // swipe refresher.

        return view;
    }

    //----------------------------------------------------------------
    // AsyncTasks
    //----------------------------------------------------------------
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Starting the load here instead of in onCreateView means the view fields are already
        // assigned and the activity is attached when the task starts.
        super.onActivityCreated(savedInstanceState);
        taskCardapio();
    }

    private SwipeRefreshLayout.OnRefreshListener OnRefreshListener() {
        return new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe gesture has already shown the spinner, so without a network it is
                // switched off here; otherwise it would keep spinning with no task left to stop
                // it.
                if(AndroidUtils.isNetworkAvailable(getContext())) {
                    taskCardapio(true);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    alert("Verifique sua conex\u00e3o com a internet.");
                }
            }
        };
    }

    private void taskCardapio() {
        startTask("cardapio", new GetCardapioTaskArquivo());
    }

    private void taskCardapio(boolean refresh) {
        // The third argument picks the progress view id given to startTask: the swipe layout when
        // called from a refresh, otherwise progressImg.
        startTask("cardapio", new GetCardapioTask(), (refresh) ? R.id.swipeToRefresh : R.id.progressImg);
    }

    /**
     * Listener handed to every CardapioAdapter this fragment creates; its body does nothing with
     * the click.
     */
    private CardapioAdapter.CardapioOnClickListener onClickCardapio() {
        return new CardapioAdapter.CardapioOnClickListener() {

            @Override
            public void onClickCardapio(View view, int idx) {
            }
        };
    }

    private class GetCardapioTask implements BaseFragment.TaskListener<List<CardapioDia>> {
        @Override
        public List<CardapioDia> execute() throws Exception {
            return CardapioService.getCardapio(getContext());
        }

        @Override
        public void updateView(List<CardapioDia> cardapio) {
            // A null result leaves the current list and adapter in place, so the screen keeps its
            // previous content.
            if(cardapio != null) {
                CardapioFragment.this.cardapio = cardapio;
                mRecyclerView.setAdapter(new CardapioAdapter(getContext(), cardapio, onClickCardapio()));
            }
        }

        @Override
        public void onError(Exception e) {
            // A failed load only shows an alert and does not clear the list already displayed.
            alert("Ocorreu um erro na busca do Cardapio");
        }

        @Override
        public void onCancelled(String e) {}
    }

    private class GetCardapioTaskArquivo implements BaseFragment.TaskListener<List<CardapioDia>> {
        @Override
        public List<CardapioDia> execute() throws Exception {
            return CardapioService.getCardapioFromArquivo(getContext());
        }

        @Override
        public void updateView(List<CardapioDia> cardapio) {
            if(cardapio != null) {
                CardapioFragment.this.cardapio = cardapio;
                mRecyclerView.setAdapter(new CardapioAdapter(getContext(), cardapio, onClickCardapio()));
            }
        }

        @Override
        public void onError(Exception e) {
            // Same message as the refresh task, so the user cannot tell which source failed.
            alert("Ocorreu um erro na busca do Cardapio");
        }

        @Override
        public void onCancelled(String e) {}
    }
}
