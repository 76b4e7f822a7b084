/*
 * Shows Noticia entries in a RecyclerView with pull-to-refresh and opens NoticiaCompleta for the
 * tapped item. The first load, started once the activity is created, runs GetNoticiasTaskArquivo
 * through NoticiaService.getNoticiasFromArquivo. A swipe runs GetNoticiasTask through
 * NoticiaService.getNoticias, but only when AndroidUtils reports a network. Both tasks go through
 * BaseFragment.startTask under the "noticias" key. Each updateView stores the list in the noticias
 * field before building a NoticiaAdapter, which is what lets the click listener resolve an index
 * back to its Noticia.
 */
package br.edu.jalletra.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.edu.jalletra.app.NoticiaCompleta;
import br.edu.jalletra.app.R;
import br.edu.jalletra.app.adapter.NoticiaAdapter;
import br.edu.jalletra.app.model.Noticia;
import br.edu.jalletra.app.service.NoticiaService;
import br.edu.jalletra.app.util.AndroidUtils;

import java.util.List;

import livroandroid.lib.fragment.BaseFragment;

public class NoticiaFragment extends BaseFragment {

    protected RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;

    /**
     * Holds the list currently shown; it stays null until a task delivers a non-null result.
     */
    private List<Noticia> noticias;

    private SwipeRefreshLayout swipeRefreshLayout;

    public NoticiaFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_noticia, container, false);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_list);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Declares that the RecyclerView's own size does not depend on its content, so replacing
        // the adapter need not remeasure it.
        mRecyclerView.setHasFixedSize(true);

        swipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swipeToRefresh);
        swipeRefreshLayout.setOnRefreshListener(OnRefreshListener());
        swipeRefreshLayout.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2, R.color.refresh_progress_3);

        return view;
    }

    //----------------------------------------------------------------
    // AsyncTasks
    //----------------------------------------------------------------
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Loading here means mRecyclerView and swipeRefreshLayout are already set when the task's
        // updateView runs.
        super.onActivityCreated(savedInstanceState);
        taskNoticias();
    }

    private SwipeRefreshLayout.OnRefreshListener OnRefreshListener() {
        return new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a network the spinner that the swipe started is turned off here, or it
                // would never stop.
                if(AndroidUtils.isNetworkAvailable(getContext())) {
                    taskNoticias(true);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    alert("Verifique sua conex\u00e3o com a internet.");
                }
            }
        };
    }


    private void taskNoticias() {
        startTask("noticias", new GetNoticiasTaskArquivo());
    }

    private void taskNoticias(boolean refresh) {
        // The third argument chooses the progress view id passed to startTask: the swipe layout
        // for a refresh, otherwise progressImg.
        startTask("noticias", new GetNoticiasTask(), (refresh) ? R.id.swipeToRefresh : R.id.progressImg);
    }

    private NoticiaAdapter.NoticiaOnClickListener onClickNoticia() {
        return new NoticiaAdapter.NoticiaOnClickListener() {
            @Override
            public void onClickNoticia(View view, int idx) {
                // idx comes from the adapter built over this same list, because updateView assigns
                // noticias before creating the adapter; with three items, a tap on the third card
                // gives idx 2 and the third Noticia.
                Noticia noticia = noticias.get(idx);
                Intent it = new Intent(getActivity().getApplication(), NoticiaCompleta.class);
                // The object travels under the "noticia" key, which the receiving activity has to
                // use to read it back; putExtra accepts it only if Noticia is Serializable or
                // Parcelable.
                it.putExtra("noticia", noticia);
                startActivity(it);
            }
        };
    }

    // AsyncTask
    private class GetNoticiasTask implements BaseFragment.TaskListener<List<Noticia>> {
        @Override
        public List<Noticia> execute() throws Exception {
            return NoticiaService.getNoticias(getContext());
        }

        @Override
        public void updateView(List<Noticia> noticias) {
            // A null result keeps the previous list and adapter, so the click indexes stay
            // consistent with what is on screen.
            if(noticias != null) {
                NoticiaFragment.this.noticias = noticias;
                mRecyclerView.setAdapter(new NoticiaAdapter(getContext(), noticias, onClickNoticia()));
            }
        }

        @Override
        public void onError(Exception e) {
            // A failed fetch only alerts and leaves the list already shown untouched.
            alert("Ocorreu um erro na busca de Noticias!!!");
        }

        @Override
        public void onCancelled(String e) {}
    }

    private class GetNoticiasTaskArquivo implements BaseFragment.TaskListener<List<Noticia>> {
        @Override
        public List<Noticia> execute() throws Exception {
            return NoticiaService.getNoticiasFromArquivo(getContext());
        }

        @Override
        public void updateView(List<Noticia> noticias) {
            // Same rule as the refresh task: the field is replaced only together with the adapter,
            // so the list and the displayed items never diverge.
            if(noticias != null) {
                NoticiaFragment.this.noticias = noticias;
                mRecyclerView.setAdapter(new NoticiaAdapter(getContext(), noticias, onClickNoticia()));
            }
        }

        @Override
        public void onError(Exception e) {
            alert("Ocorreu um erro na busca de Noticias!!!");
        }

        @Override
        public void onCancelled(String e) {}
    }

}
