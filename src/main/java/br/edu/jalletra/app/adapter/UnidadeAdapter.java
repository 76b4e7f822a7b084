/*
 * Shows Unidade entries as cards in a RecyclerView and reports taps on them. The constructor keeps
 * the given list and gets a LayoutInflater from the context's system service. onCreateViewHolder
 * inflates item_card_unidade into a MyViewHolder, which caches its four views and registers itself
 * as the card's click listener. onBindViewHolder copies in the values of getFoto, getNome,
 * getEndereco and getTelefone by position. Clicks go to whatever listener was set through
 * setmRecyclerViewOnClickListenerHack, and addListItem inserts into the same list the adapter
 * reads.
 */
package br.edu.jalletra.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.edu.jalletra.app.R;
import br.edu.jalletra.app.interfaces.RecyclerViewOnClickListenerHack;
import br.edu.jalletra.app.model.Unidade;

import java.util.List;

public class UnidadeAdapter extends RecyclerView.Adapter<UnidadeAdapter.MyViewHolder>{

    private List<Unidade> mList;
    private LayoutInflater mLayoutInflator;

    /**
     * Stays null until a listener is set; onClick checks for that case.
     */
    private RecyclerViewOnClickListenerHack mRecyclerViewOnClickListenerHack;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView ivUnidade;
        public TextView tvNome;
        public TextView tvEndereco;
        public TextView tvTelefone;

        public MyViewHolder(View itemView) {
            super(itemView);

            ivUnidade = (ImageView) itemView.findViewById(R.id.iv_unidade);
            tvNome = (TextView) itemView.findViewById(R.id.tv_nome_unidade);
            tvEndereco = (TextView) itemView.findViewById(R.id.tv_endereco_unidade);
            tvTelefone = (TextView) itemView.findViewById(R.id.tv_telefone_unidade);

            // The whole card is the click target rather than any single child view.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps are ignored instead of failing.
            if (mRecyclerViewOnClickListenerHack != null){
                // Reports the holder's current adapter position, which is the index into mList for
                // the tapped card.
                mRecyclerViewOnClickListenerHack.onClickListener(v, getPosition());
            }

        }
    }

    /**
     * The list must not be null, since getItemCount and every bind read it directly.
     */
    public UnidadeAdapter(Context context, List<Unidade> mList) {
        this.mList = mList;
        mLayoutInflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View v = mLayoutInflator.inflate(R.layout.item_card_unidade, viewGroup, false);
        MyViewHolder mvh = new MyViewHolder(v);

        return mvh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {

        myViewHolder.ivUnidade.setImageResource(mList.get(i).getFoto());
        myViewHolder.tvNome.setText(mList.get(i).getNome());
        myViewHolder.tvEndereco.setText(mList.get(i).getEndereco());
        myViewHolder.tvTelefone.setText(mList.get(i).getTelefone());
    }

    @Override
    public int getItemCount() {
        // Counts every element of mList, including any added through addListItem.
        return mList.size();
    }

    public void setmRecyclerViewOnClickListenerHack(RecyclerViewOnClickListenerHack r){
        mRecyclerViewOnClickListenerHack = r;

    }

    /**
     * Position must lie from 0 to the current size; with 3 items, position 0 puts c first and
     * shifts the old items to 1 to 3. Calling notifyItemInserted after the add lets RecyclerView
     * animate only the new row instead of rebinding the whole list.
     */
    public void addListItem(Unidade c, int position){
        mList.add(position, c);
        notifyItemInserted(position);
    }
}
